// Stand-in for JEI API 15 (1.20.1): plain working replacement, not the real class.
package mezz.jei.api.gui.ingredient;

/** The laid-out slots of one recipe, handed to a category's draw. */
public interface IRecipeSlotsView {
}
