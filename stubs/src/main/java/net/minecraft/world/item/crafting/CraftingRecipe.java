// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

/** A recipe of the crafting table / inventory grid. */
public interface CraftingRecipe extends Recipe<CraftingContainer> {
    @Override
    default RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }

    /** category */
    CraftingBookCategory m_245232_();
}
