// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.material;

/** A fluid with a source form and a flowing form of amount 1-8. */
public abstract class FlowingFluid extends Fluid {
    public abstract Fluid m_5615_();

    public abstract Fluid m_5613_();

    @Override
    public boolean m_7444_(FluidState state) { return m_5613_() == this; }

    public FluidState m_76068_(boolean falling) { return new FluidState(m_5613_(), 8, falling); }

    public FluidState m_75953_(int amount, boolean falling) { return new FluidState(m_5615_(), amount, falling); }

    /** The LiquidBlock level for a fluid state: 0 for a source, 8 - amount when flowing, +8 when falling. */
    protected static int m_76092_(FluidState state) {
        return state.m_76170_() ? 0 : 8 - Math.min(state.m_76186_(), 8) + (state.falling ? 8 : 0);
    }
}
