// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** A kind of recipe (crafting, smelting, a mod's own). The vanilla ones register themselves. */
public interface RecipeType<T extends Recipe<?>> {
    /** CRAFTING */
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");
    /** SMELTING */
    RecipeType<Recipe<?>> f_44108_ = m_44119_("smelting");

    /** register: a vanilla type under minecraft:<id> */
    static <T extends Recipe<?>> RecipeType<T> m_44119_(String id) {
        RecipeType<T> type = new RecipeType<>() {
            @Override
            public String toString() {
                return id;
            }
        };
        return BuiltInRegistries.RECIPE_TYPE.register(new ResourceLocation(id), type);
    }
}
