// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

/** A crafting grid: slots laid out row by row, index x + y * width. */
public interface CraftingContainer extends Container {
    /** getWidth */
    int m_39347_();

    /** getHeight */
    int m_39346_();
}
