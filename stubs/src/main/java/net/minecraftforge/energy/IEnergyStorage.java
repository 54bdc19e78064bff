// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.energy;

/** A store of Forge Energy (FE). */
public interface IEnergyStorage {
    /** Adds up to maxReceive; returns what was (or, simulating, would be) accepted. */
    int receiveEnergy(int maxReceive, boolean simulate);

    /** Removes up to maxExtract; returns what was (or, simulating, would be) removed. */
    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}
