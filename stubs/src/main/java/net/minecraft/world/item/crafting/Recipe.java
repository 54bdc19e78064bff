// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A recipe over a container. */
public interface Recipe<C extends Container> {
    /** matches */
    boolean m_5818_(C container, Level level);

    /** assemble */
    ItemStack m_5874_(C container, RegistryAccess access);

    /** canCraftInDimensions */
    boolean m_8004_(int width, int height);

    /** getResultItem */
    ItemStack m_8043_(RegistryAccess access);

    /** getRemainingItems */
    /** Forge's rule: each slot leaves its item's crafting remainder (empty when it has none). */
    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack stack = container.m_8020_(i);
            Item item = stack.m_41720_();
            if (!stack.m_41619_() && item.hasCraftingRemainingItem(stack)) remaining.set(i, item.getCraftingRemainingItem(stack));
        }
        return remaining;
    }

    /** getIngredients */
    default NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122779_();
    }

    /** getGroup */
    default String m_6076_() {
        return "";
    }

    /** getId */
    ResourceLocation m_6423_();

    /** getSerializer */
    RecipeSerializer<?> m_7707_();

    /** getType */
    RecipeType<?> m_6671_();
}
