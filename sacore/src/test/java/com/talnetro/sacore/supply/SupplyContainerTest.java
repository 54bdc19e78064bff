/*
 * Tests the box of nails, whose charge count passes between item and block. The box and charges
 * helpers set charges through SupplyContainerItem.withCharges and read them back through
 * getCharges. The first test crafts, empties and refills a box, using grid to fill a 3 by 3
 * crafting container in slot order and StandInCrafting.craft to run the recipes. The second places
 * the box as a block, moves nails in and out with clicks, breaks it and places it again. The third
 * calls the item's own inventory click handlers and reads its tooltip.
 */
package com.talnetro.sacore.supply;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.item.crafting.StandInCrafting;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.content.block.SupplyContainerBlock;
import com.talnetro.sacore.content.item.tool.SupplyContainerItem;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

class SupplyContainerTest {

    @BeforeAll
    static void start() {
        StandInGame.start();
    }

    /**
     * Builds a new box stack and sets the given number of charges on it.
     */
    private static ItemStack box(int charges) {
        return SupplyContainerItem.withCharges(new ItemStack(ModItems.BOX_OF_NAILS.get()), charges);
    }

    private static int charges(ItemStack box) {
        // The cast means a stack whose item is not a SupplyContainerItem throws here.
        return ((SupplyContainerItem) box.m_41720_()).getCharges(box);
    }

    private static TransientCraftingContainer grid(ItemStack... slots) {
        // No menu is passed. Slots are filled in index order, so indices 0-2 form the top row and
        // 3-5 the middle row.
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        for (int i = 0; i < slots.length; i++) grid.m_6836_(i, slots[i]);
        return grid;
    }

    @Test
    void boxIsCraftedEmptiedAndRefilledThroughItsRecipes() {
        ServerPlayer player = StandInLauncher.joinWorld("crafter");
        Item nails = ModItems.NAILS.get();
        // supply_container_craft, 2x2 mirrored: content and seal on top, two cardboard below.
        TransientCraftingContainer craft = grid(new ItemStack(nails), new ItemStack(ModItems.ADHESIVE_TAPE.get()), ItemStack.f_41583_,
                new ItemStack(ModItems.CARDBOARD.get()), new ItemStack(ModItems.CARDBOARD.get()));
        // Nails at 0 and tape at 1 on top, with cardboard at 3 and 4 below, make the 2x2 shape.
        // The crafted box starts with 1 charge.
        ItemStack crafted = StandInCrafting.craft(player, craft);
        assertSame(ModItems.BOX_OF_NAILS.get(), crafted.m_41720_());
        assertEquals(1, charges(crafted));
        // Slot 1 keeps the tape with 1 damage, while the nails and cardboard in slots 0 and 3 are
        // used up.
        assertEquals(1, craft.m_8020_(1).m_41773_(), "the tape is a crafting tool and stays one use lower");
        assertTrue(craft.m_8020_(0).m_41619_() && craft.m_8020_(3).m_41619_());
        // A third cardboard breaks the 2x2 layout.
        assertTrue(StandInCrafting.craft(player, grid(new ItemStack(nails), new ItemStack(ModItems.ADHESIVE_TAPE.get()),
                new ItemStack(ModItems.CARDBOARD.get()), new ItemStack(ModItems.CARDBOARD.get()),
                new ItemStack(ModItems.CARDBOARD.get()))).m_41619_());

        // supply_container_extract: the box gives one nail and stays in the grid with one charge less.
        TransientCraftingContainer extract = grid(crafted.m_41777_());
        // The result is one nail, and the box left in slot 0 drops from 1 charge to 0.
        assertSame(nails, StandInCrafting.craft(player, extract).m_41720_());
        assertEquals(0, charges(extract.m_8020_(0)));
        assertTrue(StandInCrafting.craft(player, extract).m_41619_(), "an empty box gives nothing");

        // supply_refill with 64 + 10 nails: the box fills to capacity and the hook takes only what went in.
        extract.m_6836_(1, new ItemStack(nails, 64));
        extract.m_6836_(2, new ItemStack(nails, 10));
        // The box has 0 charges and room for 64, so the 64 nails fill it and the 10 in slot 2 are
        // not needed.
        ItemStack refilled = StandInCrafting.craft(player, extract);
        assertEquals(64, charges(refilled));
        // Slot 0's box turns into the refilled result and slot 1 is emptied, while slot 2 keeps
        // its 10.
        assertTrue(extract.m_8020_(0).m_41619_() && extract.m_8020_(1).m_41619_());
        assertEquals(10, extract.m_8020_(2).m_41613_());
        // The crafted and the refilled box went to the inventory.
        assertEquals(2, player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(ModItems.BOX_OF_NAILS.get())).count());
    }

    @Test
    void placedBoxTakesAndGivesNailsAndKeepsItsCountWhenBroken() {
        ServerPlayer player = StandInLauncher.joinWorld("builder");
        Level level = player.m_9236_();
        BlockPos floor = new BlockPos(0, 64, 0);
        BlockPos pos = floor.m_7494_();
        level.m_46597_(floor, Blocks.f_50075_.m_49966_());
        // One hit on the floor's top face to place the box above it, and one on the top of the
        // placed box at y 65.
        BlockHitResult onFloor = new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, floor, false);
        BlockHitResult onBox = new BlockHitResult(new Vec3(0.5, 65.5, 0.5), Direction.UP, pos, false);

        player.m_21008_(InteractionHand.MAIN_HAND, box(60));
        // Placing carries the 60 charges into the block's CONTENTS and leaves the hand empty.
        player.interactBlock(InteractionHand.MAIN_HAND, onFloor);
        assertEquals(60, level.m_8055_(pos).m_61143_(SupplyContainerBlock.CONTENTS));
        assertTrue(player.m_21205_().m_41619_());

        // One nail in by hand; sneaking moves the whole stack up to capacity (through CommonEvents).
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.NAILS.get(), 10));
        player.interactBlock(InteractionHand.MAIN_HAND, onBox);
        // Without sneaking only one nail goes in: 60 + 1 = 61, leaving 9 in hand.
        assertEquals(61, level.m_8055_(pos).m_61143_(SupplyContainerBlock.CONTENTS));
        player.m_20260_(true);
        player.interactBlock(InteractionHand.MAIN_HAND, onBox);
        // Sneaking fills up to the capacity of 64, so 3 more go in and 9 - 3 = 6 remain.
        assertEquals(64, level.m_8055_(pos).m_61143_(SupplyContainerBlock.CONTENTS));
        assertEquals(6, player.m_21205_().m_41613_());
        // Another item neither goes in nor takes out.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SCREWS.get()));
        player.interactBlock(InteractionHand.MAIN_HAND, onBox);
        // Screws match no content, so CONTENTS stays at 64.
        assertEquals(64, level.m_8055_(pos).m_61143_(SupplyContainerBlock.CONTENTS));

        // An empty hand takes one out, sneaking a stack's worth.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_20260_(false);
        player.interactBlock(InteractionHand.MAIN_HAND, onBox);
        // An empty hand without sneaking takes one nail: 64 - 1 = 63.
        assertEquals(63, level.m_8055_(pos).m_61143_(SupplyContainerBlock.CONTENTS));
        // The hand is emptied again so that the sneaking click also starts from an empty hand.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_20260_(true);
        // A sneaking take gives up to a stack, so all 63 move to the hand and the box reaches 0.
        player.interactBlock(InteractionHand.MAIN_HAND, onBox);
        player.m_20260_(false);
        assertEquals(0, level.m_8055_(pos).m_61143_(SupplyContainerBlock.CONTENTS));
        assertEquals(63, player.m_21205_().m_41613_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.NAILS.get(), 5));
        player.m_20260_(true);
        // Puts the 5 nails back by sneaking, so the box holds 5 when it is broken.
        player.interactBlock(InteractionHand.MAIN_HAND, onBox);
        player.m_20260_(false);

        // Broken, it drops as an item carrying its count, which comes back when placed again.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertTrue(player.breakBlock(pos));
        assertSame(Blocks.f_50016_, level.m_8055_(pos).m_60734_());
        // Searches the cell grown by 2 each way; exactly one item entity must be in it.
        List<ItemEntity> drops = level.m_6443_(ItemEntity.class, new AABB(pos).m_82400_(2), e -> true);
        assertEquals(1, drops.size());
        ItemStack dropped = drops.get(0).m_32055_();
        // The dropped stack carries the 5 as charges. A copy placed on the floor again brings
        // CONTENTS back to 5.
        assertEquals(5, charges(dropped));
        player.m_21008_(InteractionHand.MAIN_HAND, dropped.m_41777_());
        player.interactBlock(InteractionHand.MAIN_HAND, onFloor);
        assertSame(ModBlocks.BOX_OF_NAILS.get(), level.m_8055_(pos).m_60734_());
        assertEquals(5, level.m_8055_(pos).m_61143_(SupplyContainerBlock.CONTENTS));
    }

    @Test
    void boxItemAbsorbsAndGivesOutNailsInTheInventory() {
        ServerPlayer player = StandInLauncher.joinWorld("sorter");
        SupplyContainerItem item = (SupplyContainerItem) ModItems.BOX_OF_NAILS.get();
        // A slot over inventory index 9; the click handlers below act on its stack.
        Slot slot = new Slot(player.m_150109_(), 9, 0, 0);
        ItemStack box = box(60);

        // Right-clicking the box onto a nail stack takes what fits; the rest stays in the slot.
        slot.m_5852_(new ItemStack(ModItems.NAILS.get(), 10));
        // SECONDARY with the box over a 10-nail slot: 4 fit (60 to 64), so 6 stay in the slot.
        assertTrue(item.m_142207_(box, slot, ClickAction.SECONDARY, player));
        assertEquals(64, charges(box));
        assertEquals(6, slot.m_7993_().m_41613_());
        // With the box at 64 nothing fits, and a PRIMARY click also returns false.
        assertTrue(!item.m_142207_(box, slot, ClickAction.SECONDARY, player), "a full box takes nothing");
        assertTrue(!item.m_142207_(box, slot, ClickAction.PRIMARY, player));

        // Onto an empty slot it gives out up to a stack.
        slot.m_5852_(ItemStack.f_41583_);
        // Over an empty slot the box hands out 64 nails, one full stack, and drops to 0.
        assertTrue(item.m_142207_(box, slot, ClickAction.SECONDARY, player));
        assertEquals(64, slot.m_7993_().m_41613_());
        assertEquals(0, charges(box));

        // A carried nail stack clicked onto the box goes in; an empty cursor takes them out again.
        ItemStack carried = new ItemStack(ModItems.NAILS.get(), 3);
        // An array, so that the anonymous SlotAccess can replace the cursor stack and the test can
        // read it back.
        ItemStack[] cursor = { carried };
        SlotAccess access = new SlotAccess() {
            public ItemStack m_142196_() { return cursor[0]; }
            public boolean m_142104_(ItemStack stack) { cursor[0] = stack; return true; }
        };
        slot.m_5852_(box);
        // With the box in the slot, the 3 carried nails go in and the carried stack itself ends up
        // empty.
        assertTrue(item.m_142305_(box, carried, slot, ClickAction.SECONDARY, player, access));
        assertEquals(3, charges(box));
        assertTrue(carried.m_41619_());
        // An empty carried stack takes the 3 back out. They arrive through access, so cursor[0]
        // holds them.
        assertTrue(item.m_142305_(box, ItemStack.f_41583_, slot, ClickAction.SECONDARY, player, access));
        assertEquals(3, cursor[0].m_41613_());
        assertEquals(0, charges(box));

        List<Component> tooltip = new ArrayList<>();
        item.m_7373_(box(12), player.m_9236_(), tooltip, TooltipFlag.f_256752_);
        // The second tooltip entry must be the stored message, with the count 12 and the capacity
        // 64 as its arguments.
        assertEquals("tooltip.sa_core.supply_container.stored", ((MutableComponent) tooltip.get(1)).translationKey());
        assertEquals(List.of(12, 64), List.of(((MutableComponent) tooltip.get(1)).translationArgs()));
    }
}
