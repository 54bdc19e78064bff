// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** Read access to a level's blocks and loaded chunks. */
public interface LevelReader extends BlockGetter {
    boolean m_7232_(int chunkX, int chunkZ);

    default boolean m_46805_(BlockPos pos) { return m_7232_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }
}
