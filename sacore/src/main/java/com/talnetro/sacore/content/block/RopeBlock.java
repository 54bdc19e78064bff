/*
 * Places a rope that stays only while at least one of its six sides connects to another rope or to
 * a neighbour's supporting face. Each side's flag is computed at placement and recomputed whenever
 * that neighbour changes. Losing every connection schedules a tick one game tick later that breaks
 * the rope with drops. Shapes come from a 16-entry table keyed by the four horizontal flags.
 * extendDown adds one piece below the lowest rope of a column, while the block's own use handler
 * passes.
 */
package com.talnetro.sacore.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RopeBlock extends Block {
    public static final BooleanProperty NORTH = PipeBlock.f_55148_;
    public static final BooleanProperty EAST = PipeBlock.f_55149_;
    public static final BooleanProperty SOUTH = PipeBlock.f_55150_;
    public static final BooleanProperty WEST = PipeBlock.f_55151_;
    public static final BooleanProperty UP = PipeBlock.f_55152_;
    public static final BooleanProperty DOWN = PipeBlock.f_55153_;

    private static final VoxelShape CENTER_SHAPE = Block.m_49796_(7.0D, 0.0D, 7.0D, 9.0D, 16.0D, 9.0D);
    private static final VoxelShape NORTH_SHAPE = Block.m_49796_(7.0D, 0.0D, 0.0D, 9.0D, 16.0D, 7.0D);
    private static final VoxelShape EAST_SHAPE = Block.m_49796_(9.0D, 0.0D, 7.0D, 16.0D, 16.0D, 9.0D);
    private static final VoxelShape SOUTH_SHAPE = Block.m_49796_(7.0D, 0.0D, 9.0D, 9.0D, 16.0D, 16.0D);
    private static final VoxelShape WEST_SHAPE = Block.m_49796_(0.0D, 0.0D, 7.0D, 7.0D, 16.0D, 9.0D);
    // Indexed by a bitmask: 1 = north, 2 = east, 4 = south, 8 = west.
    private static final VoxelShape[] SHAPES = new VoxelShape[16];

    static {
        // Precomputes every combination as the centre post plus one arm per set bit. Mask 5 (north
        // and south) gives a 2-wide post spanning the full z length.
        for (int mask = 0; mask < SHAPES.length; ++mask) {
            VoxelShape shape = CENTER_SHAPE;
            if ((mask & 1) != 0) shape = Shapes.m_83110_(shape, NORTH_SHAPE);
            if ((mask & 2) != 0) shape = Shapes.m_83110_(shape, EAST_SHAPE);
            if ((mask & 4) != 0) shape = Shapes.m_83110_(shape, SOUTH_SHAPE);
            if ((mask & 8) != 0) shape = Shapes.m_83110_(shape, WEST_SHAPE);
            SHAPES[mask] = shape.m_83296_();
        }
    }

    public RopeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(NORTH, false)
                .m_61124_(EAST, false)
                .m_61124_(SOUTH, false)
                .m_61124_(WEST, false)
                .m_61124_(UP, false)
                .m_61124_(DOWN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NORTH, EAST, SOUTH, WEST, UP, DOWN);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = this.updateConnections(this.m_49966_(), context.m_43725_(), context.m_8083_());
        // Placement fails when no side connects, so a rope can't be placed in mid-air.
        return this.m_7898_(state, context.m_43725_(), context.m_8083_()) ? state : null;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only the changed side is recomputed; the neighbour's face checked is the one pointing
        // back at this rope.
        BlockState updated = state.m_61124_(propertyFor(direction), this.connectsTo(level, neighborPos, direction.m_122424_()));
        if (!this.m_7898_(updated, level, pos)) {
            // The break is deferred to the scheduled tick instead of happening during this state
            // update.
            level.m_186460_(pos, this, 1);
        }
        return updated;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Rechecks because the flags may have changed since the tick was scheduled; true makes the
        // break drop items.
        if (!this.m_7898_(state, level, pos)) {
            level.m_46961_(pos, true);
        }
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Reads only the stored flags and ignores level and pos, so a state counts as valid as
        // long as any of its six flags is true.
        return state.m_61143_(NORTH)
                || state.m_61143_(EAST)
                || state.m_61143_(SOUTH)
                || state.m_61143_(WEST)
                || state.m_61143_(UP)
                || state.m_61143_(DOWN);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Outline and collision share the table. UP and DOWN add nothing because the post already
        // spans the full height.
        return shapeFor(state);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeFor(state);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
    }

    private static VoxelShape shapeFor(BlockState state) {
        // For example, north plus west gives 1 | 8 = 9.
        int mask = 0;
        if (state.m_61143_(NORTH)) mask |= 1;
        if (state.m_61143_(EAST)) mask |= 2;
        if (state.m_61143_(SOUTH)) mask |= 4;
        if (state.m_61143_(WEST)) mask |= 8;
        return SHAPES[mask];
    }

    private static BooleanProperty propertyFor(Direction direction) {
        return switch (direction) {
            case NORTH -> NORTH;
            case EAST -> EAST;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            case UP -> UP;
            case DOWN -> DOWN;
        };
    }

    private BlockState updateConnections(BlockState state, LevelReader level, BlockPos pos) {
        // Each neighbour is tested on the face pointing back at this rope; for example, the block
        // to the north is tested on its south face.
        return state
                .m_61124_(NORTH, this.connectsTo(level, pos.m_122012_(), Direction.SOUTH))
                .m_61124_(EAST, this.connectsTo(level, pos.m_122029_(), Direction.WEST))
                .m_61124_(SOUTH, this.connectsTo(level, pos.m_122019_(), Direction.NORTH))
                .m_61124_(WEST, this.connectsTo(level, pos.m_122024_(), Direction.EAST))
                .m_61124_(UP, this.connectsTo(level, pos.m_7494_(), Direction.DOWN))
                .m_61124_(DOWN, this.connectsTo(level, pos.m_7495_(), Direction.UP));
    }

    private boolean connectsTo(LevelReader level, BlockPos neighborPos, Direction supportFace) {
        BlockState neighbor = level.m_8055_(neighborPos);
        // Another rope always counts, so ropes chain off each other without needing a sturdy face.
        return neighbor.m_60713_(this) || neighbor.m_60783_(level, neighborPos, supportFace);
    }

    public InteractionResult extendDown(Level level, BlockPos clickedRopePos, Player player, ItemStack ropeStack) {
        BlockPos cursor = clickedRopePos;
        // The walk and the target both stay at or above the level's lowest buildable y.
        int minY = level.m_141937_();
        // Walk down to the last rope block in the column.
        while (cursor.m_123342_() > minY && level.m_8055_(cursor.m_7495_()).m_60713_(this)) {
            cursor = cursor.m_7495_();
        }

        // target is the cell just below the column. It must be inside the world and replaceable,
        // otherwise the result is FAIL and the item is kept.
        BlockPos target = cursor.m_7495_();
        if (target.m_123342_() < minY || !level.m_8055_(target).m_247087_()) {
            return InteractionResult.FAIL;
        }

        // Connections are computed for the new cell; with rope directly above, UP is true and the
        // survival check passes.
        BlockState ropeState = this.updateConnections(this.m_49966_(), level, target);
        if (!ropeState.m_60710_(level, target)) {
            return InteractionResult.FAIL;
        }

        // Only the server changes the world and uses up the item, while both sides return the same
        // side-dependent success.
        if (!level.m_5776_()) {
            level.m_7731_(target, ropeState, 3);
            level.m_5594_(null, target, SoundEvents.f_12642_, SoundSource.BLOCKS, 0.8F, 1.05F);
            // Players with instant build keep their rope.
            if (!player.m_150110_().f_35937_) {
                ropeStack.m_41774_(1);
            }
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Always passes, so a click on the rope falls through to the held item's own use.
        return InteractionResult.PASS;
    }
}
