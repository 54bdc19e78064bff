// Stand-in for JEI API 15 (1.20.1): plain working replacement, not the real class.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe;
import net.minecraft.resources.ResourceLocation;

/** JEI's built-in recipe types. */
public final class RecipeTypes {
    public static final RecipeType<IJeiBrewingRecipe> BREWING = new RecipeType<>(new ResourceLocation("minecraft", "brewing"), IJeiBrewingRecipe.class);

    private RecipeTypes() {
    }
}
