// Stand-in for JEI API 15 (1.20.1): plain working replacement, not the real class.
package mezz.jei.api.recipe.vanilla;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** One brewing-stand step: ingredients applied to a potion give another potion. */
public interface IJeiBrewingRecipe {
    List<ItemStack> getPotionInputs();

    List<ItemStack> getIngredients();

    ItemStack getPotionOutput();

    ResourceLocation getUid();
}
