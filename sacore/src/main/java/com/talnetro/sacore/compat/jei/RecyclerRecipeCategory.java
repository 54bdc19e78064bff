/*
 * Presents recycler recipes in JEI with one input slot, the recipe's output and, when the block
 * entity reports a bonus for the result, a second output slot with its chance printed below it.
 * The background is a 132-by-60 crop of the recycler GUI texture taken from (30,14), so slot and
 * text coordinates here are relative to that crop. RECYCLER_TYPE is the key SAJeiPlugin uses to
 * register the recipes, the catalyst and the screen click area for this category.
 */
package com.talnetro.sacore.compat.jei;

import com.talnetro.sacore.content.block.entity.RecyclerBlockEntity;
import com.talnetro.sacore.content.recipe.RecyclerRecipe;
import com.talnetro.sacore.registry.ModBlocks;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class RecyclerRecipeCategory implements IRecipeCategory<RecyclerRecipe> {
    public static final ResourceLocation UID = new ResourceLocation("sa_core", "recycling");
    public static final ResourceLocation TEXTURE = new ResourceLocation("sa_core", "textures/gui/recycler_gui.png");
    /**
     * Shared key for everything registered for this category; it is built from UID and the recipe
     * class.
     */
    public static final RecipeType<RecyclerRecipe> RECYCLER_TYPE = new RecipeType<>(UID, RecyclerRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    public RecyclerRecipeCategory(IGuiHelper helper) {
        // Arguments are texture, u, v, width and height of the crop.
        this.background = helper.createDrawable(TEXTURE, 30, 14, 132, 60);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.RECYCLER.get()));
    }

    @Override
    public RecipeType<RecyclerRecipe> getRecipeType() {
        return RECYCLER_TYPE;
    }

    @Override
    public Component getTitle() {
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
        builder.addSlot(RecipeIngredientRole.INPUT, 26, 21).addIngredients(recipe.ingredient());
        builder.addSlot(RecipeIngredientRole.OUTPUT, 86, 21).addItemStack(recipe.m_8043_(null));

        // The bonus is looked up by the recipe's result; an empty stack means no bonus, and then
        // the third slot is left out entirely.
        ItemStack bonus = RecyclerBlockEntity.getBonusItemForResult(recipe.result());
        if (!bonus.m_41619_()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 110, 21).addItemStack(bonus);
        }
    }

    @Override
    public void draw(RecyclerRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        // A chance of zero or less draws nothing, which pairs with the bonus slot being absent.
        // Example: 25 renders "25%" centred on x 119 at y 43, below the bonus slot at x 110.
        int chance = RecyclerBlockEntity.getBonusChancePercentForResult(recipe.result());
        if (chance <= 0) {
            return;
        }

        Component text = Component.m_237113_(chance + "%");
        Font font = Minecraft.m_91087_().f_91062_;
        // Halving the text width and subtracting it from 119 centres the label horizontally.
        graphics.m_280614_(font, text, 119 - font.m_92852_(text) / 2, 43, 0xFF777777, false);
    }
}
