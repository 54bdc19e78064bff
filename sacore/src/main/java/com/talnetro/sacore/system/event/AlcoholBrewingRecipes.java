/*
 * Registers a single brewing recipe during common setup: an Items.f_42589_ stack holding
 * Potions.f_43602_, brewed with FERMENTED_MASH, yields one ALCOHOL item.
 */
package com.talnetro.sacore.system.event;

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

@Mod.EventBusSubscriber(modid = "sa_core", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class AlcoholBrewingRecipes {
    private AlcoholBrewingRecipes() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the registration to the main thread instead of running it on the
        // parallel setup worker.
        event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new AwkwardPotionToAlcoholRecipe()));
    }

    private static final class AwkwardPotionToAlcoholRecipe implements IBrewingRecipe {
        @Override
        public boolean isInput(ItemStack input) {
            // Both the item and the potion stored on it must match, so other potions in the same
            // item are rejected.
            return input.m_150930_(Items.f_42589_)
                    && PotionUtils.m_43579_(input) == Potions.f_43602_;
        }

        @Override
        public boolean isIngredient(ItemStack ingredient) {
            return ingredient.m_150930_(ModItems.FERMENTED_MASH.get());
        }

        @Override
        public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
            // Rechecks both stacks, so a call with non-matching stacks returns ItemStack.f_41583_
            // instead of alcohol.
            if (!isInput(input) || !isIngredient(ingredient)) {
                return ItemStack.f_41583_;
            }

            return new ItemStack(ModItems.ALCOHOL.get());
        }
    }
}
