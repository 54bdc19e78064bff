// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float data;
    private FloatTag(float data) { this.data = data; }
    public static FloatTag m_128566_(float v) { return new FloatTag(v); }
    @Override protected Number value() { return data; }
    @Override public byte m_7060_() { return 5; }
    @Override public String toString() { return data + "f"; }
}
