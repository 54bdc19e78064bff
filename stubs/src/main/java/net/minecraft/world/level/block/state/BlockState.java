// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** One state of a block; most questions are answered by the block's behaviour. */
public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    public Block m_60734_() { return f_61112_; }
    public boolean m_60713_(Block block) { return f_61112_ == block; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(BuiltInRegistries.BLOCK.m_7981_(f_61112_)); }
    public boolean m_60795_() { return f_61112_.f_60439_.isAir; }
    public boolean m_155947_() { return f_61112_ instanceof EntityBlock; }
    public FluidState m_60819_() { return f_61112_.m_5888_(this); }
    public boolean m_247087_() { return f_61112_.f_60439_.replaceable; }
    public boolean m_60629_(BlockPlaceContext context) { return f_61112_.m_6864_(this, context); }
    public boolean m_60710_(LevelReader level, BlockPos pos) { return f_61112_.m_7898_(this, level, pos); }
    public float m_60800_(BlockGetter level, BlockPos pos) { return f_61112_.f_60439_.destroyTime; }
    public boolean m_60834_() { return f_61112_.f_60439_.requiresCorrectToolForDrops; }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return m_60651_(level, pos, CollisionContext.m_82749_()); }
    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return f_61112_.m_5940_(this, level, pos, ctx); }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return m_60742_(level, pos, CollisionContext.m_82749_()); }
    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return f_61112_.m_5939_(this, level, pos, ctx); }

    /** True when one collision box covers the whole block face on that side. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // Each collision box is tested on its own, so a face covered only by several boxes
        // together does not count as sturdy here. The game tests the face against the block's
        // whole support shape, which by default is its collision shape.
        for (AABB b : m_60812_(level, pos).m_83299_()) {
            boolean touches = switch (face) {
                case DOWN -> b.f_82289_ <= 0; case UP -> b.f_82292_ >= 1;
                case NORTH -> b.f_82290_ <= 0; case SOUTH -> b.f_82293_ >= 1;
                case WEST -> b.f_82288_ <= 0; case EAST -> b.f_82291_ >= 1;
            };
            boolean spansX = b.f_82288_ <= 0 && b.f_82291_ >= 1, spansY = b.f_82289_ <= 0 && b.f_82292_ >= 1, spansZ = b.f_82290_ <= 0 && b.f_82293_ >= 1;
            boolean covers = switch (face.m_122434_()) {
                case X -> spansY && spansZ; case Y -> spansX && spansZ; case Z -> spansX && spansY;
            };
            if (touches && covers) return true;
        }
        return false;
    }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return f_61112_.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public BlockState m_60728_(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return f_61112_.m_7417_(this, direction, neighborState, level, pos, neighborPos);
    }

    public void m_60690_(Level level, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moved) {
        f_61112_.m_6861_(this, level, pos, neighborBlock, fromPos, moved);
    }

    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean moved) { f_61112_.m_6810_(this, level, pos, newState, moved); }
    public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean moved) { f_61112_.m_6807_(this, level, pos, oldState, moved); }
    public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) { f_61112_.m_213897_(this, level, pos, random); }
}
