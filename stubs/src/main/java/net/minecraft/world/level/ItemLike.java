// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item (items, blocks). */
public interface ItemLike {
    Item m_5456_();
}
