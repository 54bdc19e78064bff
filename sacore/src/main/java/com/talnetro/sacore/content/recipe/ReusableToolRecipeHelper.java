package com.talnetro.sacore.content.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

/**
 * Leftovers of the reusable-tool recipes: an item with a crafting remainder leaves it (a
 * CraftingToolItem leaves itself one durability lower), and any other damageable tool also comes
 * back one durability lower, or not at all once that breaks it.
 */
public final class ReusableToolRecipeHelper {
    private ReusableToolRecipeHelper() {
    }

    public static NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int slot = 0; slot < remaining.size(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.hasCraftingRemainingItem()) {
                remaining.set(slot, stack.getCraftingRemainingItem());
            } else if (stack.m_41763_()) {
                ItemStack worn = stack.m_41777_();
                worn.m_41764_(1);
                worn.m_41721_(worn.m_41773_() + 1);
                remaining.set(slot, worn.m_41773_() >= worn.m_41776_() ? ItemStack.f_41583_ : worn);
            }
        }
        return remaining;
    }
}
