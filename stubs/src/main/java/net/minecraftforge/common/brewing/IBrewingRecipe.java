// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;

/** A brewing stand recipe: an input bottle plus an ingredient gives an output. */
public interface IBrewingRecipe {
    boolean isInput(ItemStack input);

    boolean isIngredient(ItemStack ingredient);

    /** The result, or the empty stack when this recipe does not apply. */
    ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
