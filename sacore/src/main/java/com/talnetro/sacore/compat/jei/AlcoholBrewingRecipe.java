/*
 * A data-free marker whose single shared instance stands for the one alcohol brewing recipe.
 */
package com.talnetro.sacore.compat.jei;

public final class AlcoholBrewingRecipe {
    public static final AlcoholBrewingRecipe INSTANCE = new AlcoholBrewingRecipe();

    private AlcoholBrewingRecipe() {
    }
}
