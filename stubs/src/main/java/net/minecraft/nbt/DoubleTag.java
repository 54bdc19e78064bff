// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double data;
    private DoubleTag(double data) { this.data = data; }
    public static DoubleTag m_128500_(double v) { return new DoubleTag(v); }
    @Override protected Number value() { return data; }
    @Override public byte m_7060_() { return 6; }
    @Override public String toString() { return data + "d"; }
}
