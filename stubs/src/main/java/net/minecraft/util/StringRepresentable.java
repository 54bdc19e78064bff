// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.util;

public interface StringRepresentable {
    /** Serialized (lower-case) name used in block-state property values. */
    String m_7912_();
}
