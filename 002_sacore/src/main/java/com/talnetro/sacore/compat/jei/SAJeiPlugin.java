package com.talnetro.sacore.compat.jei;

import com.talnetro.sacore.recipe.RecyclerRecipe;
import com.talnetro.sacore.registry.ModItems;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

@JeiPlugin
public class SAJeiPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("sa_core", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(
            new RecyclerRecipeCategory(guiHelper)
        );
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Recycler recipes are listed when the recycler block item is looked up.
        registration.addRecipeCatalyst(new ItemStack(com.talnetro.sacore.registry.ModBlocks.RECYCLER.get()), RecyclerRecipeCategory.RECYCLER_TYPE);
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes come from the client level's recipe manager. With no level loaded, no recycler
        // recipes are added here.
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level != null) {
            registration.addRecipes(RecyclerRecipeCategory.RECYCLER_TYPE, level.m_7465_().m_44013_(RecyclerRecipe.Type.INSTANCE));
        }

        // Alcohol goes into JEI's built-in brewing category, built from the same items that
        // AlcoholBrewingRecipeCategory draws.
        ItemStack awkwardPotion = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        ItemStack alcohol = new ItemStack(ModItems.ALCOHOL.get());
        IJeiBrewingRecipe alcoholBrewingRecipe = registration.getVanillaRecipeFactory().createBrewingRecipe(
            java.util.List.of(new ItemStack(ModItems.FERMENTED_MASH.get())),
            awkwardPotion,
            alcohol,
            new ResourceLocation("sa_core", "alcohol_from_fermented_mash")
        );
        registration.addRecipes(RecipeTypes.BREWING, java.util.List.of(alcoholBrewingRecipe));
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Clicking the 22 by 15 area at 79,34 of RecyclerScreen opens the recycler recipes.
        registration.addRecipeClickArea(com.talnetro.sacore.screen.RecyclerScreen.class, 79, 34, 22, 15, RecyclerRecipeCategory.RECYCLER_TYPE);
    }
}
