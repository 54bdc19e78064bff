// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/** A ray from one point to another and what it should stop at. */
public class ClipContext {
    private final Vec3 from, to;
    private final Block block;
    private final Fluid fluid;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from; this.to = to; this.block = block; this.fluid = fluid;
    }

    public Vec3 m_45693_() { return from; }
    public Vec3 m_45702_() { return to; }

    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) {
        // Ignores the constructor's entity and always uses an empty collision context, where the
        // game builds one from that entity.
        return block == Block.COLLIDER ? state.m_60742_(level, pos, CollisionContext.m_82749_()) : state.m_60651_(level, pos, CollisionContext.m_82749_());
    }

    /** The fluid's surface box when this ray stops at that fluid, else empty. */
    public VoxelShape m_45698_(FluidState state, BlockGetter level, BlockPos pos) {
        // Unlike the game, this is never a full block for a full fluid with the same fluid above
        // it.
        return fluid.m_45731_(state) ? Shapes.m_83048_(0, 0, 0, 1, Math.max(state.m_76182_(), 0.01), 1) : Shapes.m_83040_();
    }

    public enum Block { COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER;

        public boolean m_45731_(FluidState state) {
            if (state.m_76178_()) return false;
            return switch (this) {
                case NONE -> false;
                case SOURCE_ONLY -> state.m_76170_();
                case ANY -> true;
                case WATER -> state.m_76152_().m_6212_(net.minecraft.world.level.material.Fluids.f_76193_)
                        || state.m_76152_().m_6212_(net.minecraft.world.level.material.Fluids.f_76192_);
            };
        }
    }
}
