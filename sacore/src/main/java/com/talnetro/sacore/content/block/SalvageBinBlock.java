/*
 * Turns recyclable items into salvage by filling a bin over several deposits, with all progress
 * held in two block-state properties, LEVEL from 0 to 8 and SALVAGE_TYPE. A player's use goes
 * through m_6227_. There, a full bin pays out its reward, an empty hand reports progress, and a
 * held item is looked up as a RecyclerRecipe whose result decides the SalvageType, the success
 * chance and the levels gained. Hoppers reach the same rules through SalvageHopperContainer, which
 * m_5840_ builds from the state at that moment. While filling, it accepts items on the top face;
 * once full, it offers the reward on the bottom face. salvageChancePercentFor and salvageLevelsFor
 * hold the tuning that both the player path and the hopper path share.
 */
package com.talnetro.sacore.content.block;

import com.talnetro.sacore.content.recipe.RecyclerRecipe;
import com.talnetro.sacore.registry.ModItems;
import com.talnetro.sacore.system.network.SACoreNetwork;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.WorldlyContainerHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Implements WorldlyContainerHolder so hoppers get a container from m_5840_, while the block
 * itself keeps its progress only in LEVEL and SALVAGE_TYPE.
 */
public class SalvageBinBlock extends Block implements WorldlyContainerHolder {
    /**
     * Level a bin must reach before it yields one reward; each successful deposit adds 1 to 3
     * levels, and the total is capped here.
     */
    public static final int MAX_LEVEL = 8;
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, MAX_LEVEL);
    /**
     * NONE marks an empty bin; any other value locks the bin to that salvage kind until it is
     * emptied.
     */
    public static final EnumProperty<SalvageType> SALVAGE_TYPE = EnumProperty.m_61587_("salvage_type", SalvageType.class);

    /**
     * Outline built in sixteenths of a block from four corner feet, a base plate, four walls and a
     * top rim, merged once at class load so every state shares one instance.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(1.0D, 0.0D, 1.0D, 4.0D, 2.0D, 4.0D),
            Block.m_49796_(12.0D, 0.0D, 1.0D, 15.0D, 2.0D, 4.0D),
            Block.m_49796_(1.0D, 0.0D, 12.0D, 4.0D, 2.0D, 15.0D),
            Block.m_49796_(12.0D, 0.0D, 12.0D, 15.0D, 2.0D, 15.0D),
            Block.m_49796_(0.8D, 1.8D, 0.8D, 15.2D, 3.0D, 15.2D),
            Block.m_49796_(0.8D, 3.0D, 0.8D, 2.0D, 13.0D, 15.2D),
            Block.m_49796_(14.0D, 3.0D, 0.8D, 15.2D, 13.0D, 15.2D),
            Block.m_49796_(2.0D, 3.0D, 0.8D, 14.0D, 13.0D, 2.0D),
            Block.m_49796_(2.0D, 3.0D, 14.0D, 14.0D, 13.0D, 15.2D),
            Block.m_49796_(0.0D, 13.0D, 0.0D, 16.0D, 16.0D, 2.0D),
            Block.m_49796_(0.0D, 13.0D, 14.0D, 16.0D, 16.0D, 16.0D),
            Block.m_49796_(0.0D, 13.0D, 2.0D, 2.0D, 16.0D, 14.0D),
            Block.m_49796_(14.0D, 13.0D, 2.0D, 16.0D, 16.0D, 14.0D)).m_83296_();

    public SalvageBinBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state is an empty bin: level 0 and type NONE.
        m_49959_(f_49792_.m_61090_().m_61124_(LEVEL, 0).m_61124_(SALVAGE_TYPE, SalvageType.NONE));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registering both properties is what lets the default state and every m_61124_ call in
        // this class use them.
        builder.m_61104_(LEVEL, SALVAGE_TYPE);
    }

    /**
     * The outline and collision methods return the same shape whatever the fill level.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * Cases are checked in a fixed order: a full bin pays out first whatever is held, then an
     * empty hand reports progress, then a held item is deposited. World changes happen only under
     * !m_5776_, and both sides build the m_19078_ result from that same flag.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        int currentLevel = state.m_61143_(LEVEL);
        SalvageType currentType = state.m_61143_(SALVAGE_TYPE);

        // Payout comes before depositing, so a full bin accepts no more items until a use or a
        // hopper drain empties it.
        if (currentLevel >= MAX_LEVEL && currentType != SalvageType.NONE) {
            if (!level.m_5776_()) {
                ItemStack reward = currentType.createResult();
                // If the reward cannot be added to the player, it is dropped instead.
                if (!player.m_36356_(reward)) {
                    player.m_36176_(reward, false);
                }
                // Resetting to level 0 and NONE unlocks the bin for any salvage type.
                level.m_7731_(pos, state.m_61124_(LEVEL, 0).m_61124_(SALVAGE_TYPE, SalvageType.NONE), 3);
                level.m_5594_(null, pos, SoundEvents.f_11763_, SoundSource.BLOCKS, 0.9F, 1.0F);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        if (held.m_41619_()) {
            // Only a bin with some progress reports it; an empty hand on an empty bin passes.
            if (currentLevel > 0 && currentType != SalvageType.NONE) {
                if (!level.m_5776_()) {
                    // For example, a METAL_SCRAP bin at level 5 sends its type's translation key,
                    // 5 and 8.
                    SACoreNetwork.sendHudMessage(player, Component.m_237110_("message.sa_core.salvage_bin.progress",
                            Component.m_237115_(currentType.translationKey()), currentLevel, MAX_LEVEL));
                }
                return InteractionResult.m_19078_(level.m_5776_());
            }
            return InteractionResult.PASS;
        }

        Optional<RecyclerRecipe> recipe = findRecyclerRecipe(level, held);
        // Items with no RecyclerRecipe, or whose result maps to NONE below, pass so other
        // interactions can still run.
        if (recipe.isEmpty()) {
            return InteractionResult.PASS;
        }

        ItemStack recyclerResult = recipe.get().result();
        SalvageType incomingType = SalvageType.fromResult(recyclerResult);
        if (incomingType == SalvageType.NONE) {
            return InteractionResult.PASS;
        }

        // The chance comes from the recipe result, not from the held item.
        int chance = salvageChancePercentFor(recyclerResult);
        // A guaranteed result skips the bin: one item is spent and its reward handed over at once,
        // without touching LEVEL or SALVAGE_TYPE. Because this check comes before the mixed-type
        // check, it works on a bin that holds another type.
        if (chance >= 100) {
            if (!level.m_5776_()) {
                // An item is consumed only when the f_35937_ ability flag is clear.
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                }
                ItemStack reward = incomingType.createResult();
                if (!player.m_36356_(reward)) {
                    player.m_36176_(reward, false);
                }
                // Fires level event 1500 with data 1, the same value the chance path sends on
                // success.
                level.m_46796_(1500, pos, 1);
                level.m_5594_(null, pos, SoundEvents.f_11765_, SoundSource.BLOCKS, 0.9F, 1.15F);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // A bin that already holds one type refuses a different one, consumes nothing and only
        // tells the player which type it holds.
        if (currentType != SalvageType.NONE && currentType != incomingType) {
            if (!level.m_5776_()) {
                SACoreNetwork.sendHudMessage(player, Component.m_237110_("message.sa_core.salvage_bin.mixed",
                        Component.m_237115_(currentType.translationKey())));
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // From here on, the item is spent whether or not the roll succeeds.
        if (!level.m_5776_()) {
            if (!player.m_150110_().f_35937_) {
                held.m_41774_(1);
            }
            // m_188503_(100) yields 0 to 99, so with chance 70 the values 0 to 69 succeed, which
            // is 70 of the 100 values.
            boolean success = level.f_46441_.m_188503_(100) < chance;
            if (success) {
                int gainedLevels = salvageLevelsFor(recyclerResult);
                // Gains are capped at MAX_LEVEL: a STRING bin (chance 70, 3 levels) at level 6
                // goes to 8, not 9.
                int nextLevel = Math.min(MAX_LEVEL, currentLevel + gainedLevels);
                // The first success locks the bin to the incoming type; after that the current
                // type is kept, which the mixed check above has already shown to be equal.
                BlockState nextState = state.m_61124_(LEVEL, nextLevel)
                        .m_61124_(SALVAGE_TYPE, currentType == SalvageType.NONE ? incomingType : currentType);
                level.m_7731_(pos, nextState, 3);
                // This sound marks the bin becoming full; the payout happens on the next use.
                if (nextLevel >= MAX_LEVEL) {
                    level.m_5594_(null, pos, SoundEvents.f_11766_, SoundSource.BLOCKS, 0.9F, 1.0F);
                }
            }
            // The same level event fires for both outcomes, with data 1 for success and 0 for
            // failure.
            level.m_46796_(1500, pos, success ? 1 : 0);
        }

        return InteractionResult.m_19078_(level.m_5776_());
    }

    /**
     * Wraps the stack in a one-slot SimpleContainer because the recipe manager matches against a
     * container; it returns a matching RecyclerRecipe or an empty Optional.
     */
    private static Optional<RecyclerRecipe> findRecyclerRecipe(Level level, ItemStack stack) {
        // An empty stack returns at once, without building a probe.
        if (stack.m_41619_()) {
            return Optional.empty();
        }

        SimpleContainer probe = new SimpleContainer(1);
        probe.m_6836_(0, stack);
        return level.m_7465_().m_44015_(RecyclerRecipe.Type.INSTANCE, probe, level);
    }

    // ---------------------------------------------------------------------
    // Hopper automation.
    //
    // Input mode (default): a single-slot SimpleContainer + WorldlyContainer
    // facade. Hoppers push items into it through the top face; each accepted
    // item is processed against the bin's block state right away.
    //
    // Output mode (bin already at MAX_LEVEL): the inventory holds the recycled
    // reward, only the bottom face exposes the slot, and hoppers must extract.
    // The bin clears itself once the slot drains to empty.
    // ---------------------------------------------------------------------

    private static final int[] HOPPER_SLOT = { 0 };
    /**
     * Returned for faces that expose nothing, which stops hopper access on that side.
     */
    private static final int[] NO_HOPPER_SLOTS = {};

    /**
     * Mirrors one block state: outputMode is fixed when m_5840_ builds it. A bin that fills while
     * a container exists therefore keeps that container in input mode until a new one is built.
     */
    private static final class SalvageHopperContainer extends net.minecraft.world.SimpleContainer
            implements WorldlyContainer {
        private final net.minecraft.world.level.Level level;
        private final BlockPos pos;
        /**
         * Set once from the constructor's state: a full bin with a type other than NONE means
         * output mode.
         */
        private final boolean outputMode;

        /**
         * The inbound item + recipe we most recently looked up. Cached so a hopper
         * pushing several consecutive items of the same stack type doesn't re-run the
         * recipe lookup each time.
         */
        private net.minecraft.world.item.ItemStack cachedInput = net.minecraft.world.item.ItemStack.f_41583_;
        /**
         * Lookup result for cachedInput; the two fields change together, and only in m_7155_.
         */
        private java.util.Optional<RecyclerRecipe> cachedRecipe = java.util.Optional.empty();

        SalvageHopperContainer(BlockState state, net.minecraft.world.level.Level level, BlockPos pos) {
            // In output mode the single slot starts with the reward, so a hopper below has
            // something to pull.
            super(initialStack(state));
            this.level = level;
            this.pos = pos;
            this.outputMode = state.m_61143_(LEVEL) >= MAX_LEVEL
                    && state.m_61143_(SALVAGE_TYPE) != SalvageType.NONE;
        }

        /**
         * A full bin yields its type's reward, and anything else yields an empty stack; a full bin
         * with type NONE also ends up empty through createResult's default.
         */
        private static net.minecraft.world.item.ItemStack initialStack(BlockState state) {
            if (state.m_61143_(LEVEL) >= MAX_LEVEL) {
                return state.m_61143_(SALVAGE_TYPE).createResult();
            }
            return net.minecraft.world.item.ItemStack.f_41583_;
        }

        @Override
        public int[] m_7071_(net.minecraft.core.Direction side) {
            // Input mode: only the top exposes the input slot; bottom is inert.
            // Output mode: only the bottom exposes the output slot; top is inert.
            if (outputMode) {
                return side == net.minecraft.core.Direction.DOWN ? HOPPER_SLOT : NO_HOPPER_SLOTS;
            }
            return side == net.minecraft.core.Direction.UP ? HOPPER_SLOT : NO_HOPPER_SLOTS;
        }

        @Override
        public boolean m_7155_(int slot, net.minecraft.world.item.ItemStack stack, net.minecraft.core.Direction side) {
            // Refuses every item in output mode, through any face but the top, and for any slot
            // but 0.
            if (outputMode || side != net.minecraft.core.Direction.UP || slot != 0) {
                return false;
            }
            // A stack that m_150942_ treats as matching the stored key reuses the stored recipe;
            // any other stack replaces both the key and the recipe.
            if (cachedInput.m_41619_() || !net.minecraft.world.item.ItemStack.m_150942_(cachedInput, stack)) {
                // The key is stored as a copy cut to count 1, so later changes to the hopper's
                // stack cannot alter it.
                cachedInput = stack.m_41777_();
                cachedInput.m_41764_(1);
                cachedRecipe = findRecyclerRecipe(level, stack);
            }
            // Reads the live block state, not the one captured at construction, because deposits
            // may have changed it since.
            BlockState current = level.m_8055_(pos);
            return canAcceptAutomationItem(level, current, stack, cachedRecipe);
        }

        @Override
        public boolean m_7157_(int slot, net.minecraft.world.item.ItemStack stack, net.minecraft.core.Direction side) {
            // Extraction is allowed only in output mode, only from slot 0 and only through the
            // bottom face.
            return outputMode && slot == 0 && side == net.minecraft.core.Direction.DOWN;
        }

        @Override
        public int m_6893_() {
            // Capping the slot at one item means each hopper transfer is processed on its own.
            return 1;
        }

        /**
         * Reacts to slot changes, and both modes act on the world from here.
         */
        @Override
        public void m_6596_() {
            if (outputMode) {
                // Once a hopper drains the reward, the bin resets to empty. The live state is
                // checked first, so a bin a player has already emptied is not reset again or given
                // a second sound.
                if (this.m_8020_(0).m_41619_()) {
                    BlockState current = level.m_8055_(pos);
                    // m_61138_ guards against the position now holding a block that has no LEVEL
                    // property.
                    if (current.m_61138_(LEVEL)
                            && current.m_61143_(LEVEL) >= MAX_LEVEL
                            && current.m_61143_(SALVAGE_TYPE) != SalvageType.NONE) {
                        level.m_7731_(pos, current.m_61124_(LEVEL, 0).m_61124_(SALVAGE_TYPE, SalvageType.NONE), 3);
                        level.m_5594_(null, pos, SoundEvents.f_11763_,
                                net.minecraft.sounds.SoundSource.BLOCKS, 0.9F, 1.0F);
                    }
                }
                return;
            }

            net.minecraft.world.item.ItemStack inserted = this.m_8020_(0);
            if (inserted.m_41619_()) {
                return;
            }
            BlockState current = level.m_8055_(pos);
            java.util.Optional<RecyclerRecipe> recipe = cachedRecipe;
            // Looks the recipe up again when the cached key is empty or differs from what landed
            // in the slot.
            if (cachedInput.m_41619_() || !net.minecraft.world.item.ItemStack.m_150942_(cachedInput, inserted)) {
                recipe = findRecyclerRecipe(level, inserted);
            }
            // An item that no longer qualifies against the live state stays in the slot and is not
            // consumed.
            if (recipe.isEmpty() || !canAcceptAutomationItem(level, current, inserted, recipe)) {
                return;
            }
            processAutomationItem(level, pos, current, recipe.get());
            // Clearing the slot after processing makes room for the next transfer; the item itself
            // is not kept.
            this.m_8016_(0);
        }
    }

    /**
     * Mirrors the player rules in m_6227_ so hoppers insert only what a deposit would accept. Full
     * bins refuse, unknown results and results of type NONE refuse, guaranteed results need a
     * fully empty bin, and chance results need an empty or matching type.
     */
    private static boolean canAcceptAutomationItem(net.minecraft.world.level.Level level, BlockState state,
            net.minecraft.world.item.ItemStack stack, java.util.Optional<RecyclerRecipe> knownRecipe) {
        if (stack.m_41619_() || state.m_61143_(LEVEL) >= MAX_LEVEL) {
            return false;
        }
        // A known recipe is reused; an empty Optional triggers a fresh search.
        java.util.Optional<RecyclerRecipe> recipe = knownRecipe.isPresent()
                ? knownRecipe
                : findRecyclerRecipe(level, stack);
        if (recipe.isEmpty()) {
            return false;
        }
        net.minecraft.world.item.ItemStack recyclerResult = recipe.get().result();
        SalvageType incomingType = SalvageType.fromResult(recyclerResult);
        if (incomingType == SalvageType.NONE) {
            return false;
        }
        SalvageType currentType = state.m_61143_(SALVAGE_TYPE);
        int currentLevel = state.m_61143_(LEVEL);
        int chance = salvageChancePercentFor(recyclerResult);
        // Unlike the player path, a guaranteed item needs a completely empty bin, because
        // automation fills the bin instead of handing over a reward.
        if (chance >= 100) {
            return currentLevel == 0 && currentType == SalvageType.NONE;
        }
        return currentType == SalvageType.NONE || currentType == incomingType;
    }

    /**
     * Applies one accepted item; with no player, nothing is consumed here and no message is sent,
     * since the container clears its own slot.
     */
    private static void processAutomationItem(net.minecraft.world.level.Level level, BlockPos pos, BlockState state,
            RecyclerRecipe recipe) {
        net.minecraft.world.item.ItemStack recyclerResult = recipe.result();
        SalvageType incomingType = SalvageType.fromResult(recyclerResult);
        if (incomingType == SalvageType.NONE) {
            return;
        }
        int currentLevel = state.m_61143_(LEVEL);
        SalvageType currentType = state.m_61143_(SALVAGE_TYPE);
        int chance = salvageChancePercentFor(recyclerResult);
        if (chance >= 100) {
            // A guaranteed item takes the bin straight to MAX_LEVEL with the incoming type, so the
            // next container built for this position starts in output mode.
            BlockState ready = state.m_61124_(LEVEL, MAX_LEVEL).m_61124_(SALVAGE_TYPE, incomingType);
            level.m_7731_(pos, ready, 3);
            level.m_46796_(1500, pos, 1);
            level.m_5594_(null, pos, SoundEvents.f_11766_,
                    net.minecraft.sounds.SoundSource.BLOCKS, 0.9F, 1.0F);
            return;
        }

        // Uses the same roll and gain as the player path: a LEATHER result (chance 50, 2 levels)
        // needs four successes to go from 0 to 8.
        boolean success = level.f_46441_.m_188503_(100) < chance;
        if (success) {
            int gainedLevels = salvageLevelsFor(recyclerResult);
            int nextLevel = Math.min(MAX_LEVEL, currentLevel + gainedLevels);
            BlockState nextState = state.m_61124_(LEVEL, nextLevel)
                    .m_61124_(SALVAGE_TYPE, currentType == SalvageType.NONE ? incomingType : currentType);
            level.m_7731_(pos, nextState, 3);
            if (nextLevel >= MAX_LEVEL) {
                level.m_5594_(null, pos, SoundEvents.f_11766_,
                        net.minecraft.sounds.SoundSource.BLOCKS, 0.9F, 1.0F);
            }
        }
        level.m_46796_(1500, pos, success ? 1 : 0);
    }

    @Override
    public boolean m_7278_(BlockState state) {
        // Always reports a comparator signal, computed from the fill level in the method below.
        return true;
    }

    @Override
    public int m_6782_(BlockState state, net.minecraft.world.level.Level level, BlockPos pos) {
        // Scales LEVEL to 0–15, rounding down: level 4 gives 4/8 × 15 = 7.5, so 7, and level 8
        // gives 15.
        return Mth.m_14143_((state.m_61143_(LEVEL) / (float) MAX_LEVEL) * 15.0F);
    }

    @Override
    public WorldlyContainer m_5840_(BlockState state, net.minecraft.world.level.LevelAccessor level, BlockPos pos) {
        // Only a Level can back the container, since it needs recipe lookups and block updates;
        // any other accessor gets null.
        if (level instanceof Level actualLevel) {
            return new SalvageHopperContainer(state, actualLevel, pos);
        }
        return null;
    }

    /**
     * The item that maps to NETHERITE_SCRAP gives 100, STRING gives 70, and LEATHER and FLINT give
     * 50. Any other result uses its count, halved and rounded up, then clamped to 1–4. Count 1
     * gives 30, count 3 gives 2 and so 50, and count 7 or more gives 4 and so 100.
     */
    public static int salvageChancePercentFor(net.minecraft.world.item.ItemStack recyclerResult) {
        if (recyclerResult.m_150930_(net.minecraft.world.item.Items.f_42419_)) {
            return 100;
        }
        if (recyclerResult.m_150930_(net.minecraft.world.item.Items.f_42401_)) {
            return 70;
        }
        if (recyclerResult.m_150930_(net.minecraft.world.item.Items.f_42454_)
                || recyclerResult.m_150930_(net.minecraft.world.item.Items.f_42484_)) {
            return 50;
        }

        int value = Mth.m_14045_((recyclerResult.m_41613_() + 1) / 2, 1, 4);
        return switch (value) {
            case 1 -> 30;
            case 2 -> 50;
            case 3 -> 70;
            default -> 100;
        };
    }

    /**
     * Levels gained per successful roll, tied to the chance: 30 gives 1, 50 gives 2 and 70 gives
     * 3. Chance 100 gives 0 because those results never take the roll path.
     */
    public static int salvageLevelsFor(net.minecraft.world.item.ItemStack recyclerResult) {
        return switch (salvageChancePercentFor(recyclerResult)) {
            case 30 -> 1;
            case 50 -> 2;
            case 70 -> 3;
            default -> 0;
        };
    }

    /**
     * Each constant pairs the serialized name that SALVAGE_TYPE stores with a translation key for
     * HUD messages; createResult and fromResult map between constants and items.
     */
    public enum SalvageType implements StringRepresentable {
        NONE("none", "salvage_type.sa_core.none"),
        METAL_SCRAP("metal_scrap", "salvage_type.sa_core.metal_scrap"),
        SCRAP_NUGGET("scrap_nugget", "salvage_type.sa_core.scrap_nugget"),
        ELECTRIC_SCRAP("electric_scrap", "salvage_type.sa_core.electric_scrap"),
        PLASTIC("plastic", "salvage_type.sa_core.plastic"),
        GOLD_NUGGET("gold_nugget", "salvage_type.sa_core.gold_nugget"),
        DIAMOND_NUGGET("diamond_nugget", "salvage_type.sa_core.diamond_nugget"),
        NETHERITE_NUGGET("netherite_nugget", "salvage_type.sa_core.netherite_nugget"),
        LEATHER("leather", "salvage_type.sa_core.leather"),
        STRING("string", "salvage_type.sa_core.string"),
        FLINT("flint", "salvage_type.sa_core.flint"),
        NETHERITE_SCRAP("netherite_scrap", "salvage_type.sa_core.netherite_scrap");

        private final String serializedName;
        private final String translationKey;

        SalvageType(String serializedName, String translationKey) {
            this.serializedName = serializedName;
            this.translationKey = translationKey;
        }

        @Override
        public String m_7912_() {
            return serializedName;
        }

        public String translationKey() {
            return translationKey;
        }

        /**
         * NONE falls to the default and yields an empty stack.
         */
        public ItemStack createResult() {
            return switch (this) {
                case METAL_SCRAP -> new ItemStack(ModItems.METAL_SCRAP.get());
                case SCRAP_NUGGET -> new ItemStack(ModItems.SCRAP_NUGGET.get());
                case ELECTRIC_SCRAP -> new ItemStack(ModItems.ELECTRIC_SCRAP.get());
                case PLASTIC -> new ItemStack(ModItems.PLASTIC.get());
                case GOLD_NUGGET -> new ItemStack(Items.f_42587_);
                case DIAMOND_NUGGET -> new ItemStack(ModItems.DIAMOND_NUGGET.get());
                case NETHERITE_NUGGET -> new ItemStack(ModItems.NETHERITE_NUGGET.get());
                case LEATHER -> new ItemStack(Items.f_42454_);
                case STRING -> new ItemStack(Items.f_42401_);
                case FLINT -> new ItemStack(Items.f_42484_);
                case NETHERITE_SCRAP -> new ItemStack(Items.f_42419_);
                default -> ItemStack.f_41583_;
            };
        }

        /**
         * The inverse of createResult, checked in declaration order; any unlisted item maps to
         * NONE, which every caller treats as not salvageable.
         */
        public static SalvageType fromResult(ItemStack stack) {
            if (stack.m_150930_(ModItems.METAL_SCRAP.get())) {
                return METAL_SCRAP;
            }
            if (stack.m_150930_(ModItems.SCRAP_NUGGET.get())) {
                return SCRAP_NUGGET;
            }
            if (stack.m_150930_(ModItems.ELECTRIC_SCRAP.get())) {
                return ELECTRIC_SCRAP;
            }
            if (stack.m_150930_(ModItems.PLASTIC.get())) {
                return PLASTIC;
            }
            if (stack.m_150930_(Items.f_42587_)) {
                return GOLD_NUGGET;
            }
            if (stack.m_150930_(ModItems.DIAMOND_NUGGET.get())) {
                return DIAMOND_NUGGET;
            }
            if (stack.m_150930_(ModItems.NETHERITE_NUGGET.get())) {
                return NETHERITE_NUGGET;
            }
            if (stack.m_150930_(Items.f_42454_)) {
                return LEATHER;
            }
            if (stack.m_150930_(Items.f_42401_)) {
                return STRING;
            }
            if (stack.m_150930_(Items.f_42484_)) {
                return FLINT;
            }
            if (stack.m_150930_(Items.f_42419_)) {
                return NETHERITE_SCRAP;
            }
            return NONE;
        }
    }
}
