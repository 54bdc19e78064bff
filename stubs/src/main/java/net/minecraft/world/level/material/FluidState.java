// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.material;

import java.util.Objects;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;
    final int amount;
    final boolean falling;

    FluidState(Fluid type, int amount, boolean falling) { this.type = type; this.amount = amount; this.falling = falling; }

    public Fluid m_76152_() { return type; }
    public boolean m_76170_() { return type.m_7444_(this); }
    public boolean m_76178_() { return type.m_6759_(); }
    public int m_76186_() { return type.m_7430_(this); }
    public float m_76182_() { return m_76186_() / 9.0F; }
    public BlockState m_76188_() { return type.m_5804_(this); }

    /**
     * Equal fields make equal states here; the game shares one instance per combination and
     * compares by identity.
     */
    @Override public boolean equals(Object o) {
        return o instanceof FluidState s && s.type == type && s.amount == amount && s.falling == falling;
    }
    @Override public int hashCode() { return Objects.hash(type, amount, falling); }
    @Override public String toString() { return type + "[amount=" + amount + (falling ? ",falling" : "") + "]"; }
}
