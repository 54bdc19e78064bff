/*
 * Drives the mod's generators through a launched game. A player joins, a generator is set at GEN,
 * and then items, clicks on its screen and server ticks are fed to it. Each test then checks
 * stored energy, fuel, lit state, sounds and HUD messages. The join, use, clickPower and tick
 * helpers share the level and player fields, so join must run first in each test. assertHud reads
 * the HUD by clearing the open screen for one draw. Config edits are written to the TOML file and
 * reloaded, and the gasoline test writes the file text back in a finally block.
 */
package com.talnetro.sacore.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.client.screen.GeneratorManualScreen;
import com.talnetro.sacore.client.screen.GeneratorScreen;
import com.talnetro.sacore.content.block.GeneratorBlock;
import com.talnetro.sacore.content.block.entity.GeneratorBlockEntity;
import com.talnetro.sacore.content.block.entity.RecyclerBlockEntity;
import com.talnetro.sacore.content.item.custom.GeneratorManualItem;
import com.talnetro.sacore.content.item.custom.JerryCanItem;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;
import com.talnetro.sacore.system.energy.SAEnergyTransfer;
import com.talnetro.sacore.system.liquid.SALiquidTankHelper;
import com.talnetro.sacore.system.network.SACoreNetwork;
import com.talnetro.sacore.system.network.ServerboundGeneratorManualStudyPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GeneratorTest {
    /**
     * Every test places its generator here. useHeld aims at its top face, and join stands the
     * player at (0.5, 1, 2.5), two blocks along z from it.
     */
    static final BlockPos GEN = new BlockPos(0, 0, 0);

    /**
     * Set by join and replaced after a respawn; all the helpers below read these, so each test
     * calls join before anything else.
     */
    ServerLevel level;
    ServerPlayer player;
    final Minecraft mc = Minecraft.m_91087_();

    @BeforeAll
    static void start() {
        StandInGame.start();
    }

    /**
     * Joins a world under the given name, sets the block's default state at GEN and casts whatever
     * block entity the level then holds there; the cast fails if the block makes no
     * GeneratorBlockEntity.
     */
    GeneratorBlockEntity join(String name, Block generator) {
        player = StandInLauncher.joinWorld(name);
        level = StandInLauncher.serverLevel();
        player.m_6034_(0.5, 1, 2.5);
        level.m_46597_(GEN, generator.m_49966_());
        return (GeneratorBlockEntity) level.m_7702_(GEN);
    }

    void use(Item held) {
        // A null item clears the main hand; with an empty hand the click opens the generator
        // screen, once the player is allowed to use it.
        player.m_21008_(InteractionHand.MAIN_HAND, held == null ? ItemStack.f_41583_ : new ItemStack(held));
        useHeld();
    }

    void useHeld() {
        // Clicks the centre of GEN's top face with the main hand, so whatever stack is held is
        // used on the block.
        player.interactBlock(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 1, 0.5), Direction.UP, GEN, false));
    }

    /** Left click on the power button of the open generator screen. */
    void clickPower() {
        GeneratorScreen screen = assertInstanceOf(GeneratorScreen.class, mc.f_91080_);
        boolean solid = screen.m_6262_().isSolidFuelGenerator();
        // The 176 by 166 image is centred, so on a 320-wide screen left is (320 - 176) / 2 = 72.
        // The power button sits at (150, 8) from that corner in the solid layout and at (25, 45)
        // in the gasoline one.
        int left = (screen.f_96543_ - 176) / 2, top = (screen.f_96544_ - 166) / 2;
        // The click must be handled, or the test stops here before it reads the enabled flag.
        assertTrue(screen.m_6375_(left + (solid ? 150 : 25), top + (solid ? 8 : 45), 0));
    }

    void tick(int ticks) {
        // Each step advances the game one tick, so the burn and transfer numbers below are per
        // tick.
        for (int i = 0; i < ticks; i++) StandInLauncher.tick();
    }

    /** The HUD, drawn with no screen in front of it, shows this message. */
    void assertHud(String key, Object... args) {
        Screen open = mc.f_91080_;
        // The open screen is set aside so only the HUD layer is drawn, then put back so later
        // clicks still reach it.
        mc.f_91080_ = null;
        String hud = mc.renderGuiStandIn(0).strings.stream().map(GuiGraphics.DrawnString::text).collect(Collectors.joining("|"));
        mc.f_91080_ = open;
        // The key is formatted with its arguments before the search, and the whole HUD text
        // becomes the failure message.
        assertTrue(hud.contains(Component.m_237110_(key, args).getString()), hud);
    }

    boolean lit() {
        // Reads LIT from the server's block state, not from the block entity.
        return level.m_8055_(GEN).m_61143_(GeneratorBlock.LIT);
    }

    @Test
    void solidFuelGeneratorBurnsFurnaceFuelFromThePowerButtonAndFeedsItsNeighbour() {
        GeneratorBlockEntity gen = join("solid", ModBlocks.SOLID_FUEL_GENERATOR.get());
        // Opens the screen with an empty hand; with no fuel, the power button leaves the generator
        // off.
        use(null);
        clickPower();
        assertFalse(gen.isGeneratorEnabled());
        // The refusal waits while the screen stays open, longer than its 30 ticks, and is seen once it closes.
        tick(40);
        mc.m_91152_(null);
        assertHud("message.sa_core.generator.no_fuel");
        use(null);

        // Rags (a fuel of the mod, 50 ticks) go into the fuel slot by shift-click from the hotbar.
        player.m_150109_().m_6836_(0, new ItemStack(ModItems.RAGS.get()));
        // The rags were put in inventory slot 0, which this menu shows as slot 28; the shift-click
        // moves them into generator slot 0.
        player.f_36096_.m_7648_(player, 28);
        assertSame(ModItems.RAGS.get(), gen.getItemHandler().getStackInSlot(0).m_41720_());
        clickPower();
        assertTrue(gen.isGeneratorEnabled());
        assertTrue(level.playedSounds.contains("sa_core:startgenerator@0,0,0"), level.playedSounds.toString());
        tick(10);
        // Ten ticks of a 50-tick fuel leave 40, and 200 FE over ten ticks means 20 FE a tick.
        assertEquals(40, gen.getBurnTime());
        assertEquals(50, gen.getMaxBurnTime());
        assertEquals(200, gen.getEnergyStored());
        assertTrue(lit());

        // A recycler placed beside it takes all that is stored, then 20 FE a tick.
        level.m_46597_(GEN.m_122029_(), ModBlocks.RECYCLER.get().m_49966_());
        RecyclerBlockEntity recycler = (RecyclerBlockEntity) level.m_7702_(GEN.m_122029_());
        tick(1);
        // On its first tick beside the recycler, the generator passes on its stored 200 plus that
        // tick's 20, so the recycler holds 220 and nothing is left.
        assertEquals(0, gen.getEnergyStored());
        assertEquals(220, recycler.getEnergyStored());
        tick(40);
        // The rags had 39 ticks left, giving 39 × 20 = 780 more for 1000 in all; the 40th tick
        // finds no fuel, so the burn time is 0.
        assertEquals(1000, recycler.getEnergyStored());
        assertEquals(0, gen.getBurnTime());

        // Coal next: 1600 ticks.
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42413_));
        player.f_36096_.m_7648_(player, 28);
        tick(1);
        // The coal is taken on the next tick: one of its 1600 ticks is burnt and another 20 FE is
        // passed on, 1000 + 20 = 1020.
        assertEquals(1599, gen.getBurnTime());
        assertEquals(1600, gen.getMaxBurnTime());
        assertEquals(1020, recycler.getEnergyStored());

        clickPower();
        assertFalse(gen.isGeneratorEnabled());
        assertFalse(lit());
        assertTrue(level.playedSounds.contains("sa_core:stopgenerator@0,0,0"), level.playedSounds.toString());
        tick(5);
        // Once switched off, neither the burn time nor the neighbour's energy moves over the next
        // five ticks.
        assertEquals(1599, gen.getBurnTime());
        assertEquals(1020, recycler.getEnergyStored());
    }

    /**
     * For each key, a multiline regex anchored at a line start keeps the indentation and " = " in
     * group 1 and replaces the digits after it. A key with no matching line is left as it was, and
     * a value written with a minus sign would not match \d+. The configs are reloaded once, after
     * all keys are written.
     */
    static void editConfig(Map<String, Integer> values) throws Exception {
        Path file = StandInLauncher.configFile("survivorsarsenal/sa_core.toml");
        String text = Files.readString(file);
        for (var e : values.entrySet()) text = text.replaceAll("(?m)^(\\s*" + e.getKey() + " = )\\d+", "$1" + e.getValue());
        Files.writeString(file, text);
        StandInLauncher.reloadConfigs();
    }

    @Test
    void gasolineGeneratorTakesGasolineOnlyAndBurnsItByTheConfig() throws Exception {
        Path file = StandInLauncher.configFile("survivorsarsenal/sa_core.toml");
        // The text is kept before any edit so the finally block can write it back whichever
        // assertion fails.
        String original = Files.readString(file);
        try {
            // With these values a start needs 1500 mB, and each tick burns 250 mB for 300 FE. A
            // zero idle delay lets the generator go dark as soon as the fuel runs out.
            editConfig(Map.of("minStartFluidMb", 1500, "mbPerTick", 250, "energyPerTick", 300, "idleShutdownDelayTicks", 0));
            GeneratorBlockEntity gen = join("gas", ModBlocks.GENERATOR.get());
            // The gasoline generator refuses a player who has not learned it, so the manual is
            // marked learned first.
            GeneratorManualItem.setLearnedGenerator(player, true);

            // A jerry can gives 1000 mB a click.
            ItemStack can = new ItemStack(ModItems.JERRY_CAN.get());
            JerryCanItem.fillGasoline(can, 3000);
            player.m_21008_(InteractionHand.MAIN_HAND, can);
            useHeld();
            // 1000 of the can's 3000 mB moved in one click; the HUD shows that amount against the
            // 8000 mB tank.
            assertEquals(1000, gen.getFluidAmount());
            assertEquals(2000, SALiquidTankHelper.getAmount(can));
            assertHud("message.sa_core.generator.filled", 1000, 8000);
            // Filling from the can opens no screen.
            assertEquals(null, mc.f_91080_);

            // Water, from a can or a bucket, is not a valid fuel.
            ItemStack water = new ItemStack(ModItems.JERRY_CAN.get());
            SALiquidTankHelper.fill(water, SALiquidTankHelper.WATER, 1000, 5000);
            player.m_21008_(InteractionHand.MAIN_HAND, water);
            useHeld();
            assertHud("message.sa_core.generator.invalid_fuel");
            // The refused water can keeps its 1000 mB.
            assertEquals(1000, SALiquidTankHelper.getAmount(water));
            // The bucket used here stays in the hand unchanged, and the tank stays at 1000 mB.
            use(Items.f_42447_);
            assertSame(Items.f_42447_, player.m_21205_().m_41720_());
            assertEquals(1000, gen.getFluidAmount());

            // 1000 mB is under minStartFluidMb: the power button is refused.
            use(null);
            clickPower();
            assertFalse(gen.isGeneratorEnabled());
            assertHud("message.sa_core.generator.no_fuel");

            mc.m_91152_(null);
            use(ModItems.GASOLINE_BUCKET.get());
            // The gasoline bucket is emptied into the tank, leaving f_42446_ in the hand and
            // raising the tank from 1000 to 2000 mB, over the 1500 needed.
            assertSame(Items.f_42446_, player.m_21205_().m_41720_());
            assertEquals(2000, gen.getFluidAmount());

            use(null);
            clickPower();
            assertTrue(gen.isGeneratorEnabled());
            tick(1);
            // One tick burns 250 mB and stores 300 FE: 2000 - 250 = 1750.
            assertEquals(1750, gen.getFluidAmount());
            assertEquals(300, gen.getEnergyStored());
            tick(7);
            // After eight ticks in all, 8 × 250 = 2000 mB are gone and 8 × 300 = 2400 FE are
            // stored.
            assertEquals(0, gen.getFluidAmount());
            assertEquals(2400, gen.getEnergyStored());
            assertTrue(lit());
            // Out of fuel: no more energy, and dark at once with no idle delay.
            tick(3);
            assertEquals(2400, gen.getEnergyStored());
            assertFalse(lit());
            // The block update carried the saved energy compound and the tank to the client's copy.
            GeneratorBlockEntity client = (GeneratorBlockEntity) mc.f_91073_.m_7702_(GEN);
            assertEquals(2400, client.getEnergyStored());
            // The enabled flag stays set on the client copy even though the block has gone dark.
            assertTrue(client.isGeneratorEnabled());
        } finally {
            // Puts the original config text back and reloads it, so other tests see the defaults.
            Files.writeString(file, original);
            StandInLauncher.reloadConfigs();
        }
    }

    @Test
    void energyTransferMovesWhatTheTargetTakes() {
        GeneratorBlockEntity gen = join("transfer", ModBlocks.GENERATOR.get());
        BlockPos target = new BlockPos(5, 0, 0);
        level.m_46597_(target, ModBlocks.RECYCLER.get().m_49966_());
        RecyclerBlockEntity recycler = (RecyclerBlockEntity) level.m_7702_(target);
        // Data slot 0 is set to 2000, and the assertions below show that it is the stored energy.
        gen.getData().m_8050_(0, 2000);

        // The recycler takes at most 500 a call.
        assertEquals(500, SAEnergyTransfer.transfer(level, GEN, target, 800));
        assertEquals(1500, gen.getEnergyStored());
        assertEquals(500, recycler.getEnergyStored());
        // 200 is under the recycler's cap, so all of it moves: 1500 - 200 = 1300.
        assertEquals(200, SAEnergyTransfer.transfer(level, GEN, target, 200));
        assertEquals(1300, gen.getEnergyStored());

        // Wrong way round, same place, nothing there, no budget: nothing moves.
        assertFalse(SAEnergyTransfer.canExtract(level, target));
        // The recycler gives no energy and the generator takes none, so a transfer from the
        // recycler back to the generator moves nothing.
        assertFalse(SAEnergyTransfer.canReceive(level, GEN));
        assertEquals(0, SAEnergyTransfer.transfer(level, target, GEN, 100));
        assertEquals(0, SAEnergyTransfer.transfer(level, GEN, GEN, 100));
        assertEquals(0, SAEnergyTransfer.transfer(level, GEN, new BlockPos(9, 0, 0), 100));
        assertEquals(0, SAEnergyTransfer.transfer(level, GEN, target, 0));
        assertEquals(1300, gen.getEnergyStored());
        // 500 + 200 = 700; none of the refused calls changed either store.
        assertEquals(700, recycler.getEnergyStored());
    }

    /** Where each word lies in its grid: {startRow, startCol, endRow, endCol}, as a player would find it. */
    static final int[][][] WORDS = {
        {{0, 0, 0, 3}, {4, 6, 1, 6}, {4, 0, 7, 3}},
        {{1, 0, 1, 4}, {0, 1, 0, 6}, {2, 2, 2, 6}},
        {{0, 0, 0, 3}, {1, 6, 4, 6}, {2, 0, 6, 4}}
    };

    /**
     * Reads an int field declared on AbstractContainerScreen by its name through reflection;
     * setAccessible lets the test read it whatever its access, to get the screen image's corner.
     */
    static int corner(AbstractContainerScreen<?> screen, String field) throws Exception {
        Field f = AbstractContainerScreen.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.getInt(screen);
    }

    @Test
    void manualTheoryByWordSearchThenPracticeOnTheGeneratorIsLearnedForGood() throws Exception {
        join("student", ModBlocks.GENERATOR.get());
        use(null);
        assertNull(mc.f_91080_);
        // Without having learned the generator, an empty hand opens nothing and the HUD asks for
        // the manual.
        assertHud("message.sa_core.generator.manual_required");
        use(ModItems.GENERATOR_MANUAL.get());
        // Using the manual on the generator before the theory is done only gives a message.
        assertHud("message.sa_core.generator_manual.theory_required");

        // Using the manual in the air opens its screen.
        player.useItem(InteractionHand.MAIN_HAND);
        GeneratorManualScreen screen = assertInstanceOf(GeneratorManualScreen.class, mc.f_91080_);
        int left = corner(screen, "f_97735_"), top = corner(screen, "f_97736_");
        for (int section = 0; section < 3; section++) {
            // A click at (189, 222) from the corner must be handled before each section's words
            // are found.
            assertTrue(screen.m_6375_(left + 189, top + 222, 0));
            for (int[] w : WORDS[section]) {
                // Grid cells are 10 pixels apart from (36, 82), with the column on x and the row
                // on y. For section 0's first word {0, 0, 0, 3}, the press lands at (36, 82) and
                // the drag and release at (66, 82).
                assertTrue(screen.m_6375_(left + 36 + w[1] * 10, top + 82 + w[0] * 10, 0));
                screen.m_7979_(left + 36 + w[3] * 10, top + 82 + w[2] * 10, 0, 0, 0);
                assertTrue(screen.m_6348_(left + 36 + w[3] * 10, top + 82 + w[2] * 10, 0));
            }
            // Because + binds before <<, this is (1 << (section + 1)) - 1, so after sections 0, 1
            // and 2 the mask is 1, 3 and then 7.
            assertEquals((1 << section + 1) - 1, GeneratorManualItem.getStudyMask(player));
            assertHud("message.sa_core.generator_manual.section_complete", section + 1, 3);
        }
        // Finishing the theory alone does not make the player learned.
        assertFalse(GeneratorManualItem.hasLearnedGenerator(player));
        String page = drawn(mc.renderGuiStandIn(0));
        for (String part : List.of("CHECK", Component.m_237110_("screen.sa_core.generator_manual.progress", 3, 3).getString(),
                "sa_core:textures/gui/generator_manual.png"))
            assertTrue(page.contains(part), page);

        mc.m_91152_(null);
        // With the manual still in hand, using it on the generator after the theory completes the
        // practice.
        useHeld();
        assertTrue(GeneratorManualItem.hasLearnedGenerator(player));
        assertHud("message.sa_core.generator_manual.qualified");

        // The learned flag survives a respawn. The field is swapped so that use acts as the new
        // player, whose empty hand then opens the generator screen.
        ServerPlayer reborn = StandInLauncher.respawn();
        assertTrue(GeneratorManualItem.hasLearnedGenerator(reborn));
        player = reborn;
        use(null);
        assertTrue(mc.f_91080_ instanceof GeneratorScreen);
    }

    @Test
    void studyPacketRecordsSectionsOnlyInOrderAndOnce() {
        join("packets", ModBlocks.GENERATOR.get());
        SACoreNetwork.sendToServer(new ServerboundGeneratorManualStudyPacket(1));
        SACoreNetwork.sendToServer(new ServerboundGeneratorManualStudyPacket(3));
        // Section 1 before 0, section 3 past the last one and a negative section are all refused,
        // so the mask stays 0.
        SACoreNetwork.sendToServer(new ServerboundGeneratorManualStudyPacket(-1));
        assertEquals(0, GeneratorManualItem.getStudyMask(player));
        SACoreNetwork.sendToServer(new ServerboundGeneratorManualStudyPacket(0));
        // Section 2 still comes before 1, so only bit 0 is set.
        SACoreNetwork.sendToServer(new ServerboundGeneratorManualStudyPacket(2));
        assertEquals(0b001, GeneratorManualItem.getStudyMask(player));
        int sounds = level.playedSounds.size();
        SACoreNetwork.sendToServer(new ServerboundGeneratorManualStudyPacket(0));
        // Repeating a recorded section plays no sound, which the unchanged count shows.
        assertEquals(sounds, level.playedSounds.size());

        // Practice before the theory is done does nothing; a learned player takes no more sections.
        assertFalse(GeneratorManualItem.completePracticalTraining(player));
        SACoreNetwork.sendToServer(new ServerboundGeneratorManualStudyPacket(1));
        SACoreNetwork.sendToServer(new ServerboundGeneratorManualStudyPacket(2));
        assertTrue(GeneratorManualItem.completePracticalTraining(player));
        assertFalse(GeneratorManualItem.completePracticalTraining(player));
    }

    /**
     * Joins every drawn string, then each distinct blitted texture id, all with "|", so a single
     * contains check can look for text and textures alike.
     */
    static String drawn(GuiGraphics g) {
        return g.strings.stream().map(GuiGraphics.DrawnString::text).collect(Collectors.joining("|")) + "|"
                + g.blits.stream().map(b -> b.texture().toString()).distinct().collect(Collectors.joining("|"));
    }

    @Test
    void generatorScreenDrawsTheSolidAndTheGasolineLayout() {
        join("solid screen", ModBlocks.SOLID_FUEL_GENERATOR.get());
        use(null);
        String solid = drawn(mc.renderGuiStandIn(0));
        for (String part : List.of("Fuel Generator", "Offline", "0 / 20k FE", "sa_core:textures/gui/generator_solid_gui.png"))
            assertTrue(solid.contains(part), solid);
        // The solid layout draws nothing mentioning gasoline.
        assertFalse(solid.contains("gasoline"), solid);

        join("gas screen", ModBlocks.GENERATOR.get());
        GeneratorManualItem.setLearnedGenerator(player, true);
        use(ModItems.GASOLINE_BUCKET.get());
        use(null);
        clickPower();
        tick(1);
        GeneratorScreen screen = (GeneratorScreen) mc.f_91080_;
        // The mouse over the tank strip shows its fill.
        mc.guiMouseX = (screen.f_96543_ - 176) / 2 + 80;
        mc.guiMouseY = (screen.f_96544_ - 166) / 2 + 25;
        GuiGraphics g = mc.renderGuiStandIn(0);
        // The mouse is reset so later draws show no tooltip.
        mc.guiMouseX = mc.guiMouseY = 0;
        String gas = drawn(g);
        for (String part : List.of("Gasoline Generator", "Online", "120 / 100k FE", "sa_core:textures/gui/generator_gasoline_gui.png",
                "sa_core:block/liquid/gasoline_still"))
            assertTrue(gas.contains(part), gas);
        // One tick after switching on, the tank holds 999 of its 8000 mB, and that is the
        // tooltip's only line.
        assertEquals(List.of(Component.m_237110_("screen.sa_core.generator.fluid", 999, 8000).getString()), g.tooltips.get(0).lines());
    }

    @Test
    void litGeneratorLoopsItsSoundOnTheClientUntilItGoesDark() {
        join("loop", ModBlocks.SOLID_FUEL_GENERATOR.get());
        // The block entity is taken from the client's level, where the sound loop is kept.
        GeneratorBlockEntity client = (GeneratorBlockEntity) mc.f_91073_.m_7702_(GEN);
        use(null);
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42413_));
        player.f_36096_.m_7648_(player, 28);
        clickPower();
        tick(2);
        // After two ticks, the client's copy of the block state shows LIT.
        assertTrue(mc.f_91073_.m_8055_(GEN).m_61143_(GeneratorBlock.LIT));
        assertTrue(client.isSoundPlaying());
        // The last sound started on the client is taken as the loop.
        var loop = mc.m_91106_().played.get(mc.m_91106_().played.size() - 1);
        assertEquals("sa_core:generator_loop", loop.m_7904_().toString());
        assertTrue(mc.m_91106_().playing.contains(loop));

        clickPower();
        // Twenty ticks after the power button turns it off, the loop has been stopped and is no
        // longer playing.
        tick(20);
        assertFalse(client.isSoundPlaying());
        assertFalse(mc.m_91106_().playing.contains(loop));
    }
}
