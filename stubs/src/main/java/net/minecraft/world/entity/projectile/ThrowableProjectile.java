// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A projectile that flies with drag and gravity; each tick it checks its path for blocks and entities. */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    protected float m_7139_() {
        return 0.03F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = findHit();
        // The game skips the hit on nether portals and end gateways and lets Forge's impact event
        // cancel it; neither happens here.
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        Vec3 motion = m_20184_();
        double nx = m_20185_() + motion.f_82479_;
        double ny = m_20186_() + motion.f_82480_;
        double nz = m_20189_() + motion.f_82481_;
        // The game also turns the projectile toward its motion and makes bubbles in water at this
        // step; here rotation stays as launched.
        m_20256_(motion.m_82490_(m_20069_() ? 0.8D : 0.99D));
        if (!m_20068_()) {
            Vec3 m = m_20184_();
            m_20334_(m.f_82479_, m.f_82480_ - m_7139_(), m.f_82481_);
        }
        m_6034_(nx, ny, nz);
    }

    /** The first thing on the path from here to here + motion: the nearest entity in reach, else the block ray hit. */
    private HitResult findHit() {
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        BlockHitResult blockHit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (blockHit.m_6662_() != HitResult.Type.MISS) to = blockHit.m_82450_();
        Vec3 end = to;
        AABB search = m_20191_().m_82369_(m_20184_().f_82479_, m_20184_().f_82480_, m_20184_().f_82481_).m_82400_(1.0D);
        Entity best = null;
        double bestT = Double.MAX_VALUE;
        for (Entity e : m_9236_().m_6249_(this, search, this::m_5603_)) {
            double t = segmentHit(e.m_20191_().m_82400_(0.3D), from, end);
            if (t >= 0.0D && t < bestT) {
                bestT = t;
                best = e;
            }
        }
        if (best != null) {
            return new EntityHitResult(best, new Vec3(from.f_82479_ + (end.f_82479_ - from.f_82479_) * bestT,
                    from.f_82480_ + (end.f_82480_ - from.f_82480_) * bestT, from.f_82481_ + (end.f_82481_ - from.f_82481_) * bestT));
        }
        return blockHit;
    }

    /** Fraction along from->to where the segment enters the box (0 if it starts inside), or -1 if it misses. */
    private static double segmentHit(AABB box, Vec3 from, Vec3 to) {
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
        double[] lo = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] hi = {box.f_82291_, box.f_82292_, box.f_82293_};
        double tMin = 0.0D, tMax = 1.0D;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-12D) {
                if (o[a] < lo[a] || o[a] > hi[a]) return -1.0D;
            } else {
                double t1 = (lo[a] - o[a]) / d[a], t2 = (hi[a] - o[a]) / d[a];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) return -1.0D;
            }
        }
        return tMin;
    }
}
