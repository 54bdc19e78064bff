// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int data;
    private IntTag(int data) { this.data = data; }
    public static IntTag m_128679_(int v) { return new IntTag(v); }
    @Override protected Number value() { return data; }
    @Override public byte m_7060_() { return 3; }
    @Override public String toString() { return data + ""; }
}
