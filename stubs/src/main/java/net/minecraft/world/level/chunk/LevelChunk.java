// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.chunk;

/** A 16-wide column of sections from the level's bottom to its top. */
public class LevelChunk {
    private final LevelChunkSection[] sections;
    private final int minSection;

    public LevelChunk(int minSection, int sectionCount) {
        this.minSection = minSection;
        this.sections = new LevelChunkSection[sectionCount];
        for (int i = 0; i < sectionCount; i++) sections[i] = new LevelChunkSection();
    }

    public LevelChunkSection[] m_7103_() { return sections; }

    /** Array index of the section with the given section y. */
    public int m_151566_(int sectionY) { return sectionY - minSection; }
}
