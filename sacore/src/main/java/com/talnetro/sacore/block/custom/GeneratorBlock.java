/*
 * Defines a horizontally facing generator block with a LIT flag, backed by a GeneratorBlockEntity
 * that holds a fluid tank. Using it first requires GeneratorManualItem.hasLearnedGenerator. It
 * then tries to pour from a held JerryCanItem, then from any item exposing a Forge fluid handler,
 * and otherwise opens the entity's screen. Each fuel transfer fills the tank and then calls
 * setChangedAndSync on the entity. Ticking goes to GeneratorBlockEntity.clientTick or serverTick,
 * and replacing the block with a different block calls drops() on the entity.
 */
package com.talnetro.sacore.block.custom;

import com.talnetro.sacore.block.entity.GeneratorBlockEntity;
import com.talnetro.sacore.common.liquid.SALiquidTankHelper;
import com.talnetro.sacore.item.custom.GeneratorManualItem;
import com.talnetro.sacore.item.custom.JerryCanItem;
import com.talnetro.sacore.registry.ModBlockEntities;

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
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class GeneratorBlock extends BaseEntityBlock {

    /**
     * LIT is created here under the name "lit". FACING is the same object as
     * HorizontalDirectionalBlock.f_54117_, so code below that mixes the two names reads and writes
     * a single property.
     */
    public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;



    public GeneratorBlock(BlockBehaviour.Properties properties) {

        super(properties);
        // Default state is NORTH with LIT false, so both registered properties have values before
        // placement.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH).m_61124_(LIT, false));
    }

    /**
     * Each box spans 2 to 14 across one horizontal axis, 0 to 16 along the other and 0 to 11 in
     * height. The NORTH and SOUTH boxes match, and so do EAST and WEST, so only the facing axis
     * changes the shape.
     */
    private static final VoxelShape SHAPE_NORTH =
            Block.m_49796_(2, 0, 0, 14, 11, 16);

    private static final VoxelShape SHAPE_SOUTH =
            Block.m_49796_(2, 0, 0, 14, 11, 16);

    private static final VoxelShape SHAPE_EAST =
            Block.m_49796_(0, 0, 2, 16, 11, 14);

    private static final VoxelShape SHAPE_WEST =
            Block.m_49796_(0, 0, 2, 16, 11, 14);

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Any FACING value outside the four horizontal cases falls back to the NORTH box.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> SHAPE_NORTH;
            case SOUTH -> SHAPE_SOUTH;
            case EAST -> SHAPE_EAST;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Sets LIT back to false explicitly. FACING takes m_122424_() of the context's m_8125_()
        // direction.
        return this.m_49966_()
                .m_61124_(HorizontalDirectionalBlock.f_54117_,
                        pContext.m_8125_().m_122424_())
                .m_61124_(LIT, false);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {

        pBuilder.m_61104_(HorizontalDirectionalBlock.f_54117_, LIT);

    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Particles appear only while LIT is true. The base point is the block centre at height
        // 0.85, shifted 0.5 along backDirection (m_122424_ of FACING) by its x and z steps, then
        // jittered by (m_188500_() - 0.5) * 0.12. For example, a backDirection with x step 1 and z
        // step 0 moves the point from x + 0.5 to x + 1.0, the block's edge.
        if (!state.m_61143_(LIT)) {
            return;
        }

        Direction facing = state.m_61143_(FACING);
        Direction backDirection = facing.m_122424_();

        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.85;
        double z = pos.m_123343_() + 0.5;

        // Partícula subindo
        double xOffset = (random.m_188500_() - 0.5) * 0.12;
        double zOffset = (random.m_188500_() - 0.5) * 0.12;

        double backShift = 0.5;
        double smokeX = x + backDirection.m_122429_() * backShift + xOffset;
        double smokeZ = z + backDirection.m_122431_() * backShift + zOffset;

        level.m_7106_(ParticleTypes.f_123762_,
                smokeX, y, smokeZ,
                0.0, 0.03, 0.0);

        // A second particle, 0.05 higher and with speed 0.025, is added only on calls where
        // m_188501_() returns below 0.25f.
        if (random.m_188501_() < 0.25f) {
            level.m_7106_(ParticleTypes.f_123755_,
                    smokeX, y + 0.05, smokeZ,
                    0.0, 0.025, 0.0);
        }
    }


    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new GeneratorBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState,
                                                                  BlockEntityType<T> pBlockEntityType) {
        // Mirrors the recycler: the true branch of m_5776_() binds clientTick and the false branch
        // binds serverTick. Both are bound only when the type matches
        // ModBlockEntities.GENERATOR_BE.
        if (pLevel.m_5776_()) {
            return m_152132_(pBlockEntityType, ModBlockEntities.GENERATOR_BE.get(),
                    (level, pos, state, blockEntity) -> GeneratorBlockEntity.clientTick(level, pos, state, (GeneratorBlockEntity) (BlockEntity) blockEntity));
        }

        return m_152132_(pBlockEntityType, ModBlockEntities.GENERATOR_BE.get(),
                (level, pos, state, blockEntity) -> GeneratorBlockEntity.serverTick(level, pos, state, (GeneratorBlockEntity) (BlockEntity) blockEntity));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                 BlockHitResult hit) {
        // Any block entity other than a GeneratorBlockEntity ends in PASS at the bottom.
        var blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof GeneratorBlockEntity generatorBlockEntity) {
            ItemStack heldItem = player.m_21120_(hand);
            // The manual check comes before everything else, so a player who hasn't learned it can
            // neither fuel nor open the generator. The m_5776_() branch returns SUCCESS silently,
            // while the other branch shows the red message and returns CONSUME.
            if (!GeneratorManualItem.hasLearnedGenerator(player)) {
                if (level.m_5776_()) {
                    return InteractionResult.SUCCESS;
                }
                player.m_5661_(
                        Component.m_237115_("message.sa_core.generator.manual_required")
                                .m_130940_(ChatFormatting.RED),
                        true);
                return InteractionResult.CONSUME;
            }

            if (!heldItem.m_41619_()) {
                // The jerry can path runs only where m_5776_() is false. A true result, including
                // the invalid-fuel case that moves nothing, ends the use with CONSUME. A false
                // result lets the held item fall through to the generic fluid-handler path.
                if (!level.m_5776_() && tryTransferFromJerryCan(generatorBlockEntity, player, heldItem)) {
                    return InteractionResult.CONSUME;
                }

                // Any item exposing a fluid handler returns here whether or not fluid moved, so
                // such items never open the screen. Sync is requested only when
                // interactWithFluidHandler returns true.
                if (FluidUtil.getFluidHandler(heldItem).isPresent()) {
                    if (!level.m_5776_()
                            && FluidUtil.interactWithFluidHandler(player, hand, generatorBlockEntity.getFluidTank())) {
                        generatorBlockEntity.setChangedAndSync();
                    }
                    return InteractionResult.m_19078_(level.m_5776_());
                }
            }

            // An empty hand, or an item with no fluid handler, reaches this point and opens the
            // screen. The ServerPlayer cast relies on the m_5776_() false branch.
            if (level.m_5776_()) {
                return InteractionResult.SUCCESS;
            }
            NetworkHooks.openScreen((ServerPlayer) player, generatorBlockEntity, pos);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    /**
     * Returns true when the use is handled, including when nothing moves because the tank accepts
     * none. It returns false when the held item isn't a JerryCanItem, has no liquid or amount, or
     * names a fluid missing from the registry, so the caller can try other paths.
     */
    private boolean tryTransferFromJerryCan(GeneratorBlockEntity generatorBlockEntity, Player player, ItemStack heldItem) {
        if (heldItem.m_41619_() || !(heldItem.m_41720_() instanceof JerryCanItem)) {
            return false;
        }

        ResourceLocation liquidId = SALiquidTankHelper.getLiquid(heldItem);
        if (liquidId == null || SALiquidTankHelper.getAmount(heldItem) <= 0) {
            return false;
        }

        Fluid fluid = ForgeRegistries.FLUIDS.getValue(liquidId);
        if (fluid == null) {
            return false;
        }

        // At most FluidType.BUCKET_VOLUME (1000) moves per use. For example, a can holding 3000
        // offers 1000, and a can holding 400 offers all 400.
        int desired = Math.min(FluidType.BUCKET_VOLUME, SALiquidTankHelper.getAmount(heldItem));
        FluidStack resource = new FluidStack(fluid, desired);

        // Simulating first means the can is drained only by what the tank will take. An accepted
        // amount of 0 stops here with the red invalid_fuel message and no change to can or tank.
        int accepted = generatorBlockEntity.getFluidTank().fill(resource, IFluidHandler.FluidAction.SIMULATE);
        if (accepted <= 0) {
            player.m_5661_(Component.m_237115_("message.sa_core.generator.invalid_fuel").m_130940_(ChatFormatting.RED), true);
            return true;
        }

        // The tank is filled with the amount drain reports, not with accepted, so the tank gains
        // exactly what left the can.
        int drained = SALiquidTankHelper.drain(heldItem, liquidId, accepted);
        generatorBlockEntity.getFluidTank().fill(new FluidStack(fluid, drained), IFluidHandler.FluidAction.EXECUTE);
        generatorBlockEntity.setChangedAndSync();
        // The sound plays at the generator's position through the player's level, with a null
        // first argument.
        player.m_9236_().m_5594_(null, generatorBlockEntity.m_58899_(), SoundEvents.f_11778_, SoundSource.BLOCKS, 0.75f, 1.0f);

        // The message reports the tank amount and capacity read after the fill and sync.
        player.m_5661_(Component.m_237110_("message.sa_core.generator.filled",
                generatorBlockEntity.getFluidAmount(), generatorBlockEntity.getFluidCapacity()).m_130940_(ChatFormatting.GREEN), true);
        return true;
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // drops() runs only when the block type changes, so a change limited to LIT or FACING
        // keeps the entity's contents. Unlike the check, super runs in every case.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            var blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof GeneratorBlockEntity generatorBlockEntity) {
                generatorBlockEntity.drops();
            }
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }
}
