// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name, Class<T> valueClass) { this.name = name; }

    public String m_61708_() { return name; }

    /** Every value this property can take, in order. */
    public abstract Collection<T> m_6908_();
    /** Serialized name of a value. */
    public abstract String m_6940_(T value);

    @Override public String toString() { return getClass().getSimpleName() + "{name=" + name + ", values=" + m_6908_() + "}"; }
}
