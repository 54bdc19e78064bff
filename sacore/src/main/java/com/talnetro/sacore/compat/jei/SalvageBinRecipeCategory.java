/*
 * Lists the recycler recipes a salvage bin can handle. Each recipe gets one input slot cycling the
 * ingredient's matching stacks, and one output slot built from the SalvageType that the recipe's
 * result maps to. Text below the slots shows either a guaranteed line or the chance and progress
 * levels. SalvageType.fromResult gates both this layout and the plugin's filtering, and
 * salvageChancePercentFor and salvageLevelsFor supply the drawn numbers. The background is a
 * 132-by-30 region of the category's own texture.
 */
package com.talnetro.sacore.compat.jei;

import com.talnetro.sacore.content.block.SalvageBinBlock;
import com.talnetro.sacore.content.recipe.RecyclerRecipe;
import com.talnetro.sacore.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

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

public class SalvageBinRecipeCategory implements IRecipeCategory<RecyclerRecipe> {
    public static final ResourceLocation UID = new ResourceLocation("sa_core", "salvaging");
    /**
     * Registered separately from the recycler type even though both use RecyclerRecipe, so the
     * same recipe can appear in both categories.
     */
    public static final RecipeType<RecyclerRecipe> SALVAGE_TYPE = new RecipeType<>(UID, RecyclerRecipe.class);
    private static final ResourceLocation TEXTURE = new ResourceLocation("sa_core", "textures/gui/salvage_bin_jei.png");

    private final IDrawable background;
    private final IDrawable icon;

    public SalvageBinRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(TEXTURE, 0, 0, 132, 30);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.SALVAGE_BIN.get()));
    }

    @Override
    public RecipeType<RecyclerRecipe> getRecipeType() {
        return SALVAGE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.sa_core.salvage_bin");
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
        SalvageBinBlock.SalvageType type = SalvageBinBlock.SalvageType.fromResult(recipe.result());
        // A NONE type leaves the layout without slots; the plugin's filter normally keeps such
        // recipes out.
        if (type == SalvageBinBlock.SalvageType.NONE) {
            return;
        }

        // Each stack from the ingredient's m_43908_ array passes through m_41777_ into a new list.
        // The list is then added to one slot as alternatives that JEI cycles through.
        List<ItemStack> inputs = new ArrayList<>();
        for (ItemStack stack : recipe.ingredient().m_43908_()) {
            inputs.add(stack.m_41777_());
        }

        builder.addSlot(RecipeIngredientRole.INPUT, 8, 7).addItemStacks(inputs);
        // A new result stack is built from the type on each layout.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 108, 7).addItemStack(type.createResult());
    }

    @Override
    public void draw(RecyclerRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        int chance = SalvageBinBlock.salvageChancePercentFor(recipe.result());
        Font font = Minecraft.m_91087_().f_91062_;

        int primaryColor = 0xFF777777;
        // Same grey as the primary colour but with alpha 0xD2 (about 82%), so the second line
        // renders fainter.
        int secondaryColor = 0xD2777777;
        // 66 is half of the 132-pixel background width, so each line is centred on the panel.
        int centerX = 66;
        // At 100 or more only the guaranteed line is drawn, at y 11. Below that, two lines are
        // drawn at y 7 and 16. Example: a chance of 40 with 3 levels fills chance_compact with 40
        // and progress_compact with 3.
        if (chance >= 100) {
            Component line = Component.m_237115_("jei.sa_core.salvage_bin.guaranteed");
            graphics.m_280614_(font, line, centerX - font.m_92852_(line) / 2, 11, primaryColor, false);
        } else {
            int levels = SalvageBinBlock.salvageLevelsFor(recipe.result());
            Component line1 = Component.m_237110_("jei.sa_core.salvage_bin.chance_compact", chance);
            Component line2 = Component.m_237110_("jei.sa_core.salvage_bin.progress_compact", levels);
            graphics.m_280614_(font, line1, centerX - font.m_92852_(line1) / 2, 7, primaryColor, false);
            graphics.m_280614_(font, line2, centerX - font.m_92852_(line2) / 2, 16, secondaryColor, false);
        }
    }
}
