// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;
    private LongTag(long data) { this.data = data; }
    public static LongTag m_128882_(long v) { return new LongTag(v); }
    @Override protected Number value() { return data; }
    @Override public byte m_7060_() { return 4; }
    @Override public String toString() { return data + "L"; }
}
