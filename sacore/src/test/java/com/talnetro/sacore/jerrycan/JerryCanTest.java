package com.talnetro.sacore.jerrycan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.content.item.custom.JerryCanItem;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModFluids;
import com.talnetro.sacore.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JerryCanTest {
    /**
     * WATER and GASOLINE are three blocks apart on x at y 0, both over the row join() lays, so a
     * use aimed at one source does not reach the other.
     */
    private static final BlockPos WATER = new BlockPos(0, 0, 0);
    private static final BlockPos GASOLINE = new BlockPos(3, 0, 0);

    private ServerLevel level;
    private ServerPlayer player;

    @BeforeAll
    static void start() {
        StandInGame.start();
    }

    private void join() {
        player = StandInLauncher.joinWorld("can");
        level = StandInLauncher.serverLevel();
        // The row runs from x -1 to 4, one block past each test position, at y -1, directly under
        // the y 0 row where the sources are set.
        for (int x = -1; x <= 4; x++) level.m_46597_(new BlockPos(x, -1, 0), Blocks.f_50075_.m_49966_());
    }

    /** Right-click in the air while standing over pos and looking straight down. */
    private InteractionResult useAbove(BlockPos pos) {
        // Only x and z come from pos; the fixed height of 1.2 and the angle of 90 aim the use
        // straight down at the block at y 0, centred on its column.
        player.m_7678_(pos.m_123341_() + 0.5, 1.2, pos.m_123343_() + 0.5, 0, 90);
        return player.useItem(InteractionHand.MAIN_HAND);
    }

    private static void assertHud(String key) {
        // Every string drawn in one GUI frame is joined with "|", so the whole HUD can be searched
        // at once and is printed as the failure message when the key's text is missing.
        String hud = Minecraft.m_91087_().renderGuiStandIn(0).strings.stream()
                .map(GuiGraphics.DrawnString::text).collect(Collectors.joining("|"));
        assertTrue(hud.contains(Component.m_237115_(key).getString()), hud);
    }

    private static String nbt(ItemStack can) {
        // A stack with no tag reads "-"; once a tag exists both keys are read, so an emptied can
        // that keeps its tag yields the form checked against "=0" below.
        return can.m_41782_() ? can.m_41783_().m_128461_("sa_core_liquid") + "=" + can.m_41783_().m_128451_("sa_core_liquid_amount") : "-";
    }

    @Test
    void jerryCanCollectsPoursAndRefuses() {
        join();
        ItemStack can = new ItemStack(ModItems.JERRY_CAN.get());
        assertEquals(1, can.m_41741_());
        player.m_21008_(InteractionHand.MAIN_HAND, can);
        BlockState gasoline = ModBlocks.GASOLINE_BLOCK.get().m_49966_();
        level.m_46597_(WATER, Blocks.f_49990_.m_49966_());
        level.m_46597_(GASOLINE, gasoline);

        // Water source: 1000 mB in, the source block is gone.
        assertTrue(useAbove(WATER).m_19077_());
        assertEquals("minecraft:water=1000", nbt(can));
        assertTrue(level.m_8055_(WATER).m_60795_());
        assertTrue(can.m_41720_().m_142522_(can));
        // 3 is Math.round(13 * 1000 / 5000), with 2.6 rounded up, the same scale the gasoline loop
        // checks below.
        assertEquals(3, can.m_41720_().m_142158_(can));
        // This value belongs to water; the same call gives a different value once the can holds
        // gasoline.
        assertEquals(0x3F76E4, can.m_41720_().m_142159_(can));

        // Gasoline into a can of water: refused, source stays.
        assertEquals(InteractionResult.FAIL, useAbove(GASOLINE));
        assertHud("message.sa_core.jerry_can.cannot_mix");
        // The can already holds water, so the gasoline use returned FAIL with the HUD message, and
        // neither the tag nor the block changed.
        assertEquals("minecraft:water=1000", nbt(can));
        assertSame(gasoline, level.m_8055_(GASOLINE));

        // Sneak-right-click on the floor pours the water back as a source.
        player.m_20260_(true);
        // Sneaking is on only for this click and is switched off right after, so the later uses in
        // the loop are plain uses.
        BlockPos floor = WATER.m_7495_();
        // The hit is on the top face of floor, so the poured source lands in WATER's space, which
        // the collection above emptied.
        assertTrue(player.interactBlock(InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 0, 0.5), Direction.UP, floor, false)).m_19077_());
        player.m_20260_(false);
        assertTrue(level.m_6425_(WATER).m_76170_());
        assertFalse(can.m_41720_().m_142522_(can));
        // Emptied: liquid and amount keys are gone, the capacity stays pinned.
        assertEquals("=0", nbt(can));
        // The capacity key outlives the emptying, and it is why the fills below stop at exactly
        // 5000.
        assertEquals(5000, can.m_41783_().m_128451_("sa_core_liquid_capacity"));

        // Five gasoline sources fill the can to 5000.
        for (int i = 1; i <= 5; i++) {
            // The source is reset on every pass because each successful use removes it.
            level.m_46597_(GASOLINE, gasoline);
            assertTrue(useAbove(GASOLINE).m_19077_());
            assertEquals("sa_core:gasoline=" + i * 1000, nbt(can));
            // Worked values: 1000 to 5000 mB give round(2.6, 5.2, 7.8, 10.4, 13), that is 3, 5, 8,
            // 10 and 13.
            assertEquals(Math.round(13f * i / 5), can.m_41720_().m_142158_(can));
        }
        assertEquals(0xD6B24A, can.m_41720_().m_142159_(can));
        level.m_46597_(GASOLINE, gasoline);
        // With the can at 5000 of 5000, a sixth source is refused and its block stays in place.
        assertEquals(InteractionResult.FAIL, useAbove(GASOLINE));
        assertHud("message.sa_core.jerry_can.full");
        assertSame(gasoline, level.m_8055_(GASOLINE));

        // Lava is refused even with room in the can.
        assertEquals(1000, JerryCanItem.drainGasoline(can, 1000));
        // Draining 1000 mB left 4000, so this refusal cannot come from a full can. The lava
        // replaces the water source poured back at WATER.
        level.m_46597_(WATER, Blocks.f_49991_.m_49966_());
        assertEquals(InteractionResult.FAIL, useAbove(WATER));
        assertHud("message.sa_core.jerry_can.no_lava");
        assertEquals("sa_core:gasoline=4000", nbt(can));

        List<Component> tooltip = new ArrayList<>();
        // The three expected lines are the liquid name, the amount as 4000 of 5000 and the hint
        // for a filled can, compared as resolved strings.
        can.m_41720_().m_7373_(can, level, tooltip, TooltipFlag.f_256752_);
        assertEquals(List.of(Component.m_237110_("tooltip.sa_core.jerry_can.liquid", Component.m_237115_("liquid.sa_core.gasoline")),
                Component.m_237110_("tooltip.sa_core.jerry_can.amount", 4000, 5000),
                Component.m_237115_("tooltip.sa_core.jerry_can.use_filled")).stream().map(Component::getString).toList(),
                tooltip.stream().map(Component::getString).toList());
    }

    @Test
    void gasolineIsRegisteredAndPlaceableByBucket() {
        join();
        assertSame(ModFluids.GASOLINE.get(), BuiltInRegistries.FLUID.m_7745_(new ResourceLocation("sa_core", "gasoline")));
        assertSame(ModFluids.GASOLINE_FLUID_TYPE.get(), ModFluids.FLOWING_GASOLINE.get().getFluidType());
        assertEquals(750, ModFluids.GASOLINE_FLUID_TYPE.get().getDensity());
        assertFalse(ModFluids.GASOLINE_FLUID_TYPE.get().canSwim());
        assertSame(ModItems.GASOLINE_BUCKET.get(), ModFluids.GASOLINE.get().m_6859_());
        assertSame(ModFluids.FLOWING_GASOLINE.get(), ModFluids.GASOLINE.get().m_5615_());

        // The bucket pours a gasoline source on the floor and comes back empty.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GASOLINE_BUCKET.get()));
        // The bucket places a source at GASOLINE that is both the mod's block and the gasoline
        // source fluid.
        assertTrue(useAbove(GASOLINE).m_19077_());
        assertSame(ModBlocks.GASOLINE_BLOCK.get(), level.m_8055_(GASOLINE).m_60734_());
        assertTrue(level.m_6425_(GASOLINE).m_76170_());
        assertSame(ModFluids.GASOLINE.get(), level.m_6425_(GASOLINE).m_76152_());
        // The held item becomes Items.f_42446_, and the same use with it takes the source back
        // below.
        assertSame(Items.f_42446_, player.m_21205_().m_41720_());

        // An empty bucket takes it back.
        assertTrue(useAbove(GASOLINE).m_19077_());
        // Collecting turns the held item back into a gasoline bucket and leaves GASOLINE in the
        // same state the water collection left WATER in.
        assertSame(ModItems.GASOLINE_BUCKET.get(), player.m_21205_().m_41720_());
        assertTrue(level.m_8055_(GASOLINE).m_60795_());
    }

    @Test
    void staticGasolineHelpersKeepToOneLiquidAndTheCapacity() {
        // There is no join() call here: the static helpers only need a bare stack and the game
        // started in start().
        ItemStack can = new ItemStack(ModItems.JERRY_CAN.get());
        assertEquals(0, JerryCanItem.drainGasoline(can, 100));
        assertEquals(4500, JerryCanItem.fillGasoline(can, 4500));
        // Only 500 of the requested 1000 fit, because 4500 is already in a can of 5000.
        assertEquals(500, JerryCanItem.fillGasoline(can, 1000));
        // A full can takes nothing, not even 1 mB.
        assertEquals(0, JerryCanItem.fillGasoline(can, 1));
        // Draining more than the can holds returns only what was there, 5000, and leaves no liquid
        // id.
        assertEquals(5000, JerryCanItem.drainGasoline(can, 9000));
        assertNull(com.talnetro.sacore.system.liquid.SALiquidTankHelper.getLiquid(can));
        assertFalse(can.m_41720_().m_142522_(can));

        // Water in the can: gasoline neither fills nor drains it.
        ItemStack water = new ItemStack(ModItems.JERRY_CAN.get());
        // The water can is made by writing the same two tag keys that nbt() reads.
        water.m_41784_().m_128359_("sa_core_liquid", "minecraft:water");
        water.m_41784_().m_128405_("sa_core_liquid_amount", 2000);
        // A can holding another liquid is neither filled nor drained, and both helpers report 0.
        assertEquals(0, JerryCanItem.fillGasoline(water, 1000));
        assertEquals(0, JerryCanItem.drainGasoline(water, 1000));
        // A stale id with nothing in it is overwritten by a fill.
        water.m_41784_().m_128405_("sa_core_liquid_amount", 0);
        // With the amount at 0, the leftover water id no longer blocks a fill, and the fill writes
        // the gasoline id over it.
        assertEquals(1000, JerryCanItem.fillGasoline(water, 1000));
        assertEquals("sa_core:gasoline=1000", nbt(water));
    }
}
