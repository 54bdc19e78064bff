// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

/** A place holding one stack (the carried stack, an inventory slot) that can be read and replaced. */
public interface SlotAccess {
    ItemStack m_142196_();

    boolean m_142104_(ItemStack stack);
}
