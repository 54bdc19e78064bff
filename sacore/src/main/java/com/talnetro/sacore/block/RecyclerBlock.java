/*
 * Defines a horizontally facing block with a LIT flag that owns a RecyclerBlockEntity. Placement
 * sets FACING from the place context, and the ticker hook hands the entity to
 * RecyclerBlockEntity.clientTick or serverTick depending on level.m_5776_(). Using the block opens
 * the entity's screen through NetworkHooks on the branch where m_5776_() is false. Replacing it
 * with a different block calls drops() on the entity first. While LIT is true, m_214162_ adds one
 * particle per call above the block's centre.
 */
package com.talnetro.sacore.block;

import com.talnetro.sacore.block.entity.RecyclerBlockEntity;
import com.talnetro.sacore.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class RecyclerBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public RecyclerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every state starts facing NORTH with LIT false, so both properties have values before
        // m_5573_ overrides FACING at placement.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(LIT, false));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RecyclerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The true branch of m_5776_() wires clientTick and the false branch wires serverTick.
        // Both go through m_152132_ with ModBlockEntities.RECYCLER as the expected type, so a
        // ticker is bound only for that entity type.
        if (level.m_5776_()) {
            return m_152132_(blockEntityType, ModBlockEntities.RECYCLER.get(),
                    (level1, pos1, state1, blockEntity) -> RecyclerBlockEntity.clientTick(level1, pos1, state1, (RecyclerBlockEntity) (BlockEntity) blockEntity));
        }
        return m_152132_(blockEntityType, ModBlockEntities.RECYCLER.get(),
                (level1, pos1, state1, blockEntity) -> RecyclerBlockEntity.serverTick(level1, pos1, state1, (RecyclerBlockEntity) (BlockEntity) blockEntity));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the branch where m_5776_() is false opens the menu, and the ServerPlayer cast
        // relies on that. If the entity at pos is missing or of another type, nothing opens, yet
        // the returned result is the same.
        if (!level.m_5776_()) {
            var blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof RecyclerBlockEntity recyclerBlockEntity) {
                NetworkHooks.openScreen((ServerPlayer) player, recyclerBlockEntity, pos);
            }
        }
        // The result depends only on m_5776_(), not on whether a screen was opened.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block itself is replaced, so a change limited to FACING or LIT keeps
        // the entity and its contents.
        if (state.m_60734_() != newState.m_60734_()) {
            var blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof RecyclerBlockEntity recyclerBlockEntity) {
                // drops() is called while the entity is still reachable at pos, before super runs.
                // m_46717_ is then called with this block at pos.
                recyclerBlockEntity.drops();
                level.m_46717_(pos, this);
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING becomes m_122424_() of the context's m_8125_() direction, so placing with a NORTH
        // context direction stores that direction's m_122424_ value.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, LIT);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return true;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter blockGetter, BlockPos pos) {
        return true;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // No particles while LIT is false. When lit, the particle sits at the top face (y + 1.0)
        // and is shifted horizontally by (m_188500_() - 0.5) * 0.2. For example, a value of 0.75
        // gives +0.05. It gets an upward speed of 0.05.
        if (!state.m_61143_(LIT)) {
            return;
        }

        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 1.0;
        double z = pos.m_123343_() + 0.5;
        level.m_7106_(ParticleTypes.f_123762_,
                x + (random.m_188500_() - 0.5) * 0.2,
                y,
                z + (random.m_188500_() - 0.5) * 0.2,
                0.0, 0.05, 0.0);
    }
}
