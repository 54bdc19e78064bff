/*
 * Runs a generator block in one of two modes chosen by its block state: solid-fuel mode burns
 * items from one slot, and the other mode drains a tank whose accepted fluids come from a config
 * list. serverTick drives each step: it rescans cached neighbour energy targets every 20 ticks,
 * clears leftover items and timers in liquid mode, and generates only when the storage can take
 * the full amount. It then updates a grace countdown, pushes energy to neighbours in rotating
 * order and sets LIT. startGenerator, stopGenerator and toggleGenerator flip the enabled flag, and
 * clientTick starts the sound once the block shows LIT. Storage is exposed as capabilities, saved
 * to NBT and mirrored to the menu through seven ContainerData slots.
 */
package com.talnetro.sacore.content.block.entity;

import com.talnetro.sacore.content.block.GeneratorBlock;
import com.talnetro.sacore.content.menu.GeneratorMenu;
import com.talnetro.sacore.registry.ModBlockEntities;
import com.talnetro.sacore.registry.ModSounds;
import com.talnetro.sacore.system.config.SACoreConfig;
import com.talnetro.sacore.system.energy.GeneratorEnergyStorage;
import com.talnetro.sacore.system.event.GeneratorSoundInstance;
import com.talnetro.sacore.system.network.SACoreNetwork;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import net.minecraft.util.Mth;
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
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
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

  /**
   * Set by clientTick when it starts the sound, so a second sound is not started while it stays
   * true; setSoundPlaying is the only other writer.
   */
  private boolean soundPlaying = false;
  /**
   * Fluid kind last pushed by syncFluidTypeIfChanged, so tank changes that keep the same kind skip
   * the state push.
   */
  private Fluid lastSyncedFluid = Fluids.f_76191_;

  /**
   * Liquid-mode storage size and per-tick push limit; the capacity also bounds the configured
   * energy per tick.
   */
  private static final int GASOLINE_ENERGY_CAPACITY = 100_000;
  private static final int GASOLINE_ENERGY_TRANSFER = 2_500;

  /**
   * Solid mode makes 20 energy per burning tick, so an empty 20,000 storage with no outlet fills
   * in 1,000 burning ticks.
   */
  private static final int SOLID_ENERGY_CAPACITY = 20_000;
  private static final int SOLID_ENERGY_GENERATION = 20;
  private static final int SOLID_ENERGY_TRANSFER = 250;
  /**
   * Enum order, so an index into this array equals Direction.ordinal(), which getEnergyTarget uses
   * to index the cache arrays below.
   */
  private static final Direction[] ENERGY_OUTPUT_DIRECTIONS = Direction.values();
  /**
   * Parsed fluid ids cached against the identity of the config list they came from; both are
   * volatile so getValidFluidIds can read them without the lock.
   */
  private static volatile List<? extends String> validFluidSource = List.of();
  private static volatile Set<ResourceLocation> validFluidIds = Set.of();

  /**
   * burnTime counts down one per generating tick; maxBurnTime keeps the value it started from.
   */
  private int burnTime = 0;
  private int maxBurnTime = 0;
  /**
   * Ticks the block stays LIT after generation stops while still enabled.
   */
  private int relightGraceTicks = 0;
  /**
   * Reset at the start of every serverTick so markChanged reaches the base change mark at most
   * once per tick.
   */
  private boolean changedMarkedThisTick = false;

  private static final int ENERGY_TARGET_RESCAN_INTERVAL = 20;
  /**
   * Parallel arrays indexed by direction ordinal; the mutable position is reused for every
   * neighbour lookup.
   */
  private final BlockPos.MutableBlockPos energyTargetPos = new BlockPos.MutableBlockPos();
  private final BlockEntity[] energyTargetBlockEntities = new BlockEntity[ENERGY_OUTPUT_DIRECTIONS.length];
  private final LazyOptional<IEnergyStorage>[] energyTargetCapabilities = new LazyOptional[ENERGY_OUTPUT_DIRECTIONS.length];
  /**
   * Tells a cached "nothing there" (known, null entity) from a direction not looked up yet.
   */
  private final boolean[] energyTargetKnown = new boolean[ENERGY_OUTPUT_DIRECTIONS.length];
  /**
   * Bumped on every clear, so capability listeners registered for an older entry do nothing.
   */
  private final int[] energyTargetVersions = new int[ENERGY_OUTPUT_DIRECTIONS.length];
  /**
   * Long.MIN_VALUE makes the first serverTick, and the first after invalidateEnergyTargets, rescan
   * at once.
   */
  private long nextEnergyTargetScan = Long.MIN_VALUE;
  /**
   * Direction the next push starts from; it moves on by one each push.
   */
  private int energyOutputCursor = 0;
  private boolean generatorEnabled = false;

  private final ItemStackHandler itemHandler = new ItemStackHandler(SLOT_COUNT) {
    @Override
    protected void onContentsChanged(int slot) {
      markChanged();
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
      // Buckets fail isFuel, so this slot refuses every bucket item, including the one
      // tryConsumeItemFuel tries to put back.
      if (slot == SLOT_FUEL) return isSolidFuelGenerator() && isFuel(stack);
      return false;
    }
  };

  /**
   * Capacity is read from config once, when the tank is built; later config changes do not resize
   * an existing tank.
   */
  private final FluidTank fluidTank = new FluidTank(SACoreConfig.GASOLINE_GENERATOR_FLUID_CAPACITY.get()) {
    @Override
    public boolean isFluidValid(FluidStack stack) {
      return isGasolineGenerator() && isValidLiquidFuel(stack);
    }

    @Override
    protected void onContentsChanged() {
      markChanged();
      // Runs after markChanged so a change of fluid kind also triggers the state push.
      syncFluidTypeIfChanged();
    }
  };

  /**
   * Compares the tank's fluid kind with lastSyncedFluid and, only when it differs, records it and
   * calls the level with the unchanged state and flag 3, as setChangedAndSync does.
   */
  private void syncFluidTypeIfChanged() {
    Fluid currentFluid = fluidTank.getFluid().isEmpty() ? Fluids.f_76191_ : fluidTank.getFluid().getFluid();
    if (currentFluid == lastSyncedFluid) return;
    lastSyncedFluid = currentFluid;
    // Skipped without a level, or when the level's f_46443_ flag is set.
    if (f_58857_ != null && !f_58857_.f_46443_) {
      BlockState state = m_58900_();
      f_58857_.m_7260_(f_58858_, state, state, 3);
    }
  }

  public boolean isSoundPlaying() {
    return soundPlaying;
  }

  public void setSoundPlaying(boolean soundPlaying) {
    this.soundPlaying = soundPlaying;
  }

  /**
   * Starts the generator sound once per lit period: the first tick that sees LIT true while
   * soundPlaying is false plays it, later ticks see the flag and do nothing.
   */
  public static void clientTick(Level level, BlockPos pos, BlockState state, GeneratorBlockEntity be) {
    // States without the LIT property return here before the value is read.
    if (!state.m_61138_(GeneratorBlock.LIT)) return;

    boolean lit = state.m_61143_(GeneratorBlock.LIT);

    if (lit && !be.soundPlaying) {
      be.soundPlaying = true;
      GeneratorSoundInstance.play(be);
    }
  }

  /**
   * Size and push limit are fixed from the constructor state; see the constructor.
   */
  private final GeneratorEnergyStorage energyStorage;

  /**
   * Empty until onLoad wraps the handlers, so getCapability hands out empty optionals before that.
   */
  private LazyOptional<ItemStackHandler> lazyItemHandler = LazyOptional.empty();
  private LazyOptional<GeneratorEnergyStorage> lazyEnergyHandler = LazyOptional.empty();
  private LazyOptional<FluidTank> lazyFluidHandler = LazyOptional.empty();

  private final ContainerData data;

  public GeneratorBlockEntity(BlockPos pos, BlockState state) {
    super(ModBlockEntities.GENERATOR_BE.get(), pos, state);

    // Solid state gives 20,000 capacity and 250 transfer; any other state gives 100,000 and 2,500.
    int capacity = isSolidFuelGenerator(state) ? SOLID_ENERGY_CAPACITY : GASOLINE_ENERGY_CAPACITY;
    int transfer = isSolidFuelGenerator(state) ? SOLID_ENERGY_TRANSFER : GASOLINE_ENERGY_TRANSFER;

    // markChanged is passed to the storage as its callback.
    this.energyStorage = new GeneratorEnergyStorage(
      capacity,
      0,
      transfer,
      this::markChanged
    );

    // Slots: 0 energy, 1 max energy, 2 burn time, 3 max burn time, 4 fluid amount, 5 fluid
    // capacity, 6 enabled as 0 or 1; the fluid slots read 0 in solid mode.
    this.data = new ContainerData() {
      @Override
      public int m_6413_(int index) {
        return switch (index) {
          case 0 -> energyStorage.getEnergyStored();
          case 1 -> energyStorage.getMaxEnergyStored();
          case 2 -> burnTime;
          case 3 -> maxBurnTime;
          case 4 -> isGasolineGenerator() ? fluidTank.getFluidAmount() : 0;
          case 5 -> isGasolineGenerator() ? fluidTank.getCapacity() : 0;
          case 6 -> generatorEnabled ? 1 : 0;
          default -> 0;
        };
      }

      @Override
      public void m_8050_(int index, int value) {
        // Slots 1 and 5 are read-only, so writes to them, like unknown indices, are ignored.
        switch (index) {
          case 0 -> energyStorage.setEnergy(value);
          case 2 -> burnTime = value;
          case 3 -> maxBurnTime = value;
          case 4 -> {
            // Only the amount is carried; setFluidAmountForClient keeps the tank's current fluid
            // kind.
            if (isGasolineGenerator()) setFluidAmountForClient(value);
          }
          case 6 -> generatorEnabled = value != 0;
        }
      }

      @Override
      public int m_6499_() {
        // Must match the seven slots served above.
        return 7;
      }
    };
  }

  /**
   * One tick of the generator: refresh the target cache if due, tidy liquid mode, generate, update
   * grace, push energy, set LIT, then mark once if anything changed.
   */
  public static void serverTick(Level level, BlockPos pos, BlockState state, GeneratorBlockEntity be) {
    // Lets the first markChanged of this tick through again.
    be.changedMarkedThisTick = false;
    long gameTime = level.m_46467_();
    if (gameTime >= be.nextEnergyTargetScan) {
      be.refreshEnergyTargetCache();
      be.nextEnergyTargetScan = gameTime + ENERGY_TARGET_RESCAN_INTERVAL;
    }
    boolean wasLit = state.m_61143_(GeneratorBlock.LIT);
    boolean changed = false;
    boolean activelyGenerating = false;

    if (be.isGasolineGenerator()) {
      // Gasoline generators hold no items; drop anything left in the slot
      if (!be.itemHandler.getStackInSlot(SLOT_FUEL).m_41619_()) {
        // Extracts up to 64, the whole slot, and drops it at the block centre.
        ItemStack legacyFuel = be.itemHandler.extractItem(SLOT_FUEL, 64, false);
        if (!legacyFuel.m_41619_()) {
          Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, legacyFuel);
          changed = true;
        }
      }

      // Liquid mode has no burn timer, so leftover values are zeroed and the menu shows no burn.
      if (be.burnTime != 0 || be.maxBurnTime != 0) {
        be.burnTime = 0;
        be.maxBurnTime = 0;
        changed = true;
      }
    }

    if (be.generatorEnabled) {
      if (be.isSolidFuelGenerator()) {
        // With 19,990 of 20,000 stored the full 20 does not fit, so no item is taken and burnTime
        // is not decremented; the burn pauses until neighbours draw energy.
        if (be.canAcceptFullGeneration(SOLID_ENERGY_GENERATION)) {
          // A new item is only taken when the previous burn has run out.
          if (be.burnTime <= 0) be.tryConsumeItemFuel();
          if (be.burnTime > 0) {
            be.burnTime--;
            be.energyStorage.receiveGeneratedEnergy(SOLID_ENERGY_GENERATION, false);
            changed = true;
            activelyGenerating = true;
          }
        }
      } else if (be.hasLiquidFuelToBurn()) {
        int mbPerTick = be.getConfiguredMbPerTick();
        int energyPerTick = be.getConfiguredEnergyPerTick();
        if (be.canAcceptFullGeneration(energyPerTick)) {
          // Fluid is drained only once the storage is known to take the whole energyPerTick, so
          // fuel is never spent on energy that cannot be stored.
          be.fluidTank.drain(mbPerTick, IFluidHandler.FluidAction.EXECUTE);
          be.energyStorage.receiveGeneratedEnergy(energyPerTick, false);
          changed = true;
          activelyGenerating = true;
        }
      }
    }

    // With a delay of 40, the countdown is 40 after the last generating tick; idle ticks bring it
    // to 39, 38 and so on, so the block stays LIT for 39 idle ticks and goes dark on the 40th.
    if (activelyGenerating) {
      be.relightGraceTicks = getIdleShutdownDelayTicks();
    } else if (!be.generatorEnabled) {
      be.relightGraceTicks = 0;
    } else if (be.relightGraceTicks > 0) {
      be.relightGraceTicks--;
    }

    // Runs whether or not the generator is enabled, so stored energy keeps flowing out after a
    // stop.
    if (be.pushEnergyToNeighbors(level, pos)) changed = true;

    // Disabled generators are never LIT, whatever the countdown holds.
    boolean isLit = be.generatorEnabled && (activelyGenerating || be.relightGraceTicks > 0);

    if (wasLit != isLit) {
      level.m_7731_(pos, state.m_61124_(GeneratorBlock.LIT, isLit), 3);
      changed = true;
    }

    if (changed) be.markChanged();
  }

  /**
   * Negative config values become 0; both modes use this delay despite the config name.
   */
  private static int getIdleShutdownDelayTicks() {
    return Math.max(0, SACoreConfig.GASOLINE_GENERATOR_IDLE_SHUTDOWN_DELAY_TICKS.get());
  }

  /**
   * Moves up to min(transfer limit, stored) energy to neighbours, visiting directions from the
   * cursor onward. Each target is simulated on both sides, then extracted and received for real;
   * any shortfall between them is restored. With 100 stored in solid mode the budget is 100, not
   * 250. Returns true if any energy was received.
   */
  private boolean pushEnergyToNeighbors(Level level, BlockPos pos) {
    if (energyStorage.getEnergyStored() <= 0) return false;

    boolean changed = false;
    int remainingBudget = Math.min(getEnergyTransferLimit(), energyStorage.getEnergyStored());
    int startIndex = Math.floorMod(energyOutputCursor, ENERGY_OUTPUT_DIRECTIONS.length);

    for (int offset = 0; offset < ENERGY_OUTPUT_DIRECTIONS.length && remainingBudget > 0; offset++) {
      int index = (startIndex + offset) % ENERGY_OUTPUT_DIRECTIONS.length;
      Direction direction = ENERGY_OUTPUT_DIRECTIONS[index];

      IEnergyStorage targetEnergy = getEnergyTarget(level, pos, direction);
      if (targetEnergy != null && targetEnergy.canReceive()) {
        int available = energyStorage.extractEnergy(remainingBudget, true);
        // The storage can give nothing more, so no later direction can be served.
        if (available <= 0) break;

        int accepted = targetEnergy.receiveEnergy(available, true);
        // This neighbour takes nothing now; try the next one.
        if (accepted <= 0) continue;

        int extracted = energyStorage.extractEnergy(accepted, false);
        int received = targetEnergy.receiveEnergy(extracted, false);

        // The target took less than it promised when simulated; the rest goes back into the
        // storage.
        if (received < extracted) {
          energyStorage.restoreEnergy(extracted - received);
        }

        if (received > 0) {
          remainingBudget -= received;
          changed = true;
        }
      }
    }

    // Advances by one from this call's start, regardless of who took energy, so each direction
    // gets first share in turn.
    energyOutputCursor = (startIndex + 1) % ENERGY_OUTPUT_DIRECTIONS.length;
    return changed;
  }

  /**
   * Returns the cached capability while the cached entity still passes the m_58901_ check;
   * otherwise clears the entry and looks the neighbour up again. Results, including "no entity"
   * and "no capability", are cached until cleared here, by a listener or by
   * refreshEnergyTargetCache.
   */
  private IEnergyStorage getEnergyTarget(Level level, BlockPos pos, Direction direction) {
    int index = direction.ordinal();

    if (energyTargetKnown[index]) {
      BlockEntity cachedBlockEntity = energyTargetBlockEntities[index];
      LazyOptional<IEnergyStorage> cachedCapability = energyTargetCapabilities[index];
      if (cachedBlockEntity == null) return null;
      if (!cachedBlockEntity.m_58901_()) {
        return cachedCapability != null && cachedCapability.isPresent()
          ? cachedCapability.orElse(null)
          : null;
      }

      clearEnergyTarget(index);
    }

    energyTargetPos.m_122178_(
      pos.m_123341_() + direction.m_122429_(),
      pos.m_123342_() + direction.m_122430_(),
      pos.m_123343_() + direction.m_122431_()
    );

    BlockEntity targetBlockEntity = level.m_7702_(energyTargetPos);
    // An empty neighbour is cached as known with no entity; the periodic refresh clears it, so a
    // newly placed neighbour is found within 20 ticks.
    energyTargetKnown[index] = true;
    energyTargetBlockEntities[index] = targetBlockEntity;
    if (targetBlockEntity == null) {
      energyTargetCapabilities[index] = null;
      return null;
    }

    LazyOptional<IEnergyStorage> capability = targetBlockEntity.getCapability(
      ForgeCapabilities.ENERGY,
      direction.m_122424_()
    );
    energyTargetCapabilities[index] = capability;

    // An absent capability stays cached until the next refresh clears it.
    if (!capability.isPresent()) return null;

    // The version guards against stale listeners clearing a newer cache entry
    final int version = ++energyTargetVersions[index];
    capability.addListener(ignored -> {
      if (energyTargetVersions[index] == version) {
        clearEnergyTarget(index);
      }
    });
    return capability.orElse(null);
  }

  /**
   * Clears every known entry that has no entity, fails the m_58901_ check or holds no present
   * capability, so the next push looks it up again.
   */
  private void refreshEnergyTargetCache() {
    for (int i = 0; i < energyTargetKnown.length; i++) {
      if (!energyTargetKnown[i]) continue;

      BlockEntity blockEntity = energyTargetBlockEntities[i];
      LazyOptional<IEnergyStorage> capability = energyTargetCapabilities[i];
      if (blockEntity == null || blockEntity.m_58901_() || capability == null || !capability.isPresent()) {
        clearEnergyTarget(i);
      }
    }
  }

  private void clearEnergyTarget(int index) {
    // Bumping first makes any listener already registered for this slot a no-op.
    energyTargetVersions[index]++;
    energyTargetBlockEntities[index] = null;
    energyTargetCapabilities[index] = null;
    energyTargetKnown[index] = false;
  }

  private void clearEnergyTargetCache() {
    for (int i = 0; i < energyTargetKnown.length; i++) {
      clearEnergyTarget(i);
    }
  }

  /**
   * Clears all targets and forces a rescan on the next serverTick; invalidateCaps calls it.
   */
  public void invalidateEnergyTargets() {
    clearEnergyTargetCache();
    nextEnergyTargetScan = Long.MIN_VALUE;
  }

  /**
   * Collapses repeated change marks within one tick into one call of the base method.
   */
  private void markChanged() {
    if (changedMarkedThisTick) return;
    changedMarkedThisTick = true;
    m_6596_();
  }

  /**
   * Unlike isFuel, this does not reject bucket items; a bucket in the slot is burned by its own
   * burn time.
   */
  private boolean tryConsumeItemFuel() {
    if (!isSolidFuelGenerator()) return false;

    ItemStack fuelStack = itemHandler.getStackInSlot(SLOT_FUEL);
    if (fuelStack.m_41619_()) return false;

    // Items with no positive burn time stay in the slot and nothing starts.
    int burn = ForgeHooks.getBurnTime(fuelStack, RecipeType.f_44108_);
    if (burn <= 0) return false;

    Item fuelItem = fuelStack.m_41720_();
    itemHandler.extractItem(SLOT_FUEL, 1, false);

    // For a burned bucket item other than the Items.f_42446_ constant, a stack of that constant is
    // put back; if the slot refuses it, it is dropped at the block's corner, not its centre.
    if (fuelItem instanceof BucketItem && fuelItem != Items.f_42446_) {
      ItemStack bucketStack = new ItemStack(Items.f_42446_);
      ItemStack remaining = itemHandler.insertItem(SLOT_FUEL, bucketStack, false);
      if (!remaining.m_41619_() && f_58857_ != null) {
        Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), remaining);
      }
    }

    // A burn time of 1,600 yields 32,000 energy at 20 per tick, more than the 20,000 storage, so
    // the burn only completes if neighbours draw energy.
    burnTime = burn;
    maxBurnTime = burn;
    return true;
  }

  /**
   * Starting is allowed while a burn is still running, even with an empty slot.
   */
  private boolean hasItemFuelToStart() {
    return burnTime > 0 || isFuel(itemHandler.getStackInSlot(SLOT_FUEL));
  }

  /**
   * Requires solid mode, a non-empty stack, no bucket item and a positive burn time for the recipe
   * type.
   */
  public boolean isFuel(ItemStack stack) {
    if (!isSolidFuelGenerator() || stack.m_41619_() || stack.m_41720_() instanceof BucketItem) {
      return false;
    }

    return ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) > 0;
  }

  /**
   * With 5 mB per tick and a start minimum of 100, a tank holding 50 cannot start but a running
   * generator burns it down until fewer than 5 remain.
   */
  private boolean hasLiquidFuelToStart() {
    return isGasolineGenerator()
      && isValidLiquidFuel(fluidTank.getFluid())
      && fluidTank.getFluidAmount() >= getConfiguredMinStartFluid();
  }

  private boolean hasLiquidFuelToBurn() {
    return isGasolineGenerator()
      && isValidLiquidFuel(fluidTank.getFluid())
      && fluidTank.getFluidAmount() >= getConfiguredMbPerTick();
  }

  /**
   * Bounds passed are 1 and the tank capacity, with Math.max keeping the upper bound at least 1
   * for a zero-capacity tank.
   */
  private int getConfiguredMbPerTick() {
    return Mth.m_14045_(
      SACoreConfig.GASOLINE_GENERATOR_MB_PER_TICK.get(),
      1,
      Math.max(1, fluidTank.getCapacity())
    );
  }

  /**
   * The lower bound is the per-tick amount, so the start minimum is tied to the per-tick setting.
   */
  private int getConfiguredMinStartFluid() {
    int capacity = Math.max(1, fluidTank.getCapacity());
    return Mth.m_14045_(
      SACoreConfig.GASOLINE_GENERATOR_MIN_START_FLUID.get(),
      getConfiguredMbPerTick(),
      capacity
    );
  }

  private int getConfiguredEnergyPerTick() {
    return Mth.m_14045_(
      SACoreConfig.GASOLINE_GENERATOR_ENERGY_PER_TICK.get(),
      1,
      GASOLINE_ENERGY_CAPACITY
    );
  }

  /**
   * Matches the fluid's registry id against the configured set; fluids without an id are refused.
   */
  public boolean isValidLiquidFuel(FluidStack stack) {
    if (!isGasolineGenerator() || stack.isEmpty()) return false;

    ResourceLocation id = ForgeRegistries.FLUIDS.getKey(stack.getFluid());
    if (id == null) return false;
    return getValidFluidIds().contains(id);
  }

  /**
   * Rebuilds the set only when config returns a different list object; the unlocked check serves
   * the common case and the locked recheck stops two threads from both parsing.
   */
  private static Set<ResourceLocation> getValidFluidIds() {
    List<? extends String> configured = SACoreConfig.GASOLINE_GENERATOR_VALID_FLUIDS.get();
    if (configured == validFluidSource) return validFluidIds;

    synchronized (GeneratorBlockEntity.class) {
      if (configured == validFluidSource) return validFluidIds;

      Set<ResourceLocation> parsed = new HashSet<>();
      for (String rawId : configured) {
        // Null and blank entries are skipped, and entries whose parse returns null are dropped.
        if (rawId == null || rawId.isBlank()) continue;

        ResourceLocation configuredId = ResourceLocation.m_135820_(rawId.trim());
        if (configuredId != null) parsed.add(configuredId);
      }

      // The set is published before its source, so a thread that sees the new source also sees
      // its set.
      validFluidIds = Set.copyOf(parsed);
      validFluidSource = configured;
      return validFluidIds;
    }
  }

  /**
   * Returns the amount the tank accepted; null fluid or a non-positive amount gives 0, and the
   * tank's validity check still applies.
   */
  public int fillLiquidFuel(Fluid fluid, int amount) {
    if (fluid == null || amount <= 0) return 0;

    return fluidTank.fill(new FluidStack(fluid, amount), IFluidHandler.FluidAction.EXECUTE);
  }

  /**
   * The menu carries only an amount, so an empty tank is left alone, its fluid kind kept
   * otherwise, and negative values become 0.
   */
  private void setFluidAmountForClient(int amount) {
    if (fluidTank.getFluid().isEmpty()) return;

    fluidTank.setFluid(new FluidStack(fluidTank.getFluid().getFluid(), Math.max(0, amount)));
  }

  /**
   * Without fuel to start, the given player gets a red HUD message and nothing changes. Otherwise
   * the grace countdown is primed, so the next serverTick shows LIT even if the storage is full
   * and nothing generates.
   */
  public void startGenerator(@Nullable Player player, boolean playSound) {
    // No effect without a level, or when its f_46443_ flag is set.
    if (f_58857_ == null || f_58857_.f_46443_) return;

    if (!hasFuelToStart()) {
      if (player != null) {
        SACoreNetwork.sendHudMessage(player, Component.m_237115_("message.sa_core.generator.no_fuel").m_130940_(ChatFormatting.RED));
      }
      return;
    }

    if (!generatorEnabled) {
      generatorEnabled = true;
      relightGraceTicks = getIdleShutdownDelayTicks();
      if (playSound) {
        f_58857_.m_5594_(null, f_58858_, ModSounds.START_GENERATOR.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
      }
      setChangedAndSync();
    }
  }

  /**
   * Clears the grace countdown and turns LIT off at once rather than waiting for serverTick.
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
   * The player is only used for the no-fuel message when starting.
   */
  public void toggleGenerator(@Nullable Player player) {
    if (generatorEnabled) stopGenerator(true);
    else startGenerator(player, true);
  }

  private boolean hasFuelToStart() {
    return isSolidFuelGenerator() ? hasItemFuelToStart() : hasLiquidFuelToStart();
  }

  /**
   * Mode is read from the current state on each call, while storage size was fixed at
   * construction.
   */
  public boolean isSolidFuelGenerator() {
    return isSolidFuelGenerator(m_58900_());
  }

  public boolean isGasolineGenerator() {
    return !isSolidFuelGenerator();
  }

  public boolean requiresManual() {
    return m_58900_().m_60734_() instanceof GeneratorBlock generatorBlock && generatorBlock.requiresManual();
  }

  private static boolean isSolidFuelGenerator(BlockState state) {
    return state.m_60734_() instanceof GeneratorBlock generatorBlock && generatorBlock.usesSolidFuel();
  }

  private int getEnergyTransferLimit() {
    return isSolidFuelGenerator() ? SOLID_ENERGY_TRANSFER : GASOLINE_ENERGY_TRANSFER;
  }

  /**
   * Simulates the receive; only a positive amount that fits entirely counts.
   */
  private boolean canAcceptFullGeneration(int amount) {
    return amount > 0 && energyStorage.receiveGeneratedEnergy(amount, true) == amount;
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
    return isGasolineGenerator() ? fluidTank.getFluidAmount() : 0;
  }

  public int getFluidCapacity() {
    return isGasolineGenerator() ? fluidTank.getCapacity() : 0;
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

  /**
   * Returns a copy callers may change; the rendering variant returns the tank's own stack, which
   * must not be modified.
   */
  public FluidStack getFluidStack() {
    return isGasolineGenerator() ? fluidTank.getFluid().copy() : FluidStack.EMPTY;
  }

  public FluidStack getFluidStackForRendering() {
    return isGasolineGenerator() ? fluidTank.getFluid() : FluidStack.EMPTY;
  }

  public void setChangedAndSync() {
    markChanged();
    // Pushes the unchanged state to the level with flag 3, skipped without a level or when its
    // f_46443_ flag is set.
    if (f_58857_ != null && !f_58857_.f_46443_) {
      f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }
  }

  @Override
  public Component m_5446_() {
    return this.m_58900_().m_60734_().m_49954_();
  }

  @Nullable
  @Override
  public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
    // The menu shares this block entity's ContainerData.
    return new GeneratorMenu(id, inventory, this, this.data);
  }

  /**
   * Copies the slot into a temporary container and drops it; the handler itself is not emptied.
   */
  public void drops() {
    SimpleContainer inventory = new SimpleContainer(SLOT_COUNT);
    for (int i = 0; i < SLOT_COUNT; i++) {
      inventory.m_6836_(i, itemHandler.getStackInSlot(i));
    }
    if (f_58857_ != null) {
      Containers.m_19002_(f_58857_, f_58858_, inventory);
    }
  }

  /**
   * Saves all storage, both timers, the grace countdown and the enabled flag.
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
    if (tag.m_128441_("fluid")) {
      fluidTank.readFromNBT(tag.m_128469_("fluid"));
      // Records the loaded kind so the load itself does not count as a fluid change.
      lastSyncedFluid = fluidTank.getFluid().isEmpty() ? Fluids.f_76191_ : fluidTank.getFluid().getFluid();
    }
    burnTime = tag.m_128451_("burn_time");
    maxBurnTime = tag.m_128451_("max_burn_time");
    relightGraceTicks = tag.m_128451_("relight_grace_ticks");
    generatorEnabled = tag.m_128441_("generator_enabled") ? tag.m_128471_("generator_enabled") : burnTime > 0;
  }

  @Override
  public CompoundTag m_5995_() {
    // The update tag carries the full saved state, so handleUpdateTag simply reloads it.
    return this.m_187482_();
  }

  @Override
  public void handleUpdateTag(CompoundTag tag) {
    this.m_142466_(tag);
  }

  @Nullable
  @Override
  public Packet<ClientGamePacketListener> m_58483_() {
    return ClientboundBlockEntityDataPacket.m_195640_(this);
  }

  /**
   * Capability wrappers are created only here, after the handlers exist.
   */
  @Override
  public void onLoad() {
    super.onLoad();
    lazyItemHandler = LazyOptional.of(() -> itemHandler);
    lazyEnergyHandler = LazyOptional.of(() -> energyStorage);
    lazyFluidHandler = LazyOptional.of(() -> fluidTank);
  }

  /**
   * Invalidating the wrappers notifies any holders; the target cache is cleared too, so stale
   * neighbours are dropped.
   */
  @Override
  public void invalidateCaps() {
    super.invalidateCaps();
    lazyItemHandler.invalidate();
    lazyEnergyHandler.invalidate();
    lazyFluidHandler.invalidate();
    invalidateEnergyTargets();
  }

  @Override
  @NotNull
  public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
    // Items only in solid mode, fluid only in the other mode, energy in both; the side is never
    // checked.
    if (capability == ForgeCapabilities.ITEM_HANDLER && isSolidFuelGenerator()) return lazyItemHandler.cast();
    if (capability == ForgeCapabilities.ENERGY) return lazyEnergyHandler.cast();
    if (capability == ForgeCapabilities.FLUID_HANDLER && isGasolineGenerator()) return lazyFluidHandler.cast();
    return super.getCapability(capability, side);
  }
}
