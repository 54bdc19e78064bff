// Stand-in for JEI API 15 (1.20.1): plain working replacement, not the real class.
package mezz.jei.api.ingredients;

/** A kind of ingredient JEI shows (item stacks, fluids...). */
public interface IIngredientType<T> {
}
