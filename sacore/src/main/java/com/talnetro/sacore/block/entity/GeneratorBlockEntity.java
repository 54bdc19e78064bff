/*
 * Runs a fuel-burning generator that fills an internal energy buffer from solid fuel items or
 * configured liquids, then pushes that energy into adjacent blocks. serverTick drives each tick:
 * it uses item fuel first, falls back to the fluid tank, updates the relight grace counter, pushes
 * energy out and switches the LIT block state. clientTick only starts the sound. The item slot,
 * fluid tank and energy storage are exposed as Forge capabilities from onLoad onward, and are
 * mirrored to GeneratorMenu through the seven-value ContainerData. Generation happens only while
 * generatorEnabled is set, and startGenerator, stopGenerator and toggleGenerator change that flag
 * on the server.
 */
package com.talnetro.sacore.block.entity;

import com.talnetro.sacore.block.custom.GeneratorBlock;
import com.talnetro.sacore.system.config.SACoreConfig;
import com.talnetro.sacore.system.energy.GeneratorEnergyStorage;
import com.talnetro.sacore.event.GeneratorSoundInstance;
import com.talnetro.sacore.registry.ModBlockEntities;
import com.talnetro.sacore.registry.ModSounds;
import com.talnetro.sacore.screen.GeneratorMenu;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GeneratorBlockEntity extends BlockEntity implements MenuProvider {

    public static final int SLOT_FUEL = 0;
    public static final int SLOT_COUNT = 1;

    // Client-only sound guard
    private boolean soundPlaying = false;

    public boolean isSoundPlaying() {
        return soundPlaying;
    }

    public void setSoundPlaying(boolean soundPlaying) {
        this.soundPlaying = soundPlaying;
    }

    /**
     * Starts GeneratorSoundInstance at most once while soundPlaying is false. Nothing in this
     * class clears the flag except setSoundPlaying, so the sound is not restarted until something
     * calls it with false.
     */
    public static void clientTick(Level level, BlockPos pos, BlockState state, GeneratorBlockEntity be) {
        if (!state.m_61138_(GeneratorBlock.LIT)) return;

        boolean lit = state.m_61143_(GeneratorBlock.LIT);
        if (!lit) return;

        if (!be.soundPlaying) {
            be.soundPlaying = true;
            GeneratorSoundInstance.play(be);
        }
    }

    private static final int ENERGY_CAPACITY = 100_000;
    /**
     * Example: a fuel item whose burn time is 1600 runs for 1600 ticks and offers 20 each tick,
     * 32000 in all, if the storage takes it all.
     */
    private static final int ITEM_ENERGY_GENERATION = 20; // FE/t generados por combustible sólido
    private static final int ENERGY_TRANSFER = 2500;

    private int burnTime = 0;
    private int maxBurnTime = 0;
    /**
     * Ticks the block keeps showing LIT after real generation stops while still enabled; it is
     * refilled from config on every generating tick and on start.
     */
    private int relightGraceTicks = 0;
    private boolean generatorEnabled = false;

    /**
     * The single fuel slot accepts only items with a furnace burn time above zero, and every
     * content change marks the entity dirty and resyncs clients.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(SLOT_COUNT) {
        @Override
        protected void onContentsChanged(int slot) {
            setChangedAndSync();
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            if (slot == SLOT_FUEL) return isFuel(stack);
            return false;
        }
    };

    /**
     * Capacity is read from config once, when each instance is built, so a config change affects
     * only generators created afterwards; fill rejects any fluid that isValidLiquidFuel refuses.
     */
    private final FluidTank fluidTank =
            new FluidTank(SACoreConfig.GASOLINE_GENERATOR_FLUID_CAPACITY.get()) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return isValidLiquidFuel(stack);
                }

                @Override
                protected void onContentsChanged() {
                    setChangedAndSync();
                }
            };

    private final GeneratorEnergyStorage energyStorage =
            new GeneratorEnergyStorage(ENERGY_CAPACITY, ENERGY_TRANSFER, ENERGY_TRANSFER, this::m_6596_);

    private LazyOptional<ItemStackHandler> lazyItemHandler = LazyOptional.empty();
    private LazyOptional<GeneratorEnergyStorage> lazyEnergyHandler = LazyOptional.empty();
    private LazyOptional<FluidTank> lazyFluidHandler = LazyOptional.empty();

    /**
     * Index layout shared with GeneratorMenu: 0 energy, 1 max energy, 2 burn time, 3 max burn
     * time, 4 fluid amount, 5 fluid capacity, 6 enabled flag as 1 or 0; the capacity indices 1 and
     * 5 are ignored on set.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> energyStorage.getEnergyStored();
                case 1 -> energyStorage.getMaxEnergyStored();
                case 2 -> burnTime;
                case 3 -> maxBurnTime;
                case 4 -> fluidTank.getFluidAmount();
                case 5 -> fluidTank.getCapacity();
                case 6 -> generatorEnabled ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> energyStorage.setEnergy(value);
                case 2 -> burnTime = value;
                case 3 -> maxBurnTime = value;
                // Only the amount travels through this index, so the client keeps whatever fluid
                // type it already holds.
                case 4 -> setFluidAmountForClient(value);
                case 6 -> generatorEnabled = value != 0;
                default -> {
                }
            }
        }

        @Override
        public int m_6499_() {
            return 7;
        }
    };

    public GeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GENERATOR_BE.get(), pos, state);
    }

    /**
     * Runs each server tick. While the buffer is full, canGenerateEnergy fails, so burnTime is not
     * decremented and no fuel is used; an item that is already burning waits rather than wasting
     * its time.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, GeneratorBlockEntity be) {
        boolean wasLit = state.m_61143_(GeneratorBlock.LIT);
        boolean changed = false;
        boolean activelyGenerating = false;

        if (be.generatorEnabled && be.canGenerateEnergy()) {
            // Prioridad a combustible sólido.
            if (be.burnTime <= 0) {
                // A new item is taken only once the previous burn has run out, so a stack is
                // consumed one item per finished burn.
                be.tryConsumeItemFuel();
            }

            if (be.burnTime > 0) {
                be.burnTime--;
                be.energyStorage.receiveEnergy(ITEM_ENERGY_GENERATION, false);
                changed = true;
                activelyGenerating = true;
            } else if (be.hasLiquidFuelToBurn()) {
                // Config values of zero or less become 1. Since hasLiquidFuelToBurn needs at least
                // mbPerTick in the tank, the drain always has the full amount available; with 10
                // mB per tick and 5 mB left, those 5 mB stay unburned.
                int mbPerTick = Math.max(1, SACoreConfig.GASOLINE_GENERATOR_MB_PER_TICK.get());
                int energyPerTick = Math.max(1, SACoreConfig.GASOLINE_GENERATOR_ENERGY_PER_TICK.get());

                be.fluidTank.drain(mbPerTick, IFluidHandler.FluidAction.EXECUTE);
                be.energyStorage.receiveEnergy(energyPerTick, false);
                changed = true;
                activelyGenerating = true;
            }
        }

        // Example with a delay of 40: generation stops because the buffer fills, the counter runs
        // 40 down to 0 over 40 ticks, and LIT turns off then while generatorEnabled stays true, so
        // burning resumes once energy is pushed out. Disabling zeroes it at once.
        if (activelyGenerating) {
            be.relightGraceTicks = getIdleShutdownDelayTicks();
        } else if (!be.generatorEnabled) {
            be.relightGraceTicks = 0;
        } else if (be.relightGraceTicks > 0) {
            be.relightGraceTicks--;
        }

        // Energy is pushed every tick, even when the generator is disabled, as long as the buffer
        // holds any.
        if (be.pushEnergyToNeighbors(level, pos)) {
            changed = true;
        }

        boolean isLit = be.generatorEnabled && (activelyGenerating || be.relightGraceTicks > 0);
        // The block state is rewritten only when the computed lit value differs from the one read
        // from the current state, so steady ticks cause no block updates.
        if (wasLit != isLit) {
            level.m_7731_(pos, state.m_61124_(GeneratorBlock.LIT, isLit), 3);
            changed = true;
        }

        // Marks the entity dirty only when fuel, energy or the LIT state changed this tick.
        if (changed) {
            be.m_6596_();
        }
    }

    private static int getIdleShutdownDelayTicks() {
        // A negative config value is treated as 0, which turns LIT off on the first idle tick.
        return Math.max(0, SACoreConfig.GASOLINE_GENERATOR_IDLE_SHUTDOWN_DELAY_TICKS.get());
    }

    /**
     * Offers energy to all six neighbours in Direction order and stops early once the buffer is
     * empty. A one-element array carries the result because the lambda cannot assign a local
     * variable.
     */
    private boolean pushEnergyToNeighbors(Level level, BlockPos pos) {
        if (energyStorage.getEnergyStored() <= 0) return false;

        boolean[] changed = {false};

        for (Direction direction : Direction.values()) {
            if (energyStorage.getEnergyStored() <= 0) break;

            BlockPos targetPos = pos.m_121945_(direction);
            BlockEntity targetBlockEntity = level.m_7702_(targetPos);
            if (targetBlockEntity == null) continue;

            // Each neighbour's energy capability is requested on the face returned by
            // direction.m_122424_().
            targetBlockEntity.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).ifPresent(targetEnergy -> {
                if (!targetEnergy.canReceive()) return;

                // Both sides are simulated first, and only the amount the neighbour agreed to take
                // is really extracted. Example: 2500 offered, 1000 accepted, 1000 extracted; if
                // the real receive then takes only 800, the other 200 are put back.
                int available = energyStorage.extractEnergy(ENERGY_TRANSFER, true);
                if (available <= 0) return;

                int accepted = targetEnergy.receiveEnergy(available, true);
                if (accepted <= 0) return;

                int extracted = energyStorage.extractEnergy(accepted, false);
                int received = targetEnergy.receiveEnergy(extracted, false);

                if (received < extracted) {
                    energyStorage.receiveEnergy(extracted - received, false);
                }

                changed[0] = true;
            });
        }

        return changed[0];
    }

    /**
     * Takes one fuel item and sets both timers to its burn time; returns false, changing nothing,
     * when the slot is empty or the item does not burn.
     */
    private boolean tryConsumeItemFuel() {
        ItemStack fuelStack = itemHandler.getStackInSlot(SLOT_FUEL);
        if (fuelStack.m_41619_()) return false;

        int burn = ForgeHooks.getBurnTime(fuelStack, RecipeType.f_44108_);
        if (burn <= 0) return false;

        // The item is captured before extraction because the slot's stack may be empty afterwards.
        // Extracting first frees the slot so the returned bucket can go back into it.
        Item fuelItem = fuelStack.m_41720_();
        itemHandler.extractItem(SLOT_FUEL, 1, false);

        // Si pones un cubo, recuperas el cubo vacío.
        if (fuelItem instanceof BucketItem && fuelItem != Items.f_42446_) {
            ItemStack bucketStack = new ItemStack(Items.f_42446_);
            ItemStack remaining = itemHandler.insertItem(SLOT_FUEL, bucketStack, false);

            if (!remaining.m_41619_() && f_58857_ != null) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), remaining);
            }
        }

        burnTime = burn;
        // maxBurnTime keeps the starting value so that the menu can show burnTime as a fraction of
        // it.
        maxBurnTime = burn;
        return true;
    }

    private boolean hasItemFuelToStart() {
        // Burn time left over from an earlier item counts as fuel, even with an empty slot.
        return burnTime > 0 || isFuel(itemHandler.getStackInSlot(SLOT_FUEL));
    }

    public boolean isFuel(ItemStack stack) {
        return ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) > 0;
    }

    private boolean hasLiquidFuelToStart() {
        // Starting needs MIN_START_FLUID, while hasLiquidFuelToBurn needs only the per-tick
        // amount. Example: with a 1000 mB start minimum and 10 mB per tick, a running generator
        // burns down to 10 mB, but starting again needs 1000 mB.
        return isValidLiquidFuel(fluidTank.getFluid()) && fluidTank.getFluidAmount() >= Math.max(1, SACoreConfig.GASOLINE_GENERATOR_MIN_START_FLUID.get());
    }

    private boolean hasLiquidFuelToBurn() {
        return isValidLiquidFuel(fluidTank.getFluid()) && fluidTank.getFluidAmount() >= Math.max(1, SACoreConfig.GASOLINE_GENERATOR_MB_PER_TICK.get());
    }

    /**
     * Matches the fluid's registry id against each configured entry, parsing the list on every
     * call; entries that parse to null are skipped, and an empty stack or an unregistered fluid is
     * rejected.
     */
    public boolean isValidLiquidFuel(FluidStack stack) {
        if (stack.isEmpty()) return false;

        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(stack.getFluid());
        if (id == null) return false;

        for (String rawId : SACoreConfig.GASOLINE_GENERATOR_VALID_FLUIDS.get()) {
            ResourceLocation configuredId = ResourceLocation.m_135820_(rawId);
            if (configuredId != null && configuredId.equals(id)) return true;
        }

        return false;
    }

    /**
     * Returns the amount actually filled: 0 for a null fluid, a non-positive amount or a fluid the
     * tank rejects, and less than requested when the tank is nearly full.
     */
    public int fillLiquidFuel(Fluid fluid, int amount) {
        if (fluid == null || amount <= 0) return 0;
        return fluidTank.fill(new FluidStack(fluid, amount), IFluidHandler.FluidAction.EXECUTE);
    }

    /**
     * With an empty local tank there is no fluid type to attach the amount to, so the update is
     * dropped; negative values are clamped to 0.
     */
    private void setFluidAmountForClient(int amount) {
        if (fluidTank.getFluid().isEmpty()) return;
        fluidTank.setFluid(new FluidStack(fluidTank.getFluid().getFluid(), Math.max(0, amount)));
    }


    /**
     * Runs on the server only. Without fuel it sends the no_fuel message in red to the player, if
     * one is given; an already enabled generator is left as it is, with no sound.
     */
    public void startGenerator(@Nullable Player player, boolean playSound) {
        if (f_58857_ == null || f_58857_.f_46443_) return;

        if (!hasFuelToStart()) {
            if (player != null) {
                player.m_5661_(Component.m_237115_("message.sa_core.generator.no_fuel").m_130940_(ChatFormatting.RED), true);
            }
            return;
        }

        if (!generatorEnabled) {
            generatorEnabled = true;
            // Seeding the grace counter makes the block show LIT for the configured delay even if
            // the first ticks cannot generate, such as when the buffer is already full.
            relightGraceTicks = getIdleShutdownDelayTicks();

            if (playSound) {
                f_58857_.m_5594_(null, f_58858_, ModSounds.START_GENERATOR.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            }

            setChangedAndSync();
        }
    }
    /**
     * Server only. LIT is cleared here at once, rather than waiting for the next serverTick to
     * notice the disabled flag.
     */
    public void stopGenerator(boolean playSound) {
        if (f_58857_ == null || f_58857_.f_46443_) return;

        if (generatorEnabled) {
            generatorEnabled = false;
            relightGraceTicks = 0;

            BlockState state = m_58900_();
            if (state.m_61138_(GeneratorBlock.LIT) && state.m_61143_(GeneratorBlock.LIT)) {
                f_58857_.m_7731_(f_58858_, state.m_61124_(GeneratorBlock.LIT, false), 3);
            }

            if (playSound) {
                f_58857_.m_5594_(null, f_58858_, ModSounds.STOP_GENERATOR.get(), SoundSource.BLOCKS, 0.95F, 1.0F);
            }

            setChangedAndSync();
        }
    }

    /**
     * On the client both branches return early, so toggling has an effect only when called on the
     * server.
     */
    public void toggleGenerator(@Nullable Player player) {
        if (generatorEnabled) {
            stopGenerator(true);
        } else {
            startGenerator(player, true);
        }
    }

    private boolean hasFuelToStart() {
        return hasItemFuelToStart() || hasLiquidFuelToStart();
    }

    private boolean canGenerateEnergy() {
        return energyStorage.getEnergyStored() < energyStorage.getMaxEnergyStored();
    }

    public boolean isGeneratorEnabled() {
        return generatorEnabled;
    }

    public int getEnergyStored() {
        return energyStorage.getEnergyStored();
    }

    public int getMaxEnergyStored() {
        return energyStorage.getMaxEnergyStored();
    }

    public int getBurnTime() {
        return burnTime;
    }

    public int getMaxBurnTime() {
        return maxBurnTime;
    }

    public int getFluidAmount() {
        return fluidTank.getFluidAmount();
    }

    public int getFluidCapacity() {
        return fluidTank.getCapacity();
    }

    public FluidTank getFluidTank() {
        return fluidTank;
    }

    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    public ContainerData getData() {
        return data;
    }

    public FluidStack getFluidStack() {
        return fluidTank.getFluid().copy();
    }

    /**
     * After marking the entity dirty, the server passes the current state as both the old and the
     * new state to m_7260_, so clients get fresh data without any block change.
     */
    public void setChangedAndSync() {
        m_6596_();

        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.sa_core.generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new GeneratorMenu(id, inventory, this, data);
    }

    /**
     * Copies the slot contents into a temporary SimpleContainer so they can be handed to
     * Containers; nothing drops if the entity has no level.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(SLOT_COUNT);
        for (int i = 0; i < SLOT_COUNT; i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        if (f_58857_ != null) {
            net.minecraft.world.Containers.m_19002_(f_58857_, f_58858_, inventory);
        }
    }

    /**
     * The keys written here must match the ones read in m_142466_ below; the grace counter and
     * enabled flag are saved too, so a reloaded generator keeps its lit timing.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128365_("energy", energyStorage.serializeNBT());
        tag.m_128365_("fluid", fluidTank.writeToNBT(new CompoundTag()));
        tag.m_128405_("burn_time", burnTime);
        tag.m_128405_("max_burn_time", maxBurnTime);
        tag.m_128405_("relight_grace_ticks", relightGraceTicks);
        tag.m_128379_("generator_enabled", generatorEnabled);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("inventory")) itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        if (tag.m_128441_("energy")) energyStorage.deserializeNBT(tag.m_128469_("energy"));
        if (tag.m_128441_("fluid")) fluidTank.readFromNBT(tag.m_128469_("fluid"));
        burnTime = tag.m_128451_("burn_time");
        maxBurnTime = tag.m_128451_("max_burn_time");
        relightGraceTicks = tag.m_128451_("relight_grace_ticks");
        // When the generator_enabled key is absent, the flag is inferred from remaining burn time;
        // for example, burn_time 120 without the key loads as enabled.
        generatorEnabled = tag.m_128441_("generator_enabled") ? tag.m_128471_("generator_enabled") : burnTime > 0;
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag comes from m_187482_, and handleUpdateTag passes the received tag
        // straight to m_142466_, the same loader used for saved data.
        return m_187482_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Capabilities are created here, so before onLoad runs, getCapability returns empty optionals
     * for the item, energy and fluid handlers.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyEnergyHandler = LazyOptional.of(() -> energyStorage);
        lazyFluidHandler = LazyOptional.of(() -> fluidTank);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        lazyEnergyHandler.invalidate();
        lazyFluidHandler.invalidate();
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
        if (capability == ForgeCapabilities.ITEM_HANDLER) return lazyItemHandler.cast();
        if (capability == ForgeCapabilities.ENERGY) return lazyEnergyHandler.cast();
        if (capability == ForgeCapabilities.FLUID_HANDLER) return lazyFluidHandler.cast();
        return super.getCapability(capability, side);
    }
}
