// Stand-in for JEI API 15 (1.20.1): plain working replacement, not the real class.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

/** Names a JEI recipe category's recipes: a unique id plus the recipe class. */
public final class RecipeType<T> {
    private final ResourceLocation uid;
    private final Class<? extends T> recipeClass;

    public RecipeType(ResourceLocation uid, Class<? extends T> recipeClass) {
        this.uid = uid;
        this.recipeClass = recipeClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecipeType<?> t && t.uid.equals(uid) && t.recipeClass == recipeClass;
    }

    @Override
    public int hashCode() {
        return 31 * uid.hashCode() + recipeClass.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeType[" + uid + ":" + recipeClass.getName() + "]";
    }
}
