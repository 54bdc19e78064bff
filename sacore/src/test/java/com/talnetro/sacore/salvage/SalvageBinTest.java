/*
 * Exercises the salvage bin through player clicks, through a hand-written copy of hopper
 * transfers, and through its static chance and level tables. Before each test a bin in the default
 * state is set at BIN, so its fill LEVEL and SALVAGE_TYPE start fresh; setBin jumps straight to a
 * chosen fill and type. The checks read back the block state, the player's inventory totals,
 * recorded level events, rendered HUD text and comparator output. The data pack is switched in
 * once before all tests and restored after all of them, and savedDataPackDir carries the returned
 * value between the two steps.
 */
package com.talnetro.sacore.salvage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.content.block.SalvageBinBlock;
import com.talnetro.sacore.content.block.SalvageBinBlock.SalvageType;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

/** The salvage bin, by hand and by hopper, with the recycling recipes the mod ships and, for results none of them has, this test's data pack (salvage/datapack). */
class SalvageBinTest {
    /**
     * Every test puts its bin here; click hits the bin's top face at (2.5, 65, 2.5).
     */
    private static final BlockPos BIN = new BlockPos(2, 64, 2);
    /**
     * Holds whatever useDataPack returned, only so that restore can pass it to restoreDataPack.
     */
    private static Path savedDataPackDir;
    private ServerPlayer player;
    private ServerLevel level;
    private SalvageBinBlock bin;

    @BeforeAll
    static void start() throws Exception {
        StandInGame.start();
        savedDataPackDir = StandInGame.useDataPack("/salvage/datapack");
    }

    @AfterAll
    static void restore() {
        StandInGame.restoreDataPack(savedDataPackDir);
    }

    @BeforeEach
    void join() {
        player = StandInLauncher.joinWorld("Salvager");
        level = StandInLauncher.serverLevel();
        bin = (SalvageBinBlock) ModBlocks.SALVAGE_BIN.get();
        // Replaces whatever the previous test left at BIN with a bin in the default state.
        level.m_46597_(BIN, bin.m_49966_());
    }

    private InteractionResult click(ItemStack held) {
        // The held stack is the same object the test keeps, so the test sees any shrinking the
        // click does to it.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return player.interactBlock(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(2.5, 65, 2.5), Direction.UP, BIN, false));
    }

    private BlockState state() {
        return level.m_8055_(BIN);
    }

    private void setBin(int fill, SalvageType type) {
        level.m_46597_(BIN, bin.m_49966_().m_61124_(SalvageBinBlock.LEVEL, fill).m_61124_(SalvageBinBlock.SALVAGE_TYPE, type));
    }

    private int count(Item item) {
        // Sums the counts of every matching stack in the inventory field, so items split over
        // several stacks still add up.
        return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    private static String hud() {
        // Joins all strings of one rendered frame into a single text, so a message can be found
        // with contains.
        return Minecraft.m_91087_().renderGuiStandIn(0).strings.stream().map(s -> s.text()).collect(Collectors.joining());
    }

    private static String text(String key, Object... args) {
        // Resolves the key with its arguments to plain text, to compare against the HUD text.
        return Component.m_237110_(key, args).getString();
    }

    @Test
    void fillingByHandToFullPaysOneItemOfTheTypeAndResets() {
        int clicks = 0;
        // The loop is capped at 200 clicks because each camera raises the fill only by chance;
        // reaching MAX_LEVEL ends it.
        while (state().m_61143_(SalvageBinBlock.LEVEL) < SalvageBinBlock.MAX_LEVEL && clicks < 200) {
            int before = state().m_61143_(SalvageBinBlock.LEVEL);
            ItemStack camera = new ItemStack(ModItems.CAMERA.get());
            // Each click must return CONSUME and use up the single camera, whether or not the fill
            // rises.
            assertEquals(InteractionResult.CONSUME, click(camera));
            clicks++;
            assertTrue(camera.m_41619_());
            int after = state().m_61143_(SalvageBinBlock.LEVEL);
            assertTrue(after == before || after == before + 1, before + " -> " + after); // 1 electric scrap: 30 %, +1
            if (before == 0 && after == 1) {
                // An empty hand shows the progress.
                assertEquals(InteractionResult.CONSUME, click(ItemStack.f_41583_));
                assertTrue(hud().contains(text("message.sa_core.salvage_bin.progress",
                        Component.m_237115_("salvage_type.sa_core.electric_scrap"), 1, 8)), hud());
            }
        }
        assertEquals(SalvageType.ELECTRIC_SCRAP, state().m_61143_(SalvageBinBlock.SALVAGE_TYPE));
        // Every inserted camera, whether or not it raised the fill, records one level event
        // starting with 1500@, so the event count equals clicks.
        assertEquals(clicks, level.levelEvents.stream().filter(e -> e.startsWith("1500@")).count());

        // A full bin pays on any click, even one holding another recyclable item.
        ItemStack cans = new ItemStack(ModItems.TIN_CAN.get(), 5);
        // The click's result is not checked, only the payout. The cans stay at 5, one electric
        // scrap reaches the inventory, and the bin returns to 0 and NONE.
        click(cans);
        assertEquals(5, cans.m_41613_());
        assertEquals(1, count(ModItems.ELECTRIC_SCRAP.get()));
        assertEquals(0, state().m_61143_(SalvageBinBlock.LEVEL));
        assertEquals(SalvageType.NONE, state().m_61143_(SalvageBinBlock.SALVAGE_TYPE));
    }

    @Test
    void hundredPercentItemsPayStraightToThePlayerAndLeaveTheBinAlone() {
        // Fill 3 of metal scrap, to show that a 100 % item changes neither the fill nor the type.
        setBin(3, SalvageType.METAL_SCRAP);
        ItemStack rags = new ItemStack(ModItems.RAGS.get(), 2);
        click(rags); // 7 plastic by count
        // One of the two rags is taken and paid out as one plastic. A count-7 result maps to 100 %
        // and 0 levels in the table tested below.
        assertEquals(1, rags.m_41613_());
        assertEquals(1, count(ModItems.PLASTIC.get()));
        assertEquals(3, state().m_61143_(SalvageBinBlock.LEVEL));
        assertEquals(SalvageType.METAL_SCRAP, state().m_61143_(SalvageBinBlock.SALVAGE_TYPE));
    }

    @Test
    void mixedTypesAndItemsWithoutASalvageRecipeAreRefused() {
        // An empty hand on an empty bin has no progress to show, so it gives PASS instead of the
        // CONSUME seen with a started bin.
        assertEquals(InteractionResult.PASS, click(ItemStack.f_41583_));
        setBin(3, SalvageType.METAL_SCRAP);
        ItemStack cameras = new ItemStack(ModItems.CAMERA.get(), 4);
        // Cameras yield electric scrap, which differs from the bin's metal scrap. The click is
        // still consumed, but all 4 cameras stay and the mixed message names the bin's type.
        assertEquals(InteractionResult.CONSUME, click(cameras));
        assertEquals(4, cameras.m_41613_());
        assertTrue(hud().contains(text("message.sa_core.salvage_bin.mixed", Component.m_237115_("salvage_type.sa_core.metal_scrap"))), hud());
        // No recycling recipe, or one whose result is no salvage type (iron ingot).
        ItemStack paper = new ItemStack(Items.f_42516_, 4);
        ItemStack wire = new ItemStack(ModItems.WIRE.get(), 4);
        click(paper);
        click(wire);
        // Neither stack loses an item, and the bin keeps fill 3 and its type.
        assertEquals(4, paper.m_41613_());
        assertEquals(4, wire.m_41613_());
        assertEquals(3, state().m_61143_(SalvageBinBlock.LEVEL));
        assertEquals(SalvageType.METAL_SCRAP, state().m_61143_(SalvageBinBlock.SALVAGE_TYPE));
    }

    @Test
    void chanceAndLevelsFollowTheRecyclingResult() {
        // Each row is {result count, chance percent, levels}. Counts 1-2 give 30 % and 1 level,
        // 3-4 give 50 % and 2, 5-6 give 70 % and 3, and 7 or more give 100 % and 0 levels, as 64
        // also shows.
        int[][] byCount = {{1, 30, 1}, {2, 30, 1}, {3, 50, 2}, {4, 50, 2}, {5, 70, 3}, {6, 70, 3}, {7, 100, 0}, {64, 100, 0}};
        for (int[] row : byCount) {
            ItemStack result = new ItemStack(ModItems.METAL_SCRAP.get(), row[0]);
            assertEquals(row[1], SalvageBinBlock.salvageChancePercentFor(result), "count " + row[0]);
            assertEquals(row[2], SalvageBinBlock.salvageLevelsFor(result), "count " + row[0]);
        }
        // Fixed items ignore the count.
        assertEquals(100, SalvageBinBlock.salvageChancePercentFor(new ItemStack(Items.f_42419_, 1)));
        assertEquals(70, SalvageBinBlock.salvageChancePercentFor(new ItemStack(Items.f_42401_, 1)));
        assertEquals(50, SalvageBinBlock.salvageChancePercentFor(new ItemStack(Items.f_42454_, 8)));
        assertEquals(2, SalvageBinBlock.salvageLevelsFor(new ItemStack(Items.f_42484_, 8)));
        for (SalvageType type : SalvageType.values()) {
            // Round trip for every type except NONE: the stack from createResult must map back to
            // the same type through fromResult.
            if (type != SalvageType.NONE) assertEquals(type, SalvageType.fromResult(type.createResult()));
        }
    }

    /** A hopper asks the block for its container at each transfer, as vanilla hoppers do. */
    private WorldlyContainer hopperTarget() {
        // The container is built from the current state on each call, so it has to be fetched
        // again after every change rather than kept.
        return bin.m_5840_(state(), level, BIN);
    }

    private boolean hopperPushDown(ItemStack stack) {
        WorldlyContainer target = hopperTarget();
        // Only slots offered to the top face count. If there are none, or the first refuses the
        // item from above, nothing moves and false is returned.
        int[] slots = target.m_7071_(Direction.UP);
        if (slots.length == 0 || !target.m_7155_(slots[0], stack, Direction.UP)) return false;
        // Moves exactly one item: the split shrinks the pushed stack by one, and the split-off
        // item goes into the slot before the change call.
        target.m_6836_(slots[0], stack.m_41620_(1));
        target.m_6596_();
        return true;
    }

    private int comparator() {
        return bin.m_6782_(state(), level, BIN);
    }

    @Test
    void hopperRoundFillsFromTheTopPaysAtTheBottomAndTheComparatorFollows() {
        // The first check requires bin.m_7278_ to be true for the bin's state.
        assertTrue(bin.m_7278_(state()));
        // An empty bin offers no slot to the bottom face, so there is nothing to pull yet.
        assertEquals(0, hopperTarget().m_7071_(Direction.DOWN).length);
        int pushes = 0;
        // pushes++ < 200 caps the loop, since each tin can raises the fill only by chance.
        while (state().m_61143_(SalvageBinBlock.LEVEL) < 8 && pushes++ < 200) {
            assertTrue(hopperPushDown(new ItemStack(ModItems.TIN_CAN.get()))); // 1 metal scrap: 30 %, +1
            int fill = state().m_61143_(SalvageBinBlock.LEVEL);
            // The comparator scales fill 0-8 to 0-15 with integer division. For example, fill 3
            // gives 45 / 8 = 5, and fill 8 gives 15.
            assertEquals(fill * 15 / 8, comparator());
            // Once it holds metal scrap, a hopper cannot push in another type.
            if (fill > 0 && fill < 8) assertFalse(hopperPushDown(new ItemStack(ModItems.CAMERA.get())));
        }
        assertEquals(15, comparator());
        // A full bin takes nothing more from above.
        assertFalse(hopperPushDown(new ItemStack(ModItems.TIN_CAN.get())));

        WorldlyContainer full = hopperTarget();
        int[] bottom = full.m_7071_(Direction.DOWN);
        // At fill 8 the bottom face offers a slot whose item can be taken. Pulling one metal scrap
        // empties the bin back to NONE and the comparator to 0.
        assertTrue(full.m_7157_(bottom[0], full.m_8020_(bottom[0]), Direction.DOWN));
        ItemStack pulled = full.m_7407_(bottom[0], 1);
        assertTrue(pulled.m_150930_(ModItems.METAL_SCRAP.get()) && pulled.m_41613_() == 1);
        assertEquals(SalvageType.NONE, state().m_61143_(SalvageBinBlock.SALVAGE_TYPE));
        assertEquals(0, comparator());

        // By hopper a 100 % item fills an empty bin (to pay at the bottom) and is refused by a started one.
        assertTrue(hopperPushDown(new ItemStack(ModItems.RAGS.get())));
        assertEquals(8, state().m_61143_(SalvageBinBlock.LEVEL));
        assertEquals(SalvageType.PLASTIC, state().m_61143_(SalvageBinBlock.SALVAGE_TYPE));
        // A bin already holding 1 of plastic refuses the rag, even though the type matches.
        setBin(1, SalvageType.PLASTIC);
        assertFalse(hopperPushDown(new ItemStack(ModItems.RAGS.get())));
    }
}
