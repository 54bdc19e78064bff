// Stand-in for JEI API 15 (1.20.1): plain working replacement, not the real class.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.resources.ResourceLocation;

public interface IGuiHelper {
    /** A width x height crop of a texture starting at (u, v). */
    IDrawable createDrawable(ResourceLocation texture, int u, int v, int width, int height);

    /** A 16x16 drawable showing one ingredient. */
    <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient);

    IDrawable createBlankDrawable(int width, int height);
}
