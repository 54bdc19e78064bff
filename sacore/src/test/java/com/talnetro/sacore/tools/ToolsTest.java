/*
 * Tests the mod's tool items: mining speeds and tool actions, the saw as a weapon, reusable-tool
 * crafting, scissors, the matchbox and the lunch bag. One data pack is swapped in for the whole
 * class: useDataPack returns the previous pack directory, and restoreDataPack puts it back after
 * the last test. Tests that need a player each join under their own name and, where needed, set
 * blocks at ORIGIN in the server level.
 */
package com.talnetro.sacore.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.StandInCrafting;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

class ToolsTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    /**
     * Holds the pack directory that was in use before useDataPack, so restore can put it back.
     */
    private static Path savedDataPackDir;

    // The data pack holds two reusable-tool recipes of our own and axe and shovel tags (the stand-in has
    // no logs or dirt, so the pack tags two supply-container blocks as the axe and shovel blocks).
    @BeforeAll
    static void start() throws Exception {
        StandInGame.start();
        // Runs after StandInGame.start, which the data pack swap depends on.
        savedDataPackDir = StandInGame.useDataPack("/tools/datapack");
    }

    @AfterAll
    static void restore() {
        // Put back so later test classes see the previous data pack rather than the tools pack.
        StandInGame.restoreDataPack(savedDataPackDir);
    }

    @Test
    void multitoolMinesPickaxeAxeAndShovelBlocksAtFullSpeed() {
        Item multitool = ModItems.SCRAP_MULTITOOL.get();
        ItemStack stack = new ItemStack(multitool);
        // One pickaxe block and the two blocks the pack tags for axe and shovel all give 5.5.
        // Rope, which is in none of the tags, gives 1.0.
        assertEquals(5.5F, multitool.m_8102_(stack, ModBlocks.SCRAP_METAL_BLOCK.get().m_49966_()));
        assertEquals(5.5F, multitool.m_8102_(stack, ModBlocks.BOX_OF_NAILS.get().m_49966_()));
        assertEquals(5.5F, multitool.m_8102_(stack, ModBlocks.BOX_OF_SCREWS.get().m_49966_()));
        assertEquals(1.0F, multitool.m_8102_(stack, ModBlocks.ROPE.get().m_49966_()));
        // The scrap multitool's stack is passed to the ashen steel item, and the test still
        // expects 10.0.
        assertEquals(10.0F, ModItems.ASHEN_STEEL_MULTITOOL.get().m_8102_(stack, ModBlocks.BOX_OF_NAILS.get().m_49966_()));
        // A plain scrap pickaxe stays slow on the axe block.
        assertEquals(1.0F, ModItems.SCRAP_PICKAXE.get().m_8102_(stack, ModBlocks.BOX_OF_NAILS.get().m_49966_()));
        // Expects 180 from m_41776_ on a fresh scrap pickaxe.
        assertEquals(180, new ItemStack(ModItems.SCRAP_PICKAXE.get()).m_41776_());

        // The multitool must allow pickaxe dig, axe strip and shovel flatten, but not hoe till.
        assertTrue(multitool.canPerformAction(stack, ToolActions.PICKAXE_DIG));
        assertTrue(multitool.canPerformAction(stack, ToolActions.AXE_STRIP));
        assertTrue(multitool.canPerformAction(stack, ToolActions.SHOVEL_FLATTEN));
        assertFalse(multitool.canPerformAction(stack, ToolActions.HOE_TILL));
    }

    @Test
    void sawHitsAMobWithItsMainHandDamageAndWearsDown() {
        ServerPlayer player = StandInLauncher.joinWorld("sawyer");
        Zombie zombie = new Zombie(EntityType.f_20501_, player.m_9236_());
        player.m_9236_().m_7967_(zombie);
        // Baseline value; both later checks are measured from it.
        float health = zombie.m_21223_();

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SAW.get()));
        player.attack(zombie);
        // Expects 5.0 from one hit, with a tolerance of 1.0E-4. After that hit m_41773_ on the saw
        // is 1.
        assertEquals(health - 5.0F, zombie.m_21223_(), 1.0E-4F, "1 of the hand plus 4 of the saw");
        assertEquals(1, player.m_21205_().m_41773_());

        // In the off hand it adds nothing.
        zombie.m_21153_(health);
        // The worn saw moves to the off hand and the main hand is emptied, so only the hand's own
        // 1.0 should count.
        player.m_21008_(InteractionHand.OFF_HAND, player.m_21205_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.f_19802_ = 0;
        zombie.f_19802_ = 0;
        player.attack(zombie);
        assertEquals(health - 1.0F, zombie.m_21223_(), 1.0E-4F);

        // At its last durability the hit breaks it.
        ItemStack worn = new ItemStack(ModItems.SAW.get());
        // Sets m_41721_ to one below m_41776_, so the next wear is the last one.
        worn.m_41721_(worn.m_41776_() - 1);
        player.m_21008_(InteractionHand.MAIN_HAND, worn);
        zombie.f_19802_ = 0;
        player.attack(zombie);
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void reusableToolRecipesGiveTheToolBackOneDurabilityLower() {
        ServerPlayer player = StandInLauncher.joinWorld("carpenter");
        // A 3 by 3 grid. Slot 4 is the centre, slot 0 the top left and slot 1 the top middle.
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        // Shapeless: the saw (a CraftingToolItem) stays in the grid, one lower each craft.
        grid.m_6836_(4, new ItemStack(ModItems.SAW.get()));
        grid.m_6836_(0, new ItemStack(ModItems.LONG_HANDLE.get(), 2));
        // Each craft returns 2 and uses one of the two long handles. After two crafts slot 0 is
        // empty and the saw is at 2.
        assertEquals(2, StandInCrafting.craft(player, grid).m_41613_());
        assertEquals(2, StandInCrafting.craft(player, grid).m_41613_());
        assertEquals(2, grid.m_8020_(4).m_41773_());
        assertTrue(grid.m_8020_(0).m_41619_());
        // At its last durability the craft uses it up.
        grid.m_8020_(4).m_41721_(grid.m_8020_(4).m_41776_() - 1);
        grid.m_6836_(0, new ItemStack(ModItems.LONG_HANDLE.get()));
        assertSame(ModItems.SHORT_HANDLE.get(), StandInCrafting.craft(player, grid).m_41720_());
        assertTrue(grid.m_8020_(4).m_41619_());

        // Shaped: a plain damageable tool (no crafting remainder of its own) also comes back one lower.
        grid.m_6836_(1, new ItemStack(ModItems.SCRAP_AXE.get()));
        grid.m_6836_(4, new ItemStack(ModItems.SHORT_HANDLE.get()));
        assertSame(ModItems.SCRAP_WOOD.get(), StandInCrafting.craft(player, grid).m_41720_());
        assertEquals(1, grid.m_8020_(1).m_41773_());
        assertTrue(grid.m_8020_(4).m_41619_());
        // Besides returning the result, craft is expected to leave scrap wood in the player's
        // inventory.
        assertTrue(player.m_150109_().m_36063_(new ItemStack(ModItems.SCRAP_WOOD.get())));
    }

    @Test
    void scissorsWorkAsShearsAndComeBackFromCraftingOneLower() {
        ServerPlayer player = StandInLauncher.joinWorld("tailor");
        ServerLevel level = StandInLauncher.serverLevel();
        Item scissor = ModItems.SCISSOR.get();
        ItemStack scissors = new ItemStack(scissor);
        // The three blocks give three different speeds: 5.0, 15.0, and 1.0 for the iron block also
        // used as floor elsewhere.
        assertEquals(5.0F, scissor.m_8102_(scissors, Blocks.f_50041_.m_49966_()));
        assertEquals(15.0F, scissor.m_8102_(scissors, Blocks.f_50050_.m_49966_()));
        assertEquals(1.0F, scissor.m_8102_(scissors, Blocks.f_50075_.m_49966_()));

        // Mining leaves wears them by one.
        player.m_21008_(InteractionHand.MAIN_HAND, scissors);
        // The block placed at ORIGIN is the one that gives 15.0 above, and breaking it wears the
        // scissors from 0 to 1.
        level.m_46597_(ORIGIN, Blocks.f_50050_.m_49966_());
        assertTrue(player.breakBlock(ORIGIN));
        assertEquals(1, scissors.m_41773_());

        // A sheep is sheared once: wool at its feet, one more wear; a second try does nothing.
        Sheep sheep = new Sheep(EntityType.f_20520_, level);
        level.m_7967_(sheep);
        // The first interaction returns CONSUME and drops exactly one item within a box around the
        // sheep grown by 2. The second returns PASS and leaves the wear at 2.
        assertEquals(InteractionResult.CONSUME, player.interactEntity(sheep, InteractionHand.MAIN_HAND));
        List<ItemEntity> wool = level.m_6443_(ItemEntity.class, new AABB(sheep.m_20183_()).m_82400_(2), e -> true);
        assertEquals(1, wool.size());
        assertSame(Items.f_41870_, wool.get(0).m_32055_().m_41720_());
        assertEquals(2, scissors.m_41773_());
        assertEquals(InteractionResult.PASS, player.interactEntity(sheep, InteractionHand.MAIN_HAND));
        assertEquals(2, scissors.m_41773_());

        // The shipped leather strip recipe gives them back one lower.
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        grid.m_6836_(0, new ItemStack(Items.f_42454_));
        // The same scissors stack object goes into the grid, so after the craft slot 1 holds that
        // item with wear 3.
        grid.m_6836_(1, scissors);
        ItemStack strips = StandInCrafting.craft(player, grid);
        assertSame(ModItems.LEATHER_STRIP.get(), strips.m_41720_());
        assertEquals(4, strips.m_41613_());
        assertSame(scissor, grid.m_8020_(1).m_41720_());
        assertEquals(3, grid.m_8020_(1).m_41773_());
    }

    @Test
    void matchboxSetsFireOnTheClickedFaceAndNothingInTheAir() {
        ServerPlayer player = StandInLauncher.joinWorld("firestarter");
        ServerLevel level = StandInLauncher.serverLevel();
        level.m_46597_(ORIGIN, Blocks.f_50075_.m_49966_());
        ItemStack matchbox = new ItemStack(ModItems.MATCHBOX.get());
        player.m_21008_(InteractionHand.MAIN_HAND, matchbox);

        // Using the matchbox in the air returns PASS, adds no wear and leaves the block above
        // ORIGIN unchanged.
        assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND));
        assertEquals(0, matchbox.m_41773_());
        assertTrue(level.m_8055_(ORIGIN.m_7494_()).m_60795_());

        // The hit is on the UP face of ORIGIN at (0.5, 1, 0.5), so the fire block is expected at
        // ORIGIN.m_7494_(), with the matchbox worn once.
        player.interactBlock(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 1, 0.5), Direction.UP, ORIGIN, false));
        assertSame(Blocks.f_50083_, level.m_8055_(ORIGIN.m_7494_()).m_60734_());
        assertEquals(1, matchbox.m_41773_());
    }

    @Test
    void lunchBagTakesAndGivesItems() {
        ServerPlayer player = StandInLauncher.joinWorld("luncher");
        Item bag = ModItems.LUNCH_BAG.get();
        ItemStack lunchBag = new ItemStack(bag);
        // Slot index 9 of the player's inventory, loaded with 10 nails.
        Slot slot = new Slot(player.m_150109_(), 9, 0, 0);
        slot.m_5852_(new ItemStack(ModItems.NAILS.get(), 10));
        // A SECONDARY click with the bag on the slot empties the slot. After it m_142522_ is true,
        // and it is false again once the items have gone back out.
        assertTrue(bag.m_142207_(lunchBag, slot, ClickAction.SECONDARY, player));
        assertTrue(slot.m_7993_().m_41619_());
        assertTrue(bag.m_142522_(lunchBag));

        // A one-element array lets the anonymous SlotAccess write the cursor stack back where the
        // test can read it.
        ItemStack[] cursor = { ItemStack.f_41583_ };
        SlotAccess access = new SlotAccess() {
            public ItemStack m_142196_() { return cursor[0]; }
            public boolean m_142104_(ItemStack stack) { cursor[0] = stack; return true; }
        };
        // With an empty cursor, the bag hands all 10 nails to the cursor through access.
        assertTrue(bag.m_142305_(lunchBag, ItemStack.f_41583_, slot, ClickAction.SECONDARY, player, access));
        assertEquals(10, cursor[0].m_41613_());
        assertFalse(bag.m_142522_(lunchBag));
    }
}
