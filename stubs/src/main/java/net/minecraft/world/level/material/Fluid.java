// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidType;

public abstract class Fluid {
    private FluidState defaultState;

    /** The state a freshly placed amount of this fluid has (a full source for source fluids). */
    public final FluidState m_76145_() {
        if (defaultState == null) defaultState = new FluidState(this, m_6759_() ? 0 : 8, false);
        return defaultState;
    }

    /** The filled bucket item for this fluid (air when there is none). */
    public Item m_6859_() { return Items.f_41852_; }

    public boolean m_7444_(FluidState state) { return false; }

    public int m_7430_(FluidState state) { return state.amount; }

    public boolean m_6212_(Fluid other) { return other == this; }

    protected boolean m_6759_() { return false; }

    /** The block that holds this fluid state in the world. */
    protected BlockState m_5804_(FluidState state) { return Blocks.f_50016_.m_49966_(); }

    /** Forge: the fluid's type (density, sounds, client look). */
    public FluidType getFluidType() { throw new IllegalStateException("Fluid " + this + " has no fluid type"); }
}
