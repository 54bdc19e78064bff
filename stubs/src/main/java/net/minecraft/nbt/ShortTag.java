// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short data;
    private ShortTag(short data) { this.data = data; }
    public static ShortTag m_129258_(short v) { return new ShortTag(v); }
    @Override protected Number value() { return data; }
    @Override public byte m_7060_() { return 2; }
    @Override public String toString() { return data + "s"; }
}
