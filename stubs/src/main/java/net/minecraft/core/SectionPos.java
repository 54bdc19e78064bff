// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.core;

public class SectionPos {
    /** Block coordinate to section (chunk) coordinate. */
    public static int m_123171_(int block) { return block >> 4; }

    /** Section coordinate to its lowest block coordinate. */
    public static int m_123223_(int section) { return section << 4; }
}
