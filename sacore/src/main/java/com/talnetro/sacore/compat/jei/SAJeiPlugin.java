/*
 * Wires the mod's content into JEI by registering three categories, a catalyst block or item for
 * each, their recipe lists and a click area on the recycler screen. The recycler and salvage bin
 * categories share one list of RecyclerRecipe read from the client level's recipe manager. The
 * salvage bin receives only the recipes whose result maps to a SalvageType other than NONE, the
 * same test SalvageBinRecipeCategory.setRecipe applies. The alcohol recipe appears twice: as a
 * vanilla brewing entry and as the single entry of the mod's own brewing category.
 */
package com.talnetro.sacore.compat.jei;

import com.talnetro.sacore.client.screen.RecyclerScreen;
import com.talnetro.sacore.content.block.SalvageBinBlock;
import com.talnetro.sacore.content.recipe.RecyclerRecipe;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

import java.util.List;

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
        // JEI identifies the plugin by this id, so it has to stay stable.
        return new ResourceLocation("sa_core", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        // Every recipe type used by the catalyst and recipe registrations below belongs to one of
        // these three categories.
        registration.addRecipeCategories(
            new RecyclerRecipeCategory(guiHelper),
            new SalvageBinRecipeCategory(guiHelper),
            new AlcoholBrewingRecipeCategory(guiHelper)
        );
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.RECYCLER.get()), RecyclerRecipeCategory.RECYCLER_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.SALVAGE_BIN.get()), SalvageBinRecipeCategory.SALVAGE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(Items.f_42543_), AlcoholBrewingRecipeCategory.ALCOHOL_BREWING_TYPE);
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // With no client level, both recycler-based lists are skipped while the brewing entries
        // below are still added.
        if (level != null) {
            // Fetches every recipe of RecyclerRecipe.Type.INSTANCE; the same list backs both
            // categories.
            List<RecyclerRecipe> recyclerRecipes = level.m_7465_().m_44013_(RecyclerRecipe.Type.INSTANCE);
            registration.addRecipes(RecyclerRecipeCategory.RECYCLER_TYPE, recyclerRecipes);
            // The filter keeps the salvage category free of recipes whose result has no salvage
            // type, which would otherwise show an empty layout there.
            registration.addRecipes(
                SalvageBinRecipeCategory.SALVAGE_TYPE,
                recyclerRecipes.stream()
                    .filter(recipe -> SalvageBinBlock.SalvageType.fromResult(recipe.result()) != SalvageBinBlock.SalvageType.NONE)
                    .toList()
            );
        }

        // The brewing input is awkwardPotion: PotionUtils applies the f_43602_ potion to a new
        // f_42589_ stack.
        ItemStack awkwardPotion = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        ItemStack alcohol = new ItemStack(ModItems.ALCOHOL.get());
        // The arguments are the ingredient list, the potion input, the potion output and a unique
        // id for the generated recipe.
        IJeiBrewingRecipe alcoholBrewingRecipe = registration.getVanillaRecipeFactory().createBrewingRecipe(
            List.of(new ItemStack(ModItems.FERMENTED_MASH.get())),
            awkwardPotion,
            alcohol,
            new ResourceLocation("sa_core", "alcohol_from_fermented_mash")
        );
        registration.addRecipes(RecipeTypes.BREWING, List.of(alcoholBrewingRecipe));
        // The custom category takes one fixed recipe object rather than a list read from the
        // level.
        registration.addRecipes(AlcoholBrewingRecipeCategory.ALCOHOL_BREWING_TYPE, List.of(AlcoholBrewingRecipe.INSTANCE));
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // This 22-by-15 area at (79,34) in screen coordinates covers the spot where RecyclerScreen
        // draws its progress arrow at (79,35). Clicking it opens the recycler category.
        registration.addRecipeClickArea(
            RecyclerScreen.class,
            79, 34, 22, 15,
            RecyclerRecipeCategory.RECYCLER_TYPE
        );
    }
}
