/*
 * Tests the two-block recycler through the paths a player and a hopper use: placing the item,
 * breaking a half, the item and energy capabilities, the block's container, the menu and screen,
 * and saved tags. start() boots the game once, and join() puts the player near MAIN on both server
 * and client before each test. Each world test calls place() first. recycler(), items() and
 * progress() read the block entity at MAIN, while power() can feed either half. Time advances only
 * through tick(), so the tick counts below map to FE spent and progress made at 40 FE per tick.
 */
package com.talnetro.sacore.recycler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.client.screen.RecyclerScreen;
import com.talnetro.sacore.content.block.RecyclerBlock;
import com.talnetro.sacore.content.block.entity.RecyclerBlockEntity;
import com.talnetro.sacore.content.menu.RecyclerMenu;
import com.talnetro.sacore.content.recipe.RecyclerRecipe;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;
import com.talnetro.sacore.registry.ModRecipes;
import com.talnetro.sacore.system.event.RecyclerSoundInstance;

/** The two-block FE recycler, fed by the recycling recipes the mod ships, with no data pack. */
class RecyclerTest {
    /**
     * MAIN is where the recycler item is placed and where the block entity is read. The other
     * half's position comes from the placed FACING and is returned by place().
     */
    private static final BlockPos MAIN = new BlockPos(4, 64, 4);
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeAll
    static void start() {
        StandInGame.start();
    }

    @BeforeEach
    void join() {
        player = StandInLauncher.joinWorld("Recycler");
        level = StandInLauncher.serverLevel();
        // The client player is set to the same spot as the server one: centred on MAIN in x and
        // 3.5 blocks from it along z.
        player.m_6034_(MAIN.m_123341_() + 0.5, MAIN.m_123342_(), MAIN.m_123343_() + 3.5);
        Minecraft.m_91087_().f_91074_.m_6034_(MAIN.m_123341_() + 0.5, MAIN.m_123342_(), MAIN.m_123343_() + 3.5);
    }

    private static BlockHitResult hit(BlockPos pos) {
        // Aims at the centre of the top face of pos, as a click placing onto or opening that block
        // would.
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
    }

    /** Places a recycler at MAIN as the player does and returns its secondary position. */
    private BlockPos place() {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.RECYCLER.get()));
        player.interactBlock(InteractionHand.MAIN_HAND, hit(MAIN));
        BlockState state = level.m_8055_(MAIN);
        // The secondary half is one step from MAIN in the direction m_122428_ gives for the placed
        // FACING, so the offset is read from the state rather than fixed in the test.
        return MAIN.m_121945_(state.m_61143_(RecyclerBlock.FACING).m_122428_());
    }

    private RecyclerBlockEntity recycler() {
        return (RecyclerBlockEntity) level.m_7702_(MAIN);
    }

    private IItemHandler items(Direction side) {
        // Item and progress checks go through the block entity at MAIN. A null side asks for the
        // unsided handler, and a missing capability fails at once with IllegalStateException.
        return recycler().getCapability(ForgeCapabilities.ITEM_HANDLER, side).orElseThrow(IllegalStateException::new);
    }

    private void power(BlockPos half, int fe) {
        // The storage is taken from whichever half is given, through its east side. Each
        // receiveEnergy call accepts at most 500 FE, so the loop repeats until fe is used up; 4000
        // FE, for example, takes eight calls. fe must fit in the free capacity for the loop to
        // finish.
        IEnergyStorage energy = level.m_7702_(half).getCapability(ForgeCapabilities.ENERGY, Direction.EAST)
                .orElseThrow(IllegalStateException::new);
        while (fe > 0) fe -= energy.receiveEnergy(fe, false);
    }

    private static void tick(int times) {
        for (int i = 0; i < times; i++) StandInLauncher.tick();
    }

    private int progress() {
        // Reads the "progress" int from the tag m_5995_ returns; it stays 0 until a tick is paid
        // for with FE.
        return recycler().m_5995_().m_128451_("progress");
    }

    @Test
    void recyclingRecipesComeFromDataThroughTheRegisteredSerializer() {
        List<RecyclerRecipe> recipes = level.m_7465_().m_44013_(ModRecipes.RECYCLING_TYPE.get());
        // The mod's own data supplies seven recycling recipes without any data pack, and the list
        // is printed when the count differs.
        assertEquals(7, recipes.size(), recipes.toString());
        RecyclerRecipe can = (RecyclerRecipe) level.m_7465_().m_44043_(new ResourceLocation("sa_core", "recycling/tin_can")).orElseThrow();
        // The tin can's 100 ticks match the 100 ticks per can the FE test runs.
        assertEquals(100, can.cookTime());
        assertSame(RecyclerRecipe.Serializer.INSTANCE, BuiltInRegistries.RECIPE_SERIALIZER.m_7745_(new ResourceLocation("sa_core", "recycling")));
        // The client gets recipes through the serializer's network form.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Writing a recipe and reading it back through the network form has to keep the cook time,
        // the result stack and the ingredient.
        RecyclerRecipe.Serializer.INSTANCE.m_6178_(buf, can);
        RecyclerRecipe copy = RecyclerRecipe.Serializer.INSTANCE.m_8005_(can.id(), buf);
        assertEquals(100, copy.cookTime());
        assertTrue(ItemStack.m_41728_(can.result(), copy.result()));
        assertTrue(copy.ingredient().test(new ItemStack(ModItems.TIN_CAN.get())));
    }

    @Test
    void placingBuildsBothHalvesAndBreakingEitherRemovesBothWithContents() {
        BlockPos second = place();
        // Only the secondary half carries SECONDARY set; the half at MAIN has it clear.
        assertTrue(level.m_8055_(second).m_61143_(RecyclerBlock.SECONDARY));
        assertFalse(level.m_8055_(MAIN).m_61143_(RecyclerBlock.SECONDARY));
        // Placing used up the single held item.
        assertTrue(player.m_21205_().m_41619_());
        items(null).insertItem(0, new ItemStack(ModItems.WIRE.get(), 3), false);

        // Breaking the secondary half clears both positions and drops the contents held at MAIN,
        // here the 3 wire. The search box is MAIN grown by 2 on every side.
        player.breakBlock(second);
        assertTrue(level.m_8055_(MAIN).m_60795_() && level.m_8055_(second).m_60795_());
        List<ItemEntity> drops = level.m_6443_(ItemEntity.class, new AABB(MAIN).m_82400_(2), e -> true);
        assertTrue(drops.stream().anyMatch(e -> e.m_32055_().m_150930_(ModItems.WIRE.get()) && e.m_32055_().m_41613_() == 3), drops.toString());

        // No room for the second half: nothing is placed and the item stays in hand.
        level.m_46597_(second, Blocks.f_50075_.m_49966_());
        // With a block already in the secondary spot, the click at MAIN places nothing and the
        // held stack stays at 1.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.RECYCLER.get()));
        player.interactBlock(InteractionHand.MAIN_HAND, hit(MAIN));
        assertTrue(level.m_8055_(MAIN).m_60795_());
        assertEquals(1, player.m_21205_().m_41613_());
    }

    @Test
    void feRunsRecipesAndMetalScrapRollsTheNuggetBonus() {
        BlockPos second = place();
        // 4000 FE is 100 ticks at 40 FE, one camera's full run. It is fed through the secondary
        // half, and the storage read at MAIN uses it.
        power(second, 100 * 40); // through the secondary half
        items(null).insertItem(0, new ItemStack(ModItems.CAMERA.get()), false);
        // After 99 ticks the output is still empty while the state shows LIT; the 100th tick
        // finishes the camera.
        tick(99);
        assertTrue(items(null).getStackInSlot(1).m_41619_());
        assertTrue(level.m_8055_(MAIN).m_61143_(RecyclerBlock.LIT));
        tick(1);
        ItemStack out = items(null).getStackInSlot(1);
        assertTrue(out.m_150930_(ModItems.ELECTRIC_SCRAP.get()) && out.m_41613_() == 1, out.toString());
        assertTrue(items(null).getStackInSlot(0).m_41619_());
        // Exactly 4000 FE was spent, so nothing is left stored.
        assertEquals(0, recycler().getEnergyStored());
        assertTrue(items(null).getStackInSlot(2).m_41619_(), "only metal scrap has a bonus");

        // The output is cleared so the tin can run starts with slot 1 empty.
        items(null).extractItem(1, 64, false);
        items(null).insertItem(0, new ItemStack(ModItems.TIN_CAN.get(), 40), false);
        // Each can gets its own 4000 FE and 100 ticks. After 40 passes slot 1 holds 40, and the
        // nugget bonus in slot 2 varies, bounded by 3 per can and kept under 64.
        for (int can = 0; can < 40; can++) {
            power(MAIN, 100 * 40);
            tick(100);
        }
        assertEquals(40, items(null).getStackInSlot(1).m_41613_());
        ItemStack bonus = items(null).getStackInSlot(2);
        assertTrue(bonus.m_150930_(ModItems.SCRAP_NUGGET.get()) && bonus.m_41613_() <= 3 * 40 && bonus.m_41613_() < 64, bonus.toString());
        // One tick with an empty input turns LIT off.
        tick(1);
        assertFalse(level.m_8055_(MAIN).m_61143_(RecyclerBlock.LIT));
    }

    @Test
    void withoutFeOrRoomInTheOutputNothingProgresses() {
        place();
        IEnergyStorage energy = recycler().getCapability(ForgeCapabilities.ENERGY, null).orElseThrow(IllegalStateException::new);
        // The call is simulated, so nothing is stored by it.
        assertEquals(500, energy.receiveEnergy(1000, true), "at most 500 FE per call");
        // Extraction gives 0: FE only goes into this storage.
        assertEquals(0, energy.extractEnergy(100, false));
        items(null).insertItem(0, new ItemStack(ModItems.CAMERA.get()), false);
        // Ten ticks with a camera in the input but no FE make no progress and leave the block
        // unlit.
        tick(10);
        assertEquals(0, progress());
        assertFalse(level.m_8055_(MAIN).m_61143_(RecyclerBlock.LIT));

        // 80 FE pays for exactly two ticks, so progress reaches 2 and the storage is empty again.
        power(MAIN, 80);
        tick(2);
        assertEquals(2, progress());
        // Under one tick's 40 FE: progress holds; a blocked output: progress decays by 2.
        power(MAIN, 39);
        // 39 FE is one short of a tick, so progress stays at 2 and the 39 FE stay stored.
        tick(1);
        assertEquals(2, progress());
        // Slot 1 is filled with an item the camera recipe does not produce, which blocks the
        // output.
        recycler().getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(h ->
                ((IItemHandlerModifiable) h).setStackInSlot(1, new ItemStack(Items.f_42401_)));
        // Stored FE is now 39 + 100 = 139. In the blocked tick, progress falls from 2 to 0, no FE
        // is spent, 139 remain, and the camera stays in slot 0.
        power(MAIN, 100);
        tick(1);
        assertEquals(0, progress());
        assertEquals(139, recycler().getEnergyStored());
        assertEquals(1, items(null).getStackInSlot(0).m_41613_());
    }

    @Test
    void savedStateLoadsBackAndOlderInventoryLayoutsAreRemapped() {
        place();
        items(null).insertItem(0, new ItemStack(ModItems.WIRE.get(), 3), false);
        // The saved state that the copy loads holds 700 FE and 3 wire in the input.
        power(MAIN, 700);
        RecyclerBlockEntity copy = new RecyclerBlockEntity(MAIN, level.m_8055_(MAIN));
        // A block entity built apart from the level loads the tag saved from the one at MAIN, and
        // its container and energy must match.
        copy.m_142466_(recycler().m_187482_());
        assertEquals(3, copy.getHopperContainer().m_8020_(0).m_41613_());
        assertEquals(700, copy.getEnergyStored());
        // Saves before inventoryVersion 2: output from old slot 2 of three, or old slot 1 of two.
        for (int size = 2; size <= 3; size++) {
            // Each tag written here holds only "inventory", so the loader treats it as an old
            // save. For size 3, the five metal scrap move from old slot 2 to slot 1.
            ItemStackHandler old = new ItemStackHandler(size);
            old.setStackInSlot(0, new ItemStack(ModItems.WIRE.get()));
            old.setStackInSlot(size - 1, new ItemStack(ModItems.METAL_SCRAP.get(), 5));
            CompoundTag tag = new CompoundTag();
            tag.m_128365_("inventory", old.serializeNBT());
            copy = new RecyclerBlockEntity(MAIN, level.m_8055_(MAIN));
            copy.m_142466_(tag);
            assertEquals(1, copy.getHopperContainer().m_8020_(0).m_41613_());
            assertEquals(5, copy.getHopperContainer().m_8020_(1).m_41613_(), "size " + size);
            assertTrue(copy.getHopperContainer().m_8020_(2).m_41619_());
        }
    }

    @Test
    void screenOfEitherHalfTakesOnlyRecipeItemsAndDrawsProgressAndEnergy() {
        BlockPos second = place();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // An empty hand used on the secondary half opens the recycler menu on the server and the
        // recycler screen on the client.
        player.interactBlock(InteractionHand.MAIN_HAND, hit(second));
        RecyclerMenu menu = assertInstanceOf(RecyclerMenu.class, player.f_36096_);
        RecyclerScreen screen = assertInstanceOf(RecyclerScreen.class, Minecraft.m_91087_().f_91080_);
        // Slot 0 accepts only items a recycling recipe takes: the camera yes, Items.f_42516_ no.
        assertFalse(menu.m_38853_(0).m_5857_(new ItemStack(Items.f_42516_)));
        assertTrue(menu.m_38853_(0).m_5857_(new ItemStack(ModItems.CAMERA.get())));
        // Shift-click from the inventory: a recipe item goes into the input, another item does not.
        player.m_150109_().m_36054_(new ItemStack(ModItems.CAMERA.get(), 2));
        player.m_150109_().m_36054_(new ItemStack(Items.f_42516_));
        // Indexes 30 and 31 are the menu slots the test expects the two added stacks to occupy.
        // Shift-clicking them moves the 2 cameras into the input and leaves the other item with
        // the player.
        menu.m_7648_(player, 30);
        menu.m_7648_(player, 31);
        assertEquals(2, items(null).getStackInSlot(0).m_41613_());
        assertTrue(player.m_150109_().m_36063_(new ItemStack(Items.f_42516_)));

        // Of the 10000 FE, 50 ticks spend 2000 and leave 8000, halfway through the camera's 100
        // ticks.
        power(MAIN, 10000);
        tick(50); // 2000 FE used, progress 50 of 100
        // The mouse is placed 12 and 30 pixels inside the 176 by 166 panel centred on the screen,
        // the point where the frame is expected to draw the tooltip with 8000.
        Minecraft.m_91087_().guiMouseX = (screen.f_96543_ - 176) / 2 + 12;
        Minecraft.m_91087_().guiMouseY = (screen.f_96544_ - 166) / 2 + 30;
        GuiGraphics g = Minecraft.m_91087_().renderGuiStandIn(0);
        // The progress arrow is drawn from u 176, 50 * 24 / 100 = 12 pixels wide.
        assertTrue(g.blits.stream().anyMatch(b -> b.u() == 176 && b.width() == 50 * 24 / 100), g.blits.toString());
        // The bar scales 47 pixels against 20000: 8000 * 47 / 20000 is 18.8, and integer division
        // truncates it to 18.
        int bar = 8000 * 47 / 20000;
        assertTrue(g.blits.stream().anyMatch(b -> b.u() == 192 && b.height() == bar), g.blits.toString());
        assertTrue(g.tooltips.stream().anyMatch(t -> t.lines().toString().contains("8000")), g.tooltips.toString());
    }

    @Test
    void hoppersFillTheInputFromTopAndSidesAndDrainTheOutputsFromBelow() {
        BlockPos second = place();
        // The top face takes a recipe item whole, so the returned stack is empty.
        assertTrue(items(Direction.UP).insertItem(0, new ItemStack(ModItems.CAMERA.get()), false).m_41619_());
        // A side face fills the same input slot.
        items(Direction.NORTH).insertItem(0, new ItemStack(ModItems.CAMERA.get()), false);
        // The bottom face refuses inserts, so the one wire comes back.
        assertEquals(1, items(Direction.DOWN).insertItem(0, new ItemStack(ModItems.WIRE.get()), false).m_41613_());
        assertEquals(2, items(null).getStackInSlot(0).m_41613_());
        // A hopper over the secondary half reaches the main half's container through the block.
        var container = ((RecyclerBlock) ModBlocks.RECYCLER.get()).m_5840_(level.m_8055_(second), level, second);
        // The container the block returns for the secondary position already has the two cameras
        // in slot 0 and shows two slots from below.
        assertTrue(container.m_7155_(container.m_7071_(Direction.UP)[0], new ItemStack(ModItems.WIRE.get()), Direction.UP));
        assertEquals(2, container.m_8020_(0).m_41613_());
        assertEquals(2, container.m_7071_(Direction.DOWN).length);
        // The secondary half offers no item handler from above; there, items go through the
        // block's container instead.
        assertTrue(level.m_7702_(second).getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).resolve().isEmpty());

        // 8000 FE covers two cameras of 100 ticks at 40 FE each. After 200 ticks the input is
        // empty and two electric scrap come out from below.
        power(MAIN, 2 * 100 * 40);
        tick(200);
        assertTrue(items(Direction.UP).extractItem(0, 64, false).m_41619_());
        ItemStack out = items(Direction.DOWN).extractItem(0, 64, false);
        assertTrue(out.m_150930_(ModItems.ELECTRIC_SCRAP.get()) && out.m_41613_() == 2, out.toString());
    }

    @Test
    void grinderHurtsWhatStandsOnTopOnlyWhileWorking() {
        place();
        // Standing at y + 1.25 puts the player on top of the recycler at MAIN.
        player.m_6034_(MAIN.m_123341_() + 0.5, MAIN.m_123342_() + 1.25, MAIN.m_123343_() + 0.5);
        float health = player.m_21223_();
        items(null).insertItem(0, new ItemStack(ModItems.TIN_CAN.get(), 64), false);
        // Twenty ticks with cans in the input but no FE cause no damage.
        tick(20);
        assertEquals(health, player.m_21223_(), "no FE, no grinding");
        // 400 FE lasts 10 ticks at 40 FE. Over those ticks the player loses exactly 2.0 health,
        // and the level records particles of type ParticleTypes.f_123797_.
        power(MAIN, 400);
        tick(10);
        assertEquals(health - 2.0F, player.m_21223_());
        assertTrue(level.sentParticles.contains(ParticleTypes.f_123797_));
    }

    @Test
    void loopSoundStartsOnceWhileLitAndFadesWhenIdle() {
        place();
        List<?> played = Minecraft.m_91087_().m_91106_().played;
        // Only sounds played after this index are looked at, which skips any from placing.
        int before = played.size();
        items(null).insertItem(0, new ItemStack(ModItems.CAMERA.get(), 64), false);
        // 1200 FE lasts 30 ticks at 40 FE.
        power(MAIN, 40 * 30);
        tick(25);
        // After 25 lit ticks, exactly one RecyclerSoundInstance has started rather than one per
        // tick.
        List<?> loops = played.subList(before, played.size()).stream().filter(s -> s instanceof RecyclerSoundInstance).toList();
        assertEquals(1, loops.size(), loops.toString());
        RecyclerSoundInstance loop = (RecyclerSoundInstance) loops.get(0);
        assertFalse(loop.m_7801_());
        tick(30); // energy runs out at tick 30; the sound fades out within about 13 ticks
        // The state is read from the client's level, which must also show LIT off once the FE is
        // gone.
        assertFalse(Minecraft.m_91087_().f_91073_.m_8055_(MAIN).m_61143_(RecyclerBlock.LIT));
        assertTrue(loop.m_7801_());
    }
}
