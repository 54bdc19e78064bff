/*
 * Checks the mod's drinks, rags, fuels and brewing recipe in a game started once per JVM. Tests
 * that involve a player join their own world and then use three helpers: hit builds a click on a
 * block's top face, use drives a full item use and returns what is in the hand, and count sums an
 * item across the player's inventory. Random outcomes are fixed by reseeding the level's random
 * source right before each drink.
 */
package com.talnetro.sacore.drinks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModEffects;
import com.talnetro.sacore.registry.ModItems;

class DrinksTest {

    @BeforeAll
    static void start() {
        StandInGame.start();
    }

    private static BlockHitResult hit(BlockPos pos) {
        // Aims at the centre of the block's top face, at y + 1 with face UP, as a click from
        // above.
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
    }

    private static int count(ServerPlayer player, Item item) {
        // Adds up stack sizes over f_35974_ of the inventory, so several stacks of the item count
        // together.
        return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    /** Holds use for the item's 32 ticks; the hand gets what finishing the use returns. */
    private static ItemStack use(ServerPlayer player, Item item) {
        // A fresh stack of one replaces whatever was in the hand, so earlier results never stack
        // with it.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        player.useItem(InteractionHand.MAIN_HAND);
        player.releaseUsing(32);
        return player.m_21205_();
    }

    @Test
    void emptyBottleFillsWithDirtyWaterFromASourceAndACauldron() {
        ServerPlayer player = StandInLauncher.joinWorld("thirsty");
        Level level = player.m_9236_();
        // Four empty bottles are placed in the hand, and each fill takes one.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WATER_BOTTLE_EMPTY.get(), 4));

        // A water source below the player's eyes, clicked through the block under it.
        BlockPos water = new BlockPos(0, 63, 0);
        level.m_46597_(water.m_7495_(), Blocks.f_50075_.m_49966_());
        // The water sits on the block placed under it, and the click targets that lower block.
        level.m_46597_(water, Blocks.f_49990_.m_49966_());
        player.m_6034_(0.5, 64, 0.5);
        player.m_146926_(90.0F);
        player.interactBlock(InteractionHand.MAIN_HAND, hit(water.m_7495_()));
        // One bottle is used: three empties remain in the hand and one dirty bottle is in the
        // inventory.
        assertEquals(3, player.m_21205_().m_41613_());
        assertEquals(1, count(player, ModItems.DIRTY_WATER_BOTTLE.get()));
        // Looking away from the water fills nothing.
        player.m_146926_(-90.0F);
        player.interactBlock(InteractionHand.MAIN_HAND, hit(water.m_7495_()));
        // Still three, because no bottle was used.
        assertEquals(3, player.m_21205_().m_41613_());

        // A water cauldron loses one level per bottle and is a plain cauldron after its last.
        BlockPos cauldron = new BlockPos(4, 64, 0);
        // A water cauldron with its level at 2.
        level.m_46597_(cauldron, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 2));
        player.interactBlock(InteractionHand.MAIN_HAND, hit(cauldron));
        assertEquals(1, (int) level.m_8055_(cauldron).m_61143_(LayeredCauldronBlock.f_153514_));
        player.interactBlock(InteractionHand.MAIN_HAND, hit(cauldron));
        // After the second fill the block is a plain cauldron, not a water cauldron at level 0.
        assertSame(Blocks.f_50256_, level.m_8055_(cauldron).m_60734_());
        assertEquals(1, player.m_21205_().m_41613_());
        // Three fills in all, one from the source and two from the cauldron, leave one empty
        // bottle in the hand.
        assertEquals(3, count(player, ModItems.DIRTY_WATER_BOTTLE.get()));
    }

    @Test
    void drinksGiveTheirEffectsAndTheEmptyBottleBack() {
        ServerPlayer player = StandInLauncher.joinWorld("drinker");
        // Seed 5000 rolls 0.086 first (under the 35 % chance), seed 0 rolls 0.731.
        player.m_9236_().f_46441_.m_188584_(5000L);
        assertSame(ModItems.WATER_BOTTLE_EMPTY.get(), use(player, ModItems.DIRTY_WATER_BOTTLE.get()).m_41720_());
        MobEffectInstance hunger = player.m_21124_(MobEffects.f_19612_);
        // The hunger lasts 200 ticks.
        assertEquals(200, hunger.m_19557_());

        player.m_21195_(MobEffects.f_19612_);
        player.m_9236_().f_46441_.m_188584_(0L);
        // 0.731 is above 0.35, so no hunger is given.
        use(player, ModItems.DIRTY_WATER_BOTTLE.get());
        assertNull(player.m_21124_(MobEffects.f_19612_));
        player.m_9236_().f_46441_.m_188584_(5000L);
        // The seed is the same as in the hungry case, so only the drink differs.
        assertSame(ModItems.WATER_BOTTLE_EMPTY.get(), use(player, ModItems.WATER_BOTTLE.get()).m_41720_());
        assertNull(player.m_21124_(MobEffects.f_19612_), "clean water never makes hungry");

        // Toxic drinks: poison II and nausea.
        assertTrue(use(player, ModItems.RUBBING_ALCOHOL.get()).m_41619_());
        // Amplifier 1 is poison II.
        assertEquals(1, player.m_21124_(MobEffects.f_19614_).m_19564_());
        assertEquals(300, player.m_21124_(MobEffects.f_19604_).m_19557_());

        // As a crafting ingredient rubbing alcohol comes back one use lower, gone after its last; alcohol does not.
        Item rubbing = ModItems.RUBBING_ALCOHOL.get();
        // Fresh rubbing alcohol comes back with a damage of 1.
        ItemStack used = rubbing.getCraftingRemainingItem(new ItemStack(rubbing));
        assertEquals(1, used.m_41773_());
        // Damage is set to one below the maximum, so the next use is its last.
        used.m_41721_(used.m_41776_() - 1);
        assertTrue(rubbing.getCraftingRemainingItem(used).m_41619_());
        assertFalse(ModItems.ALCOHOL.get().hasCraftingRemainingItem(new ItemStack(ModItems.ALCOHOL.get())));
    }

    @Test
    void sterilizedRagsLowerBleedingByOneLevelHealAndGiveDirtyRags() {
        ServerPlayer player = StandInLauncher.joinWorld("bleeder");
        player.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 400, 1));
        assertSame(ModItems.DIRTY_RAGS.get(), use(player, ModItems.STERILIZED_RAGS.get()).m_41720_());
        MobEffectInstance bleeding = player.m_21124_(ModEffects.BLEEDING.get());
        // The amplifier drops from 1 to 0, and the duration stays at 400.
        assertEquals(0, bleeding.m_19564_());
        assertEquals(400, bleeding.m_19557_());
        // Health is set to 10 so the heal is visible.
        player.m_21153_(10.0F);
        use(player, ModItems.STERILIZED_RAGS.get());
        // At amplifier 0, a rag removes bleeding entirely.
        assertNull(player.m_21124_(ModEffects.BLEEDING.get()));
        StandInLauncher.tick();
        assertEquals(14.0F, player.m_21223_(), 1.0E-4F, "instant health heals 4 on the next tick");
    }

    @Test
    void modFuelsBurnForTheirTicks() {
        // Burn times are in ticks, with no recipe type given; nails are not fuel, so they give 0.
        assertEquals(800, ForgeHooks.getBurnTime(new ItemStack(ModItems.CHARCOAL_DUST.get()), null));
        assertEquals(21600, ForgeHooks.getBurnTime(new ItemStack(ModBlocks.RAW_SULFUR_BLOCK.get()), null));
        assertEquals(100, ForgeHooks.getBurnTime(new ItemStack(ModItems.STERILIZED_RAGS.get()), null));
        assertEquals(0, ForgeHooks.getBurnTime(new ItemStack(ModItems.NAILS.get()), null));
    }

    @Test
    void awkwardPotionAndFermentedMashBrewAlcohol() {
        ItemStack awkward = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        ItemStack mash = new ItemStack(ModItems.FERMENTED_MASH.get());
        assertSame(ModItems.ALCOHOL.get(), BrewingRecipeRegistry.getOutput(awkward, mash).m_41720_());
        // A different potion with the mash brews nothing.
        assertTrue(BrewingRecipeRegistry.getOutput(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_), mash).m_41619_());
        assertTrue(BrewingRecipeRegistry.getOutput(awkward, new ItemStack(ModItems.NAILS.get())).m_41619_());
        // Counting the recipes that accept the awkward potion catches a duplicate registration,
        // which would show 2.
        assertEquals(1, BrewingRecipeRegistry.getRecipes().stream().filter(r -> r.isInput(awkward)).count(), "registered once");
    }
}
