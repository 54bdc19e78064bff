// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

/** Tanks that can be filled and drained (mB). */
public interface IFluidHandler {
    enum FluidAction {
        EXECUTE, SIMULATE;

        public boolean execute() {
            return this == EXECUTE;
        }

        public boolean simulate() {
            return this == SIMULATE;
        }
    }

    /** Returns the amount (to be) filled. */
    int fill(FluidStack resource, FluidAction action);

    /** Drains the given fluid up to its amount. */
    FluidStack drain(FluidStack resource, FluidAction action);

    /** Drains any fluid up to maxDrain. */
    FluidStack drain(int maxDrain, FluidAction action);
}
