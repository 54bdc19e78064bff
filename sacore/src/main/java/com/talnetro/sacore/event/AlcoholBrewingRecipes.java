/*
 * Registers one extra brewing recipe during common setup: a specific potion bottle brewed with
 * fermented mash yields an alcohol item. The registration is queued through enqueueWork rather
 * than run directly in the event handler.
 */
package com.talnetro.sacore.event;

import com.talnetro.sacore.registry.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public final class AlcoholBrewingRecipes {
    private AlcoholBrewingRecipes() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the registration on the main thread after the parallel setup phase.
        event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new AwkwardPotionToAlcoholRecipe()));
    }

    private static final class AwkwardPotionToAlcoholRecipe implements IBrewingRecipe {
        @Override
        public boolean isInput(ItemStack input) {
            // Both the item and its stored potion must match, so the same bottle item holding any
            // other potion is rejected.
            return input.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(input) == Potions.f_43602_;
        }

        @Override
        public boolean isIngredient(ItemStack ingredient) {
            return ingredient.m_150930_(ModItems.FERMENTED_MASH.get());
        }

        @Override
        public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
            // Both stacks are checked again, so a mismatched pair yields ItemStack.f_41583_
            // instead of alcohol.
            if (!this.isInput(input) || !this.isIngredient(ingredient)) {
                return ItemStack.f_41583_;
            }

            // The output ignores the input's data and is always one new alcohol stack.
            return new ItemStack(ModItems.ALCOHOL.get());
        }
    }
}
