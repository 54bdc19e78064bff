/*
 * Static helpers that move energy between two block entities through the Forge energy capability.
 * transfer first asks both sides in simulate mode how much could move. It then performs the real
 * extract and receive with the agreed amount, so the source is never asked for more than the
 * target said it would take. canExtract and canReceive run the same capability checks for a single
 * position.
 */
package com.talnetro.sacore.energy;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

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

    public static int transfer(Level level, BlockPos sourcePos, BlockPos targetPos, int maxTransfer) {
        // Missing arguments, a transfer to the same position and non-positive amounts are rejected
        // before any storage is touched.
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

        // This is a simulated call, so nothing leaves the source yet.
        int available = source.extractEnergy(maxTransfer, true);
        if (available <= 0) {
            return 0;
        }

        int accepted = target.receiveEnergy(available, true);
        if (accepted <= 0) {
            return 0;
        }

        // Example: maxTransfer 100, the source offers 80 and the target accepts 50, so only 50 is
        // really extracted and then received.
        int extracted = source.extractEnergy(accepted, false);
        if (extracted <= 0) {
            return 0;
        }

        int received = target.receiveEnergy(extracted, false);
        // The result is what the target reports receiving, never below 0.
        return Math.max(0, received);
    }

    private static IEnergyStorage getStorage(Level level, BlockPos pos) {
        if (level == null || pos == null || !level.m_46805_(pos)) {
            return null;
        }

        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity == null) {
            return null;
        }

        // The capability is queried with a null side, and a block entity without the energy
        // capability yields null here.
        return blockEntity.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
    }
}
