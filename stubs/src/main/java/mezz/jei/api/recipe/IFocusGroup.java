// Stand-in for JEI API 15 (1.20.1): plain working replacement, not the real class.
package mezz.jei.api.recipe;

/** What the player is looking up (an ingredient as input or output); the stand-in runtime passes none. */
public interface IFocusGroup {
}
