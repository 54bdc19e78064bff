/*
 * Runs a fuel-powered machine that turns one input item at a time into a RecyclerRecipe result,
 * keeping its input, fuel and output slots in a Forge item handler. serverTick drives the work
 * each tick: it burns down fuel, looks up a recipe for the input, takes new fuel only when a
 * recipe can run and the output has room, and advances progress until the recipe's cookTime, then
 * crafts. Automation reaches the slots through side-specific SidedInvWrapper views over
 * InvAdapter, while the menu reads the four counters through the ContainerData. clientTick follows
 * the LIT block state to start a sound, and the save and update-tag methods carry the same
 * inventory and counters.
 */
package com.talnetro.sacore.block.entity;

import com.talnetro.sacore.block.RecyclerBlock;
import com.talnetro.sacore.event.RecyclerSoundInstance;
import com.talnetro.sacore.recipe.RecyclerRecipe;
import com.talnetro.sacore.registry.ModBlockEntities;
import com.talnetro.sacore.screen.RecyclerMenu;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecyclerBlockEntity extends BlockEntity implements MenuProvider {
    // Slots
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_FUEL = 1;
    public static final int SLOT_OUTPUT = 2;
    /**
     * The slot indices are shared by the handler, InvAdapter's side table and every slot loop
     * below, so SLOT_COUNT must stay one past the highest index.
     */
    public static final int SLOT_COUNT = 3;

    /**
     * Edits made through the handler's own setters and extract calls reach this override, which
     * calls the block entity's m_6596_ so the change is recorded.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(SLOT_COUNT) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };

    /**
     * A side-less request gets the raw handler with no slot limits; the three wrapped views are
     * built on first use, each over a fresh InvAdapter.
     */
    private final LazyOptional<IItemHandler> sideInternal = LazyOptional.of(() -> inventory);
    private final LazyOptional<IItemHandler> sideTop = LazyOptional.of(() -> wrap(Direction.UP));
    private final LazyOptional<IItemHandler> sideBottom = LazyOptional.of(() -> wrap(Direction.DOWN));
    /**
     * All four horizontal sides share this one view built with NORTH; InvAdapter maps any side
     * other than UP and DOWN to the fuel slot, so they all reach that slot.
     */
    private final LazyOptional<IItemHandler> sideSide = LazyOptional.of(() -> wrap(Direction.NORTH));

    private IItemHandler wrap(Direction dir) {
        return new SidedInvWrapper(new InvAdapter(), dir);
    }

    // Progress
    private int progress;
    /**
     * Holds only until the first fuelled tick with a recipe, which overwrites it with that
     * recipe's cookTime.
     */
    private int maxProgress = 100;
    private int burnTime;
    private int maxBurnTime;

    // Sound Playing
    private boolean soundPlaying = false;
    private int soundCooldown = 0;

    // Menu
    private final ContainerData data = new ContainerData() {
        // Indices 0 to 3 map to progress, maxProgress, burnTime and maxBurnTime for both reading
        // and writing, and m_6499_ reports 4 to match; any other index reads as 0 and writes to it
        // are ignored.
        @Override
        public int m_6413_(int i) {
            return switch (i) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2 -> burnTime;
                case 3 -> maxBurnTime;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int i, int v) {
            switch (i) {
                case 0 -> progress = v;
                case 1 -> maxProgress = v;
                case 2 -> burnTime = v;
                case 3 -> maxBurnTime = v;
            }
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };

    public RecyclerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.RECYCLER.get(), pos, state);
    }
    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.sa_core.recycler");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        // The menu gets this block entity and the live data object, so it sees the same counters
        // serverTick changes.
        return new RecyclerMenu(id, inv, this, data);
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Routing example: a request from DOWN gets sideBottom, whose InvAdapter exposes only the
        // output slot; a request from EAST falls through to sideSide and the fuel slot.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            if (side == null) return sideInternal.cast();
            if (side == Direction.UP) return sideTop.cast();
            if (side == Direction.DOWN) return sideBottom.cast();
            return sideSide.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // All four handles are invalidated together, so no holder keeps a usable view of the
        // inventory once the block entity's capabilities are dropped.
        sideInternal.invalidate(); sideTop.invalidate(); sideBottom.invalidate(); sideSide.invalidate();
    }

    private final class InvAdapter implements WorldlyContainer {
        /**
         * Each side exposes exactly one slot: UP the input, DOWN the output and every other side
         * the fuel.
         */
        @Override public int[] m_7071_(Direction s) { return switch (s) {
            case UP -> new int[]{SLOT_INPUT};
            case DOWN -> new int[]{SLOT_OUTPUT};
            default -> new int[]{SLOT_FUEL};
        }; }

        @Override public boolean m_7155_(int i, ItemStack st, @Nullable Direction d) {
            // only the input slot, or the fuel slot for burnable items, accepts insertion
            return i == SLOT_INPUT || (i == SLOT_FUEL && isFuel(st));
        }

        @Override public boolean m_7157_(int i, ItemStack st, Direction d) {
            // only allow pulling from the output slot
            return i == SLOT_OUTPUT;
        }

        @Override public int m_6643_() {
            return SLOT_COUNT;
        }

        @Override public void m_6596_() {
            RecyclerBlockEntity.this.m_6596_();
        }

        /**
         * The scan stops at the first non-empty slot, so the result is true only when all three
         * slots hold nothing.
         */
        @Override public boolean m_7983_() {
            for (int slot = 0; slot < SLOT_COUNT; slot++) {
                if (!inventory.getStackInSlot(slot).m_41619_()) {
                    return false;
                }
            }
            return true;
        }

        @Override public ItemStack m_8020_(int slot) {
            return inventory.getStackInSlot(slot);
        }

        @Override public ItemStack m_7407_(int slot, int amount) {
            return inventory.extractItem(slot, amount, false);
        }

        /**
         * The stack returned is the one that was in the slot; the slot is then set to
         * ItemStack.f_41583_.
         */
        @Override public ItemStack m_8016_(int slot) {
            ItemStack s = inventory.getStackInSlot(slot);
            inventory.setStackInSlot(slot, ItemStack.f_41583_);
            return s;
        }

        @Override public boolean m_6542_(Player p) {
            return RecyclerBlockEntity.this.stillValid(p);
        }

        @Override public void m_6211_() {
            for (int slot = 0; slot < SLOT_COUNT; slot++) {
                inventory.setStackInSlot(slot, ItemStack.f_41583_);
            }
        }

        @Override public void m_6836_(int slot, ItemStack stack) {
            inventory.setStackInSlot(slot, stack);
        }
    }

    /**
     * Requires a level, that the block entity at this position is still this very object, and that
     * the value m_20275_ gives for the block's centre (each coordinate offset by 0.5) is under 64.
     */
    public boolean stillValid(Player player) {
        return this.f_58857_ != null
                && this.f_58857_.m_7702_(this.f_58858_) == this
                && player.m_20275_(this.f_58858_.m_123341_() + 0.5,
                this.f_58858_.m_123342_() + 0.5,
                this.f_58858_.m_123343_() + 0.5) < 64.0;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The same five keys are read back in m_142466_; renaming one here without the other loses
        // that value on reload.
        tag.m_128365_("inventory", inventory.serializeNBT());
        tag.m_128405_("progress", progress);
        tag.m_128405_("maxProgress", maxProgress);
        tag.m_128405_("burnTime", burnTime);
        tag.m_128405_("maxBurnTime", maxBurnTime);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        inventory.deserializeNBT(tag.m_128469_("inventory"));
        progress = tag.m_128451_("progress");
        maxProgress = tag.m_128451_("maxProgress");
        burnTime = tag.m_128451_("burnTime");
        maxBurnTime = tag.m_128451_("maxBurnTime");
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Reusing the save method means the update tag carries the inventory and all four
        // counters, not just the base data.
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from this block entity, so clients receive the same data as the
        // update tag.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void drops() {
        SimpleContainer inv = new SimpleContainer(SLOT_COUNT);
        // Copies each slot's stack into a throwaway container, then passes it to
        // Containers.m_19002_ at this position; nothing is dropped when no level is set.
        for (int i = 0; i < SLOT_COUNT; i++) inv.m_6836_(i, inventory.getStackInSlot(i));
        if (f_58857_ != null) Containers.m_19002_(f_58857_, f_58858_, inv);
    }

    public void startOpen(Player player) {

    }

    public boolean isSoundPlaying() {
        return soundPlaying;
    }

    public void setSoundPlaying(boolean playing) {
        this.soundPlaying = playing;
    }

    // server tick
    public static void serverTick(Level level, BlockPos pos, BlockState state, RecyclerBlockEntity be) {
        // The lit value read here is compared with the burn state after this tick, so the block
        // state is only rewritten when the two differ.
        boolean wasLit = state.m_61143_(RecyclerBlock.LIT);
        boolean changed = false;

        // decrement burn
        if (be.burnTime > 0) be.burnTime--;

        Optional<RecyclerRecipe> recipeOpt = be.getCurrentRecipe();

        // only process if there is a recipe and there is space at output
        if (recipeOpt.isPresent() && be.canInsertOutput(recipeOpt.get())) {
            // consume fuel if needed
            if (be.burnTime <= 0 && be.isFuel(be.inventory.getStackInSlot(SLOT_FUEL))) {
                ItemStack fuel = be.inventory.getStackInSlot(SLOT_FUEL);
                int fuelBurnTime = ForgeHooks.getBurnTime(fuel, RecipeType.f_44108_);
                be.maxBurnTime = fuelBurnTime; be.burnTime = fuelBurnTime;
                // Shrinking the held stack bypasses the handler's change callback, so the changed
                // flag below is what gets this fuel use saved. A fuel with a container, such as a
                // lava bucket, leaves the container in the slot instead.
                if (fuel.hasCraftingRemainingItem()) be.inventory.setStackInSlot(SLOT_FUEL, fuel.getCraftingRemainingItem());
                else fuel.m_41774_(1);
                changed = true;
            }

            // process recipe if fueled
            if (be.burnTime > 0) {
                // maxProgress is refreshed every fuelled tick, so swapping in an input with a
                // different recipe changes the target while progress carries over.
                be.maxProgress = recipeOpt.get().cookTime();
                be.progress++;

                // With a cookTime of 100, the hundredth fuelled tick brings progress to 100,
                // crafts one result and resets progress to 0.
                if (be.progress >= be.maxProgress) {
                    be.craft(recipeOpt.get());
                    be.progress = 0;
                }
                changed = true;
            } else if (be.progress > 0) {
                // Recipe present but no fuel: progress falls by 2 per tick, so 5 becomes 3, then
                // 1, then 0 and stays there.
                be.progress = Math.max(0, be.progress - 2);
            }
        } else if (be.progress > 0) {
            be.progress = Math.max(0, be.progress - 2); // cools down by 2 per tick
        }

        // update the LIT blockstate - lit = burning
        boolean lit = be.burnTime > 0;
        // Flag 3 is passed with the new state; changing LIT also marks the entity changed so the
        // save happens on the same tick.
        if (wasLit != lit) {
            level.m_7731_(pos, state.m_61124_(RecyclerBlock.LIT, lit), 3);
            changed = true;
        }


        if (changed) be.m_6596_();
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, RecyclerBlockEntity be) {
        // States of another block without the LIT property would fail the read below, so the tick
        // returns early for them.
        if (!state.m_61138_(RecyclerBlock.LIT)) return; // make sure property exists

        boolean lit = state.m_61143_(RecyclerBlock.LIT);

        // Play sound if lit
        if (lit && !be.soundPlaying) {
            be.soundPlaying = true;
            RecyclerSoundInstance.play(be);
        }

        // Mark sound as stopped if not lit
        if (!lit && be.soundPlaying) {
            // Clearing the flag lets the next lit tick start a fresh sound instance.
            be.soundPlaying = false;
        }
    }



    // Helpers
    private Optional<RecyclerRecipe> getCurrentRecipe() {
        // The input stack is placed in a one-slot container for the recipe lookup; with no level
        // or an empty input slot there is no recipe.
        if (f_58857_ == null) return Optional.empty();
        ItemStack input = inventory.getStackInSlot(SLOT_INPUT);
        if (input.m_41619_()) return Optional.empty();
        SimpleContainer inv = new SimpleContainer(1);
        inv.m_6836_(0, input);
        return f_58857_.m_7465_().m_44015_(RecyclerRecipe.Type.INSTANCE, inv, f_58857_);
    }

    private boolean canInsertOutput(RecyclerRecipe recipe) {
        // An empty output always fits; otherwise the stacks must match by ItemStack.m_150942_ and
        // their combined count must stay within the current stack's m_41741_ limit, e.g. 60 plus 8
        // is 68, which fails against 64, so the recipe stalls.
        ItemStack result = recipe.m_8043_(f_58857_.m_9598_());
        ItemStack current = inventory.getStackInSlot(SLOT_OUTPUT);
        if (current.m_41619_()) return true;
        if (!ItemStack.m_150942_(current, result)) return false;
        return current.m_41613_() + result.m_41613_() <= current.m_41741_();
    }

    private void craft(RecyclerRecipe recipe) {
        ItemStack result = recipe.m_8043_(f_58857_.m_9598_());
        // The input is shrunk in place and the output is either set to a copy of the result or
        // grown by its count; serverTick calls this only after canInsertOutput passed in the same
        // tick.
        inventory.getStackInSlot(SLOT_INPUT).m_41774_(1);
        ItemStack output = inventory.getStackInSlot(SLOT_OUTPUT);
        if (output.m_41619_()) inventory.setStackInSlot(SLOT_OUTPUT, result.m_41777_());
        else output.m_41769_(result.m_41613_());
    }

    private boolean isFuel(ItemStack stack) {
        // An item counts as fuel when ForgeHooks reports a burn time above zero for it under
        // RecipeType.f_44108_; both the fuel-slot insert check and refuelling use this test.
        return ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) > 0;
    }

}
