/*
 * Defines the JEI category that displays alcohol brewing. It is identified by a recipe type tied
 * to the sa_core alcohol_brewing id, and it shows a translated title, a blank background and an
 * item icon. setRecipe ignores the recipe object and focuses it is given and always lays out the
 * same fixed recipe: fermented mash above three awkward potions, with three alcohol items in the
 * row below.
 */
package com.talnetro.sacore.compat.jei;

import com.talnetro.sacore.registry.ModItems;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

public class AlcoholBrewingRecipeCategory implements IRecipeCategory<AlcoholBrewingRecipe> {
    public static final ResourceLocation UID = new ResourceLocation("sa_core", "alcohol_brewing");
    /**
     * Recipes registered under this type, with AlcoholBrewingRecipe as their class, are the ones
     * this category displays.
     */
    public static final RecipeType<AlcoholBrewingRecipe> ALCOHOL_BREWING_TYPE = new RecipeType<>(UID, AlcoholBrewingRecipe.class);
    private final IDrawable background;
    private final IDrawable icon;

    public AlcoholBrewingRecipeCategory(IGuiHelper helper) {
        // A blank 126 by 80 area with no texture. The slot coordinates below are relative to it.
        this.background = helper.createBlankDrawable(126, 80);
        // The icon is drawn as an item ingredient, so it renders like that item's usual inventory
        // icon.
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(Items.f_42543_));
    }

    @Override
    public RecipeType<AlcoholBrewingRecipe> getRecipeType() {
        return ALCOHOL_BREWING_TYPE;
    }

    @Override
    public Component getTitle() {
        // The title is given as a translation key, so the shown text comes from the language
        // files.
        return Component.m_237115_("jei.category.sa_core.alcohol_brewing");
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, AlcoholBrewingRecipe recipe, IFocusGroup focuses) {
        // One potion item carrying the awkward potion serves as the base stack for all three
        // potion input slots.
        ItemStack awkwardPotion = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        ItemStack alcohol = new ItemStack(ModItems.ALCOHOL.get());
        
        // Input: Fermented Mash at top middle
        builder.addSlot(RecipeIngredientRole.INPUT, 55, 1)
            .addItemStack(new ItemStack(ModItems.FERMENTED_MASH.get()));
            
        // Inputs: 3 Awkward Potions at bottom
        builder.addSlot(RecipeIngredientRole.INPUT, 18, 31)
            .addItemStack(awkwardPotion.m_41777_());
        // The potion inputs sit in one row at y 31, 37 pixels apart, and the middle one at x 55
        // lines up under the mash.
        builder.addSlot(RecipeIngredientRole.INPUT, 55, 31)
            .addItemStack(awkwardPotion.m_41777_());
        builder.addSlot(RecipeIngredientRole.INPUT, 92, 31)
            .addItemStack(awkwardPotion.m_41777_());
            
        // Outputs: 3 Alcohol in output positions
        builder.addSlot(RecipeIngredientRole.OUTPUT, 18, 61)
            .addItemStack(alcohol.m_41777_());
        // Outputs sit below the potion inputs, at x 18, 55 and 92 and y 61.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 55, 61)
            .addItemStack(alcohol.m_41777_());
        builder.addSlot(RecipeIngredientRole.OUTPUT, 92, 61)
            .addItemStack(alcohol.m_41777_());
    }
}
