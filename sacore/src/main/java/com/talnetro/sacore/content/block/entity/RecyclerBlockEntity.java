/*
 * Runs a two-block recycler machine in which only the main half holds the three-slot inventory,
 * energy buffer and progress, while the secondary half (SECONDARY state true) forwards energy to
 * the main half and exposes no items. serverTick looks up a recipe for the input slot, checks that
 * the output slot has room and that at least 40 energy is stored, then spends that energy and
 * advances progress until craft moves one input into the output and may roll a bonus. While
 * running it also damages living entities standing on top and keeps the LIT state in step, which
 * clientTick reads to start the looping sound. Capabilities are built in onLoad and released in
 * invalidateCaps, and only the main half saves or loads data.
 */
package com.talnetro.sacore.content.block.entity;

import com.talnetro.sacore.content.block.RecyclerBlock;
import com.talnetro.sacore.content.menu.RecyclerMenu;
import com.talnetro.sacore.content.recipe.RecyclerRecipe;
import com.talnetro.sacore.registry.ModBlockEntities;
import com.talnetro.sacore.registry.ModItems;
import com.talnetro.sacore.system.event.RecyclerSoundInstance;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecyclerBlockEntity extends BlockEntity implements MenuProvider {
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_OUTPUT = 1;
    public static final int SLOT_BONUS = 2;
    public static final int SLOT_COUNT = 3;
    public static final int ENERGY_CAPACITY = 20000;
    public static final int ENERGY_RECEIVE = 500;
    public static final int ENERGY_PER_TICK = 40;
    private static final float GRINDER_DAMAGE = 2.0F;
    private static final int GRINDER_DAMAGE_INTERVAL = 10;
    public static final int BONUS_MIN = 1;
    public static final int BONUS_MAX = 3;
    /**
     * BONUS_MIN and BONUS_MAX bound the bonus stack size drawn in craft, inclusive on both ends.
     */
    public static final int BONUS_CHANCE_PERCENT = 35; // 35% chance for the regular scrap bonus.

    /**
     * Saves written with a lower or missing version go through the slot-remapping branch in the
     * load method.
     */
    private static final int INVENTORY_VERSION = 2;
    private static final int[] INPUT_SLOTS = {SLOT_INPUT};
    private static final int[] OUTPUT_SLOTS = {SLOT_OUTPUT, SLOT_BONUS};

    /**
     * Automation can only insert into the input slot; the output and bonus slots are filled by
     * craft through setStackInSlot or by growing their stacks in place, so they are only ever
     * emptied by extraction.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(SLOT_COUNT) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return slot == SLOT_INPUT;
        }

        @Override
        public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            if (slot != SLOT_INPUT) {
                return stack;
            }
            return super.insertItem(slot, stack, simulate);
        }

        @Override
        protected void onContentsChanged(int slot) {
            // A new input item clears the recipe cache so the next getCurrentRecipe performs a
            // fresh lookup.
            if (slot == SLOT_INPUT) {
                cachedRecipeInput = ItemStack.f_41583_;
                cachedRecipe = Optional.empty();
            }
            m_6596_();
        }
    };

    /**
     * Single-slot container used only as the query object for the recipe manager.
     */
    private final SimpleContainer recipeInput = new SimpleContainer(1);
    /**
     * Copy of the last looked-up input with count 1, paired with cachedRecipe; an empty stack
     * means no lookup is cached.
     */
    private ItemStack cachedRecipeInput = ItemStack.f_41583_;
    private Optional<RecyclerRecipe> cachedRecipe = Optional.empty();

    /**
     * These stay empty until onLoad fills them, so getCapability returns nothing for items or
     * energy before the block entity is loaded.
     */
    private LazyOptional<IItemHandler> sideInternal = LazyOptional.empty();
    private LazyOptional<IItemHandler> sideTop = LazyOptional.empty();
    private LazyOptional<IItemHandler> sideBottom = LazyOptional.empty();
    private LazyOptional<IItemHandler> sideSide = LazyOptional.empty();
    private LazyOptional<IEnergyStorage> energyCapability = LazyOptional.empty();

    /**
     * Exposes the same inventory as a WorldlyContainer so sided access can be limited to input on
     * top and sides and to output and bonus on the bottom.
     */
    private final InvAdapter hopperInventory = new InvAdapter();
    private IItemHandler wrap(Direction dir) {
        return new SidedInvWrapper(hopperInventory, dir);
    }

    private int progress;
    private int maxProgress = 100;
    private int energy;
    /**
     * Set by clientTick when the sound starts; setSoundPlaying is the only other writer shown.
     */
    private boolean soundPlaying;

    private final IEnergyStorage energyStorage = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // Accepts the least of free space, the 500 per-call cap and the offer, e.g. energy
            // 19800 and an offer of 1000 gives min(200, min(500, 1000)) = 200.
            int received = Math.min(ENERGY_CAPACITY - energy, Math.min(ENERGY_RECEIVE, maxReceive));
            if (!simulate && received > 0) {
                energy += received;
                m_6596_();
            }
            return received;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            return 0;
        }

        @Override
        public int getEnergyStored() {
            return energy;
        }

        @Override
        public int getMaxEnergyStored() {
            return ENERGY_CAPACITY;
        }

        @Override
        public boolean canExtract() {
            return false;
        }

        @Override
        public boolean canReceive() {
            return true;
        }
    };

    /**
     * Energy handler for the secondary half that forwards insertion and stored-amount queries to
     * the main half's buffer, and reports 0 when the main half is missing or is this entity
     * itself.
     */
    private final IEnergyStorage energyProxy = new IEnergyStorage() {
        private @Nullable IEnergyStorage target() {
            RecyclerBlockEntity main = getMainBlockEntity();
            return main != null && main != RecyclerBlockEntity.this ? main.energyStorage : null;
        }

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            IEnergyStorage target = target();
            return target == null ? 0 : target.receiveEnergy(maxReceive, simulate);
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            return 0;
        }

        @Override
        public int getEnergyStored() {
            IEnergyStorage target = target();
            return target == null ? 0 : target.getEnergyStored();
        }

        @Override
        public int getMaxEnergyStored() {
            return ENERGY_CAPACITY;
        }

        @Override
        public boolean canExtract() {
            return false;
        }

        @Override
        public boolean canReceive() {
            return true;
        }
    };

    /**
     * Synced to the open menu: index 0 progress, 1 maxProgress, 2 energy, 3 capacity; writes to
     * index 3 or above are ignored and incoming energy is clamped to the buffer range.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2 -> energy;
                case 3 -> ENERGY_CAPACITY;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> progress = value;
                case 1 -> maxProgress = value;
                case 2 -> energy = clamp(value, 0, ENERGY_CAPACITY);
                default -> {
                }
            }
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public RecyclerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.RECYCLER.get(), pos, state);
    }

    /**
     * A state without the SECONDARY property counts as the main half.
     */
    private boolean isSecondaryProxy() {
        BlockState state = m_58900_();
        return state.m_61138_(RecyclerBlock.SECONDARY) && state.m_61143_(RecyclerBlock.SECONDARY);
    }

    /**
     * Returns this for the main half; for the secondary half the main half sits one block
     * clockwise of FACING, the mirror of the counterclockwise offset hurtEntitiesOnTop uses to
     * find the secondary half.
     */
    private @Nullable RecyclerBlockEntity getMainBlockEntity() {
        if (f_58857_ == null) {
            return null;
        }
        if (!isSecondaryProxy()) {
            return this;
        }
        BlockState state = m_58900_();
        Direction facing = state.m_61143_(RecyclerBlock.FACING);
        BlockPos mainPos = f_58858_.m_121945_(facing.m_122427_());
        return f_58857_.m_7702_(mainPos) instanceof RecyclerBlockEntity main ? main : null;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.sa_core.recycler");
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        return new RecyclerMenu(id, inv, this, data);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy is offered by both halves, the secondary one through the proxy set up in onLoad.
        if (cap == ForgeCapabilities.ENERGY) {
            return energyCapability.cast();
        }
        // Item handlers come only from the main half; a null side gets the unrestricted inventory,
        // UP and DOWN get their own sided wrappers, and every horizontal side shares one wrapper
        // built for NORTH, which maps to the input slot like the other non-down faces.
        if (!isSecondaryProxy() && cap == ForgeCapabilities.ITEM_HANDLER) {
            if (side == null) {
                return sideInternal.cast();
            }
            return (side == Direction.UP ? sideTop :
                   side == Direction.DOWN ? sideBottom : sideSide).cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The secondary half gets only the energy proxy, leaving its item handlers empty.
        if (isSecondaryProxy()) {
            energyCapability = LazyOptional.of(() -> energyProxy);
            return;
        }
        sideInternal = LazyOptional.of(() -> inventory);
        sideTop = LazyOptional.of(() -> wrap(Direction.UP));
        sideBottom = LazyOptional.of(() -> wrap(Direction.DOWN));
        sideSide = LazyOptional.of(() -> wrap(Direction.NORTH));
        energyCapability = LazyOptional.of(() -> energyStorage);
    }

    /**
     * Invalidates every holder so cached references held by neighbours stop resolving after
     * removal.
     */
    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        sideInternal.invalidate();
        sideTop.invalidate();
        sideBottom.invalidate();
        sideSide.invalidate();
        energyCapability.invalidate();
    }

    public WorldlyContainer getHopperContainer() {
        return hopperInventory;
    }

    /**
     * Every write passes through setStackInSlot or extractItem on the handler, so contents-changed
     * handling and recipe-cache clearing run for adapter writes too.
     */
    private final class InvAdapter implements WorldlyContainer {
        @Override public int m_6643_() {
            return SLOT_COUNT;
        }

        @Override public boolean m_7983_() {
            for (int i = 0; i < SLOT_COUNT; i++) {
                if (!inventory.getStackInSlot(i).m_41619_()) {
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

        @Override public ItemStack m_8016_(int slot) {
            ItemStack stack = inventory.getStackInSlot(slot);
            inventory.setStackInSlot(slot, ItemStack.f_41583_);
            return stack;
        }

        @Override public void m_6836_(int slot, ItemStack stack) {
            inventory.setStackInSlot(slot, stack);
        }

        @Override public boolean m_6542_(Player player) {
            return RecyclerBlockEntity.this.stillValid(player);
        }

        @Override public void m_6211_() {
            for (int i = 0; i < SLOT_COUNT; i++) {
                inventory.setStackInSlot(i, ItemStack.f_41583_);
            }
        }

        @Override public void m_6596_() {
            RecyclerBlockEntity.this.m_6596_();
        }

        @Override public int[] m_7071_(Direction side) {
            // Hoppers pulling from below see the output and bonus slots; every other face sees
            // only the input slot.
            return side == Direction.DOWN ? OUTPUT_SLOTS : INPUT_SLOTS;
        }

        @Override public boolean m_7155_(int slot, ItemStack stack, @Nullable Direction direction) {
            return slot == SLOT_INPUT;
        }

        @Override public boolean m_7157_(int slot, ItemStack stack, Direction direction) {
            return slot == SLOT_OUTPUT || slot == SLOT_BONUS;
        }
    }

    /**
     * Requires this entity to still be at its position and the player's squared distance to the
     * block centre to be under 64, that is within 8 blocks.
     */
    public boolean stillValid(Player player) {
        return f_58857_ != null && f_58857_.m_7702_(f_58858_) == this
                && player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) < 64;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The secondary half stores no inventory, progress or energy, so its save holds only base
        // block entity data.
        if (isSecondaryProxy()) {
            return;
        }
        tag.m_128405_("inventoryVersion", INVENTORY_VERSION);
        tag.m_128365_("inventory", inventory.serializeNBT());
        tag.m_128405_("progress", progress);
        tag.m_128405_("maxProgress", maxProgress);
        tag.m_128405_("energy", energy);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (isSecondaryProxy()) {
            return;
        }

        // A missing version reads as 0, which sends older saves through the migration branch.
        CompoundTag savedInventory = tag.m_128469_("inventory");
        int inventoryVersion = tag.m_128451_("inventoryVersion");

        if (inventoryVersion >= INVENTORY_VERSION) {
            inventory.deserializeNBT(savedInventory);
        } else {
            // Older saves put the output in their last slot: a three-slot save moves old slot 2 to
            // output and drops old slot 1, a two-slot save moves old slot 1 to output, and the
            // bonus slot always starts empty.
            ItemStackHandler saved = new ItemStackHandler();
            saved.deserializeNBT(savedInventory);
            int savedSize = savedInventory.m_128451_("Size");

            inventory.setStackInSlot(SLOT_INPUT, savedSize > 0 ? saved.getStackInSlot(0) : ItemStack.f_41583_);
            inventory.setStackInSlot(SLOT_OUTPUT, savedSize >= 3 ? saved.getStackInSlot(2) :
                    savedSize >= 2 ? saved.getStackInSlot(1) : ItemStack.f_41583_);
            inventory.setStackInSlot(SLOT_BONUS, ItemStack.f_41583_);
        }

        progress = tag.m_128451_("progress");
        // Clamped to at least 1 so progress comparisons and the menu never work against a zero
        // maximum.
        maxProgress = Math.max(1, tag.m_128451_("maxProgress"));
        energy = clamp(tag.m_128451_("energy"), 0, ENERGY_CAPACITY);
    }

    @Override
    public CompoundTag m_5995_() {
        // Includes the full save data so clients receive inventory, progress and energy for the
        // block.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Copies the stacks into a temporary container and spills them at this position.
     */
    public void drops() {
        SimpleContainer inv = new SimpleContainer(SLOT_COUNT);
        for (int index = 0; index < SLOT_COUNT; index++) {
            inv.m_6836_(index, inventory.getStackInSlot(index));
        }
        if (f_58857_ != null) {
            Containers.m_19002_(f_58857_, f_58858_, inv);
        }
    }

    public void startOpen(Player player) {
    }

    public boolean isSoundPlaying() {
        return soundPlaying;
    }

    public void setSoundPlaying(boolean playing) {
        soundPlaying = playing;
    }

    public int getEnergyStored() {
        return energy;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, RecyclerBlockEntity be) {
        // The lit state is compared after processing so the block state is only rewritten when
        // running status changes.
        boolean wasLit = state.m_61143_(RecyclerBlock.LIT);
        boolean changed = false;

        Optional<RecyclerRecipe> recipe = be.getCurrentRecipe();
        boolean canWork = recipe.isPresent() && be.canInsertOutputs(recipe.get());
        // canWork without enough energy keeps progress frozen; only a missing recipe or full
        // output makes progress decay.
        boolean powered = canWork && be.energy >= ENERGY_PER_TICK;

        if (powered) {
            RecyclerRecipe currentRecipe = recipe.get();
            // maxProgress follows the recipe's cook time each powered tick, floored at 1.
            be.maxProgress = Math.max(1, currentRecipe.cookTime());
            be.energy -= ENERGY_PER_TICK;
            be.progress++;
            changed = true;
            // Damage runs once every 10 game ticks while powered, not every tick.
            if (level.m_46467_() % GRINDER_DAMAGE_INTERVAL == 0L) {
                hurtEntitiesOnTop(level, pos, state);
            }
            // Reaching the target crafts once and restarts progress at 0; any surplus progress is
            // discarded.
            if (be.progress >= be.maxProgress) {
                be.craft(currentRecipe);
                be.progress = 0;
            }
        } else if (!canWork && be.progress > 0) {
            // Progress falls by 2 per idle tick, e.g. 7 goes 5, 3, 1, 0, and never below zero.
            be.progress = Math.max(0, be.progress - 2);
            changed = true;
        }

        if (wasLit != powered) {
            // Flag 2 sends the new state to clients so clientTick sees the LIT change.
            level.m_7731_(pos, state.m_61124_(RecyclerBlock.LIT, powered), 2);
            changed = true;
        }

        if (changed) {
            be.m_6596_();
        }
    }

    /**
     * Builds a box over the top of both halves, the secondary half being one block
     * counterclockwise of FACING, inset 0.08 at each side so entities need to stand over the
     * machine itself.
     */
    private static void hurtEntitiesOnTop(Level level, BlockPos mainPos, BlockState state) {
        Direction facing = state.m_61143_(RecyclerBlock.FACING);
        BlockPos secondaryPos = mainPos.m_121945_(facing.m_122428_());

        double minX = Math.min(mainPos.m_123341_(), secondaryPos.m_123341_());
        double minZ = Math.min(mainPos.m_123343_(), secondaryPos.m_123343_());
        double maxX = Math.max(mainPos.m_123341_(), secondaryPos.m_123341_()) + 1.0;
        double maxZ = Math.max(mainPos.m_123343_(), secondaryPos.m_123343_()) + 1.0;
        // Only entities whose feet sit between 1.05 and 1.55 above the machine base are hit, even
        // though the box reaches 2.10, so entities hovering higher are skipped by the filter.
        double minFeetY = mainPos.m_123342_() + 1.05;
        double maxFeetY = mainPos.m_123342_() + 1.55;

        AABB grinderZone = new AABB(minX + 0.08, minFeetY, minZ + 0.08,
                maxX - 0.08, mainPos.m_123342_() + 2.10, maxZ - 0.08);

        for (LivingEntity entity : level.m_6443_(LivingEntity.class, grinderZone,
                living -> living.m_6084_() && living.m_20186_() >= minFeetY && living.m_20186_() <= maxFeetY)) {
            boolean damaged = entity.m_6469_(level.m_269111_().m_269264_(), GRINDER_DAMAGE);
            // Particles are only sent when the hurt call reports damage was applied and only on a
            // server level.
            if (damaged && level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123797_, entity.m_20185_(), entity.m_20186_() + 0.15,
                        entity.m_20189_(), 3, 0.16, 0.04, 0.16, 0.02);
            }
        }
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, RecyclerBlockEntity be) {
        boolean lit = state.m_61138_(RecyclerBlock.LIT) && state.m_61143_(RecyclerBlock.LIT);
        // Starts the sound once per lit period; it is not restarted while soundPlaying stays true.
        if (lit && !be.soundPlaying) {
            be.soundPlaying = true;
            RecyclerSoundInstance.play(be);
        }
    }

    /**
     * Returns the cached result whenever the input is the same item with the same tags as the
     * cached one, ignoring count, so repeated ticks skip the recipe manager.
     */
    private Optional<RecyclerRecipe> getCurrentRecipe() {
        if (f_58857_ == null) {
            return Optional.empty();
        }

        ItemStack input = inventory.getStackInSlot(SLOT_INPUT);
        if (input.m_41619_()) {
            return Optional.empty();
        }

        // An empty cachedRecipeInput means nothing is cached, so an empty stack is never matched
        // as a hit.
        if (!cachedRecipeInput.m_41619_() && ItemStack.m_150942_(cachedRecipeInput, input)) {
            return cachedRecipe;
        }

        cachedRecipeInput = input.m_41777_();
        cachedRecipeInput.m_41764_(1);
        recipeInput.m_6836_(0, input);
        cachedRecipe = f_58857_.m_7465_().m_44015_(RecyclerRecipe.Type.INSTANCE, recipeInput, f_58857_);
        return cachedRecipe;
    }

    /**
     * Only the main output slot is checked; a full bonus slot does not block crafting, it just
     * makes craft skip the bonus.
     */
    private boolean canInsertOutputs(RecyclerRecipe recipe) {
        ItemStack result = recipe.result();
        if (!canMerge(inventory.getStackInSlot(SLOT_OUTPUT), result, result.m_41613_())) {
            return false;
        }

        return true;
    }

    /**
     * Succeeds when incoming is empty, when an empty slot can hold the whole amount, or when the
     * same item with the same tags has room, e.g. 60 of 64 plus 4 fits but plus 5 does not.
     */
    private static boolean canMerge(ItemStack current, ItemStack incoming, int amount) {
        if (incoming.m_41619_()) {
            return true;
        }
        if (current.m_41619_()) {
            return amount <= incoming.m_41741_();
        }
        if (!ItemStack.m_150942_(current, incoming)) {
            return false;
        }
        return current.m_41613_() + amount <= current.m_41741_();
    }

    /**
     * Assumes canInsertOutputs has just passed, so growing or replacing the output stack cannot
     * overflow it.
     */
    private void craft(RecyclerRecipe recipe) {
        ItemStack result = recipe.result();

        // Shrinks the live input stack in place, which does not fire the contents-changed hook, so
        // the recipe cache survives until the slot is replaced.
        inventory.getStackInSlot(SLOT_INPUT).m_41774_(1);

        ItemStack output = inventory.getStackInSlot(SLOT_OUTPUT);
        if (output.m_41619_()) {
            inventory.setStackInSlot(SLOT_OUTPUT, result.m_41777_());
        } else {
            output.m_41769_(result.m_41613_());
        }

        ItemStack bonusType = getBonusItemForResult(result);
        int bonusChance = getBonusChancePercentForResult(result);
        // The roll draws 0 to 99, so a chance of 35 succeeds on 35 of the 100 values; results with
        // no bonus item have chance 0 and never roll.
        if (!bonusType.m_41619_() && f_58857_ != null && f_58857_.f_46441_.m_188503_(100) < bonusChance) {
            ItemStack bonusOut = inventory.getStackInSlot(SLOT_BONUS);
            if (bonusOut.m_41619_() || ItemStack.m_150942_(bonusOut, bonusType)) {
                // Free space is a full stack for an empty slot, otherwise the room left, e.g. 63
                // of 64 leaves 1.
                int free = bonusOut.m_41619_() ? bonusType.m_41741_() : bonusOut.m_41741_() - bonusOut.m_41613_();
                if (free > 0) {
                    // Draws 1 to 3 from BONUS_MIN + nextInt(3), then caps it by free space.
                    int amount = BONUS_MIN + f_58857_.f_46441_.m_188503_(BONUS_MAX - BONUS_MIN + 1);
                    amount = Math.min(amount, free);
                    bonusType.m_41764_(amount);
                    if (bonusOut.m_41619_()) {
                        inventory.setStackInSlot(SLOT_BONUS, bonusType);
                    } else {
                        bonusOut.m_41769_(amount);
                    }
                }
            }
        }
    }

    /**
     * Only a metal scrap result yields a bonus, a single scrap nugget whose count craft sets;
     * every other result gets an empty stack.
     */
    public static ItemStack getBonusItemForResult(ItemStack primary) {
        if (primary.m_150930_(ModItems.METAL_SCRAP.get())) {
            return new ItemStack(ModItems.SCRAP_NUGGET.get());
        }
        return ItemStack.f_41583_;
    }

    /**
     * Pairs with getBonusItemForResult so the chance is 0 exactly when there is no bonus item.
     */
    public static int getBonusChancePercentForResult(ItemStack primary) {
        return getBonusItemForResult(primary).m_41619_() ? 0 : BONUS_CHANCE_PERCENT;
    }
}
