package com.talnetro.sacore.system.energy;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.energy.EnergyStorage;

/**
 * The generator's FE buffer. Energy the machine makes itself, or gets back from a target that did
 * not take it, enters through receiveGeneratedEnergy and restoreEnergy, which ignore maxReceive;
 * maxReceive only limits what neighbours push in. onChanged runs after every real change.
 */
public class GeneratorEnergyStorage extends EnergyStorage {
    private final Runnable onChanged;

    public GeneratorEnergyStorage(int capacity, int maxReceive, int maxExtract, Runnable onChanged) {
        super(capacity, maxReceive, maxExtract);
        this.onChanged = onChanged;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int received = super.receiveEnergy(maxReceive, simulate);
        if (received > 0 && !simulate) onChanged.run();
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int extracted = super.extractEnergy(maxExtract, simulate);
        if (extracted > 0 && !simulate) onChanged.run();
        return extracted;
    }

    /**
     * Returns how much of amount fits, up to the free space.
     */
    public int receiveGeneratedEnergy(int amount, boolean simulate) {
        int received = Math.min(capacity - energy, Math.max(0, amount));
        if (received > 0 && !simulate) {
            energy += received;
            onChanged.run();
        }
        return received;
    }

    public void restoreEnergy(int amount) {
        receiveGeneratedEnergy(amount, false);
    }

    /**
     * Clamped to 0..capacity.
     */
    public void setEnergy(int energy) {
        int clamped = Math.max(0, Math.min(capacity, energy));
        if (clamped != this.energy) {
            this.energy = clamped;
            onChanged.run();
        }
    }

    /**
     * Written under the block entity's "energy" key as a compound and read back from it.
     */
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("energy", energy);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        energy = Math.max(0, Math.min(capacity, tag.m_128451_("energy")));
    }
}
