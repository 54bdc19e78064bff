// Stand-in for JEI API 15 (1.20.1): plain working replacement, not the real class.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.item.ItemStack;

public interface IRecipeCatalystRegistration {
    /** The stack (a machine, a table) that makes the recipes of these types. */
    void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes);
}
