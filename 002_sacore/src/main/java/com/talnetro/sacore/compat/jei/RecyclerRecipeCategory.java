package com.talnetro.sacore.compat.jei;

import com.talnetro.sacore.recipe.RecyclerRecipe;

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

/**
 * JEI category that shows each RecyclerRecipe as one input slot and one output slot.
 */
public class RecyclerRecipeCategory implements IRecipeCategory<RecyclerRecipe> {
    public static final ResourceLocation UID = new ResourceLocation("sa_core", "recycling");
    public static final ResourceLocation TEXTURE = new ResourceLocation("sa_core", "textures/gui/recycler_gui.png");
    public static final RecipeType<RecyclerRecipe> RECYCLER_TYPE = new RecipeType<>(UID, RecyclerRecipe.class);
    private final IDrawable background;
    private final IDrawable icon;

    public RecyclerRecipeCategory(IGuiHelper helper) {
        // Uses a 120 by 60 region of the recycler GUI texture starting at 28,14. Slot positions
        // are relative to that region.
        this.background = helper.createDrawable(TEXTURE, 28, 14, 120, 60);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(com.talnetro.sacore.registry.ModBlocks.RECYCLER.get()));
    }

    @Override
    public RecipeType<RecyclerRecipe> getRecipeType() {
        return RECYCLER_TYPE;
    }

    @Override
    public net.minecraft.network.chat.Component getTitle() {
        return Component.m_237115_("block.sa_core.recycler");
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
    public void setRecipe(IRecipeLayoutBuilder builder, RecyclerRecipe recipe, IFocusGroup focuses) {
        // At 28,3 in the region, this sits at 56,17 on the full texture. The output at 88,21 lands
        // at 116,35.
        builder.addSlot(RecipeIngredientRole.INPUT, 28, 3)
            .addIngredients(recipe.ingredient());

        builder.addSlot(RecipeIngredientRole.OUTPUT, 88, 21)
            .addItemStack(recipe.m_8043_(null));
    }
}
