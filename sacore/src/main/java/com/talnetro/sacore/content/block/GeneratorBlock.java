/*
 * Defines a horizontally facing generator block in two fuel modes, gasoline and solid; the mode
 * picks its shape, its smoke height and how often large smoke appears. Each placed block gets a
 * GeneratorBlockEntity made here, driven by separate client and server tick functions. A
 * right-click runs a fixed chain: a manual-learning gate for gasoline generators, then filling the
 * entity's tank from a jerry can or any fluid container, then opening the entity's screen. The LIT
 * property, which this class only sets to false, turns smoke particles on, and neighbor changes
 * and block replacement are passed on to the entity.
 */
package com.talnetro.sacore.content.block;

import com.talnetro.sacore.content.block.entity.GeneratorBlockEntity;
import com.talnetro.sacore.content.item.custom.GeneratorManualItem;
import com.talnetro.sacore.content.item.custom.JerryCanItem;
import com.talnetro.sacore.registry.ModBlockEntities;
import com.talnetro.sacore.system.liquid.SALiquidTankHelper;
import com.talnetro.sacore.system.network.SACoreNetwork;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class GeneratorBlock extends BaseEntityBlock {
    /**
     * Fixed per block instance at construction; no block state stores it.
     */
    public enum FuelMode {
        GASOLINE,
        SOLID
    }

    /**
     * Only read here, to gate smoke particles; every state this class builds sets it to false.
     */
    public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * Chooses between the GAS_ and SOLID_ shapes, the smoke parameters, and whether fluid filling
     * and the manual gate apply.
     */
    private final FuelMode fuelMode;

    /**
     * Without an explicit mode the block is a gasoline generator, which also means it requires the
     * manual.
     */
    public GeneratorBlock(BlockBehaviour.Properties properties) {
        this(properties, FuelMode.GASOLINE);
    }

    public GeneratorBlock(BlockBehaviour.Properties properties, FuelMode fuelMode) {
        super(properties);
        this.fuelMode = fuelMode;
        // The default state faces NORTH and is unlit; both properties must be declared in m_7926_
        // for these sets to be valid.
        this.m_49959_(this.f_49792_.m_61090_()

                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(LIT, false));
    }

    public FuelMode getFuelMode() {
        return fuelMode;
    }

    public boolean usesGasoline() {
        return fuelMode == FuelMode.GASOLINE;
    }

    public boolean usesSolidFuel() {
        return fuelMode == FuelMode.SOLID;
    }

    /**
     * Gasoline generators need the manual and solid ones never do, so changing the fuel mode also
     * changes this gate.
     */
    public boolean requiresManual() {
        return usesGasoline();
    }

    /**
     * Each box inset by one pixel on the two sides across the facing axis is symmetric, so NORTH
     * and SOUTH share the same box, as do EAST and WEST. The gas variants are 15 pixels tall.
     */
    private static final VoxelShape GAS_NORTH = Block.m_49796_(1.0D, 0.0D, 0.0D, 15.0D, 15.0D, 16.0D);
    private static final VoxelShape GAS_SOUTH = Block.m_49796_(1.0D, 0.0D, 0.0D, 15.0D, 15.0D, 16.0D);
    private static final VoxelShape GAS_EAST = Block.m_49796_(0.0D, 0.0D, 1.0D, 16.0D, 15.0D, 15.0D);
    private static final VoxelShape GAS_WEST = Block.m_49796_(0.0D, 0.0D, 1.0D, 16.0D, 15.0D, 15.0D);

    /**
     * Same footprint as the gas shapes but 13 pixels tall instead of 15.
     */
    private static final VoxelShape SOLID_NORTH = Block.m_49796_(1.0D, 0.0D, 0.0D, 15.0D, 13.0D, 16.0D);
    private static final VoxelShape SOLID_SOUTH = Block.m_49796_(1.0D, 0.0D, 0.0D, 15.0D, 13.0D, 16.0D);
    private static final VoxelShape SOLID_EAST = Block.m_49796_(0.0D, 0.0D, 1.0D, 16.0D, 13.0D, 15.0D);
    private static final VoxelShape SOLID_WEST = Block.m_49796_(0.0D, 0.0D, 1.0D, 16.0D, 13.0D, 15.0D);

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean solid = usesSolidFuel();
        return switch (state.m_61143_(FACING)) {
            case NORTH -> solid ? SOLID_NORTH : GAS_NORTH;
            case SOUTH -> solid ? SOLID_SOUTH : GAS_SOUTH;
            case EAST -> solid ? SOLID_EAST : GAS_EAST;
            case WEST -> solid ? SOLID_WEST : GAS_WEST;
            // Any non-horizontal facing falls back to the NORTH shape of the current mode.
            default -> solid ? SOLID_NORTH : GAS_NORTH;
        };
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The block's FACING is the opposite of the direction the context reports, using the same
        // m_122424_ call that gives the smoke its back direction, and every placed block starts
        // unlit.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())

                .m_61124_(LIT, false);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers both properties; without this the FACING and LIT sets in the constructor and
        // in placement would fail.
        builder.m_61104_(FACING, LIT);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.m_61143_(LIT)) {
            return;
        }

        // Smoke comes out of the back of the generator.
        Direction facing = state.m_61143_(FACING);
        Direction backDirection = facing.m_122424_();
        // Starts from the block centre; the height is 0.78 above the base for solid fuel and 0.85
        // for gasoline.
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + (usesSolidFuel() ? 0.78D : 0.85D);
        double z = pos.m_123343_() + 0.5D;

        // (r - 0.5) * 0.12 jitters each horizontal coordinate by up to 0.06 either way when r is
        // in [0, 1).
        double randomX = (random.m_188500_() - 0.5D) * 0.12D;
        double randomZ = (random.m_188500_() - 0.5D) * 0.12D;
        double backOffset = 0.50D;
        // A half-block step along the back direction's two horizontal components moves the point
        // from the centre to the back face. For example, if the back direction is SOUTH, smokeZ is
        // z + 0.5 plus jitter and smokeX stays near the centre.
        double smokeX = x + backDirection.m_122429_() * backOffset + randomX;
        double smokeZ = z + backDirection.m_122431_() * backOffset + randomZ;

        level.m_7106_(ParticleTypes.f_123762_, smokeX, y, smokeZ, 0.0D, 0.03D, 0.0D);

        // A large smoke particle follows on half of the lit calls for solid fuel and a quarter for
        // gasoline, rising slightly slower and 0.05 higher than the regular one.
        float largeSmokeChance = usesSolidFuel() ? 0.50F : 0.25F;

        if (random.m_188501_() < largeSmokeChance) {
            level.m_7106_(ParticleTypes.f_123755_, smokeX, y + 0.05D, smokeZ, 0.0D, 0.025D, 0.0D);
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GeneratorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The level's m_5776_ flag chooses clientTick or serverTick. m_152132_ receives the
        // registered GENERATOR_BE type to compare against the requested type.
        if (level.m_5776_()) {
            return m_152132_(blockEntityType, ModBlockEntities.GENERATOR_BE.get(),
                    (tickLevel, tickPos, tickState, blockEntity) ->
                            GeneratorBlockEntity.clientTick(tickLevel, tickPos, tickState, blockEntity));
        }

        return m_152132_(blockEntityType, ModBlockEntities.GENERATOR_BE.get(),
                (tickLevel, tickPos, tickState, blockEntity) ->
                        GeneratorBlockEntity.serverTick(tickLevel, tickPos, tickState, blockEntity));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof GeneratorBlockEntity generator) {
            ItemStack held = player.m_21120_(hand);

            // Gasoline generators can only be used after learning from the manual (creative mode skips this).
            if (requiresManual()
                    && !player.m_150110_().f_35937_
                    && !GeneratorManualItem.hasLearnedGenerator(player)) {
                if (held.m_41720_() instanceof GeneratorManualItem) {
                    // Client side only returns SUCCESS; training progress and messages are handled
                    // on the server.
                    if (level.m_5776_()) {
                        return InteractionResult.SUCCESS;
                    }

                    // Practical training needs the theory done first; otherwise a yellow HUD
                    // message (duration argument 35) is sent and nothing changes.
                    if (!GeneratorManualItem.hasCompletedTheory(player)) {
                        SACoreNetwork.sendHudMessage(player, Component.m_237115_("message.sa_core.generator_manual.theory_required")
                                .m_130940_(ChatFormatting.YELLOW), 35);
                        return InteractionResult.CONSUME;
                    }

                    GeneratorManualItem.completePracticalTraining(player);
                    return InteractionResult.CONSUME;
                }

                if (level.m_5776_()) {
                    return InteractionResult.SUCCESS;
                }

                SACoreNetwork.sendHudMessage(player, Component.m_237115_("message.sa_core.generator.manual_required")
                        .m_130940_(ChatFormatting.RED), 35);
                return InteractionResult.CONSUME;
            }

            // Fluid filling only applies to gasoline generators with a non-empty hand; solid
            // generators go straight to the screen.
            if (usesGasoline() && !held.m_41619_()) {
                // Jerry cans are handled first and on the server only. A true result consumes the
                // click even when the fuel was rejected.
                if (!level.m_5776_() && tryTransferFromJerryCan(generator, player, held)) {
                    return InteractionResult.CONSUME;
                }

                // Any other fluid container returns here whether or not fluid moved, so holding
                // one never opens the screen. The entity is synced only after a successful
                // server-side transfer.
                if (FluidUtil.getFluidHandler(held).isPresent()) {
                    if (!level.m_5776_() && FluidUtil.interactWithFluidHandler(player, hand, generator.getFluidTank())) {
                        generator.setChangedAndSync();
                    }
                    return InteractionResult.m_19078_(level.m_5776_());
                }
            }

            if (level.m_5776_()) {
                return InteractionResult.SUCCESS;
            }

            // Reached for gasoline generators with an empty or non-fluid item and for any solid
            // generator; the cast holds because this branch runs only on the server.
            NetworkHooks.openScreen((ServerPlayer) player, generator, pos);
            return InteractionResult.CONSUME;
        }

        // A missing or foreign block entity lets the click pass through.
        return InteractionResult.PASS;
    }

    /**
     * Returns false when the stack is not a usable jerry can (not a JerryCanItem, no liquid id, no
     * amount, or an id absent from the fluid registry), which lets the generic fluid-container
     * path handle the click. Otherwise it returns true, even if the tank refused the fuel.
     */
    private boolean tryTransferFromJerryCan(GeneratorBlockEntity generator, Player player, ItemStack stack) {
        if (stack.m_41619_() || !(stack.m_41720_() instanceof JerryCanItem)) {
            return false;
        }

        ResourceLocation liquidId = SALiquidTankHelper.getLiquid(stack);
        if (liquidId == null || SALiquidTankHelper.getAmount(stack, JerryCanItem.CAPACITY) <= 0) {
            return false;
        }

        Fluid fluid = ForgeRegistries.FLUIDS.getValue(liquidId);
        if (fluid == null) {
            return false;
        }

        // Offers at most BUCKET_AMOUNT per click, or the whole content if the can holds less.
        int transfer = Math.min(JerryCanItem.BUCKET_AMOUNT, SALiquidTankHelper.getAmount(stack, JerryCanItem.CAPACITY));
        FluidStack fluidStack = new FluidStack(fluid, transfer);
        // A simulated fill finds how much the tank accepts before the can is touched; zero means a
        // wrong fluid or a full tank, reported as invalid fuel.
        int accepted = generator.getFluidTank().fill(fluidStack, IFluidHandler.FluidAction.SIMULATE);
        if (accepted <= 0) {
            SACoreNetwork.sendHudMessage(player, Component.m_237115_("message.sa_core.generator.invalid_fuel")
                    .m_130940_(ChatFormatting.RED));
            return true;
        }

        // Drains exactly the accepted amount and fills with what the drain returned, so a can that
        // holds 1000 with 400 accepted gives 400 to the tank and keeps 600.
        int drained = SALiquidTankHelper.drain(stack, liquidId, accepted, JerryCanItem.CAPACITY);
        generator.getFluidTank().fill(new FluidStack(fluid, drained), IFluidHandler.FluidAction.EXECUTE);
        generator.setChangedAndSync();

        player.m_9236_().m_5594_(null, generator.m_58899_(), SoundEvents.f_11778_, SoundSource.BLOCKS, 0.75F, 1.0F);
        // The HUD message reports the tank's amount and capacity as read after the fill.
        SACoreNetwork.sendHudMessage(player,
                Component.m_237110_("message.sa_core.generator.filled", generator.getFluidAmount(), generator.getFluidCapacity())
                        .m_130940_(ChatFormatting.GREEN));
        return true;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean movedByPiston) {
        super.m_6861_(state, level, pos, neighborBlock, fromPos, movedByPiston);

        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof GeneratorBlockEntity generator) {
            // Any neighbor update reaches the entity, whatever the neighbor or change.
            generator.invalidateEnergyTargets();
        }
    }

    @Override
    public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Comparing blocks rather than states means LIT or FACING changes keep the contents; only
        // replacing the block with another one calls drops. The entity is fetched before the super
        // call.
        if (oldState.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof GeneratorBlockEntity generator) {
                generator.drops();
            }
        }
        super.m_6810_(oldState, level, pos, newState, movedByPiston);
    }

}
