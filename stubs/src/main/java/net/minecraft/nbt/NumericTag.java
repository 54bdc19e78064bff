// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    protected abstract Number value();

    public long m_7046_() { return value().longValue(); }
    public int m_7047_() { return value().intValue(); }
    public short m_7053_() { return value().shortValue(); }
    public byte m_7063_() { return value().byteValue(); }
    public double m_7061_() { return value().doubleValue(); }
    public float m_7057_() { return value().floatValue(); }
    @Override public Tag m_6426_() { return this; }
    @Override public String m_7916_() { return toString(); }
    /**
     * Compares through Number.equals, so NaN tags are equal and 0.0 differs from -0.0, unlike
     * Minecraft's == comparison.
     */
    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).value().equals(value()); }
    @Override public int hashCode() { return value().hashCode(); }
}
