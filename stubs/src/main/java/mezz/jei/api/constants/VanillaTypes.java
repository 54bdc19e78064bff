// Stand-in for JEI API 15 (1.20.1): plain working replacement, not the real class.
package mezz.jei.api.constants;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;

public final class VanillaTypes {
    public static final IIngredientType<ItemStack> ITEM_STACK = new IIngredientType<>() {
    };

    private VanillaTypes() {
    }
}
