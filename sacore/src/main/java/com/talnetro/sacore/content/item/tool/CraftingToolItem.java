package com.talnetro.sacore.content.item.tool;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A tool used in crafting: it comes back one durability lower instead of being consumed, and is
 * gone once that uses up its durability.
 */
public class CraftingToolItem extends Item {
    public CraftingToolItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return stack.m_41776_() > 0;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return hasCraftingRemainingItem(stack) ? oneDurabilityLower(stack) : ItemStack.f_41583_;
    }

    /** The stack one durability lower, or empty once that uses up its durability. */
    public static ItemStack oneDurabilityLower(ItemStack stack) {
        ItemStack copy = stack.m_41777_();
        copy.m_41721_(copy.m_41773_() + 1);
        return copy.m_41773_() >= copy.m_41776_() ? ItemStack.f_41583_ : copy;
    }
}
