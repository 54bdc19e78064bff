// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/** Read access to blocks. */
public interface BlockGetter {
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    FluidState m_6425_(BlockPos pos);

    /** Walks the ray block by block and returns the first block or fluid surface it hits. */
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45693_(), to = ctx.m_45702_();
        Vec3 delta = to.m_82546_(from);
        if (delta.m_82556_() == 0) return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int stepX = Double.compare(delta.f_82479_, 0), stepY = Double.compare(delta.f_82480_, 0), stepZ = Double.compare(delta.f_82481_, 0);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1 / delta.f_82479_);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1 / delta.f_82480_);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1 / delta.f_82481_);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x);
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y);
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            // Uses only the context's shape; the game also clips the block's interaction shape
            // and, when that hit lies nearer the start, keeps this hit's position but takes the
            // face from the interaction shape.
            BlockHitResult blockHit = clipShape(ctx.m_45694_(m_8055_(pos), this, pos), pos, from, to);
            BlockHitResult fluidHit = clipShape(ctx.m_45698_(m_6425_(pos), this, pos), pos, from, to);
            if (blockHit != null || fluidHit != null) {
                if (blockHit == null) return fluidHit;
                if (fluidHit == null) return blockHit;
                return from.m_82557_(blockHit.m_82450_()) <= from.m_82557_(fluidHit.m_82450_()) ? blockHit : fluidHit;
            }
            double t = Math.min(tMaxX, Math.min(tMaxY, tMaxZ));
            if (t > 1) break;
            if (tMaxX == t) { x += stepX; tMaxX += tDeltaX; }
            else if (tMaxY == t) { y += stepY; tMaxY += tDeltaY; }
            else { z += stepZ; tMaxZ += tDeltaZ; }
        }
        Direction facing = Direction.m_122372_((float) -delta.f_82479_, (float) -delta.f_82480_, (float) -delta.f_82481_);
        return BlockHitResult.m_82426_(to, facing, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    /** Nearest entry of the segment into one of the shape's boxes (placed at pos), or null. */
    @Nullable
    private static BlockHitResult clipShape(VoxelShape shape, BlockPos pos, Vec3 from, Vec3 to) {
        double best = Double.MAX_VALUE;
        Direction bestFace = null;
        for (AABB local : shape.m_83299_()) {
            AABB b = local.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            double tMin = 0, tMax = 1;
            Direction face = null;
            double[] o = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
            double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_}, hi = {b.f_82291_, b.f_82292_, b.f_82293_};
            Direction[][] faces = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
            boolean miss = false;
            for (int a = 0; a < 3 && !miss; a++) {
                if (d[a] == 0) { if (o[a] < lo[a] || o[a] > hi[a]) miss = true; continue; }
                double t1 = (lo[a] - o[a]) / d[a], t2 = (hi[a] - o[a]) / d[a];
                Direction enter = d[a] > 0 ? faces[a][0] : faces[a][1];
                if (t1 > t2) { double s = t1; t1 = t2; t2 = s; }
                if (t1 > tMin) { tMin = t1; face = enter; }
                tMax = Math.min(tMax, t2);
                if (tMin > tMax) miss = true;
            }
            if (!miss && tMin < best) {
                best = tMin;
                bestFace = face != null ? face : Direction.m_122372_((float) -d[0], (float) -d[1], (float) -d[2]);
            }
        }
        if (bestFace == null) return null;
        Vec3 hit = from.m_82549_(to.m_82546_(from).m_82490_(best));
        return new BlockHitResult(hit, bestFace, pos, best == 0);
    }
}
