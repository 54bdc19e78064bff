package com.talnetro.sacore.system.energy;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Shared FE transfer helper for SA Core energy blocks.
 *
 * Transfers are bounded, skip unloaded chunks and stay consistent when the
 * target cannot accept the whole simulated amount.
 */
public final class SAEnergyTransfer {
    private SAEnergyTransfer() {
    }

    public static boolean canExtract(Level level, BlockPos pos) {
        IEnergyStorage storage = getStorage(level, pos);
        return storage != null && storage.canExtract();
    }

    public static boolean canReceive(Level level, BlockPos pos) {
        IEnergyStorage storage = getStorage(level, pos);
        return storage != null && storage.canReceive();
    }

    /**
     * Moves energy from a known source position to a known target position.
     * The source is simulated first, then the target, and then only the amount
     * accepted by the target is actually extracted. Any extracted FE the target
     * fails to take is given back to the source.
     */
    public static int transfer(Level level, BlockPos sourcePos, BlockPos targetPos, int maxTransfer) {
        // Same-position calls return 0, so a storage never moves energy into itself. A
        // non-positive limit also returns 0.
        if (level == null || sourcePos == null || targetPos == null || sourcePos.equals(targetPos) || maxTransfer <= 0) {
            return 0;
        }

        if (!level.m_46805_(sourcePos) || !level.m_46805_(targetPos)) {
            return 0;
        }

        IEnergyStorage source = getStorage(level, sourcePos);
        IEnergyStorage target = getStorage(level, targetPos);
        if (source == null || target == null || !source.canExtract() || !target.canReceive()) {
            return 0;
        }

        // Simulate the source, then the target, so the real extraction is capped at what the
        // target said it would take. For example, if the source offers 500 and the target accepts
        // 300, only 300 leaves the source.
        int simulatedOut = source.extractEnergy(maxTransfer, true);
        if (simulatedOut <= 0) {
            return 0;
        }

        int simulatedIn = target.receiveEnergy(simulatedOut, true);
        if (simulatedIn <= 0) {
            return 0;
        }

        int actualOut = source.extractEnergy(simulatedIn, false);
        if (actualOut <= 0) {
            return 0;
        }

        // Clamped to the range 0..actualOut, so an odd receive result can't report more than was
        // extracted.
        int actualIn = Math.min(actualOut, Math.max(0, target.receiveEnergy(actualOut, false)));
        if (actualIn < actualOut) {
            int leftover = actualOut - actualIn;
            // GeneratorEnergyStorage takes the leftover through restoreEnergy. Any other source
            // gets it back through its own receiveEnergy.
            if (source instanceof GeneratorEnergyStorage generatorStorage) {
                generatorStorage.restoreEnergy(leftover);
            } else {
                source.receiveEnergy(leftover, false);
            }
        }

        // Returns what the target accepted, not what the source gave up.
        return actualIn;
    }

    private static IEnergyStorage getStorage(Level level, BlockPos pos) {
        if (level == null || pos == null || !level.m_46805_(pos)) {
            return null;
        }

        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity == null) {
            return null;
        }

        // Queried with a null side.
        return blockEntity.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
    }
}
