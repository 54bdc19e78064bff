/*
 * Keeps blood puddles on the ground that merge instead of stacking. Before the Provider makes a
 * new puddle, it consumes nearby small splatters through BloodSplatterParticle.consumeNearbyForBig
 * and looks for a live puddle within one block horizontally and 0.24 vertically. If it finds one,
 * that puddle absorbs the drops: it grows, its alpha is restored and its counter is pulled back,
 * and no new particle is returned. Otherwise a new puddle is built and entered into a static
 * spatial hash of one-block cells keyed by floored x and z. The hash belongs to a single
 * ClientLevel and is cleared whenever another level is seen. Each puddle leaves the hash in
 * m_107274_, and rendering draws one rotated flat quad in both windings.
 */
package com.talnetro.sacore.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.talnetro.sacore.system.config.SACoreConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

// Merged splatter "puddle" particle. If a puddle is already close by, new blood
// simply grows it instead of stacking a second decal. Size scales with how much blood has landed there.
public class BigBloodSplatterParticle extends TextureSheetParticle {
    /**
     * With a cell width of 1.0, bucketCoordinate simply floors the coordinate, so x = -0.3 falls
     * in cell -1 and x = 2.9 in cell 2.
     */
    private static final double BUCKET_SIZE = 1.0D;
    /**
     * The level that the current BUCKETS content belongs to; it stays null until the first
     * register or lookup.
     */
    private static ClientLevel bucketLevel;
    /**
     * Every instance shares this static, unsynchronized map from packed cell key to the puddles in
     * that cell.
     */
    private static final Map<Long, List<BigBloodSplatterParticle>> BUCKETS = new HashMap<>();
    private static final double MERGE_RADIUS = 1.0D;
    /**
     * This value is compared against squared horizontal distance, so it must equal MERGE_RADIUS
     * squared. If only one of the two changes, findMergeTarget scans a different area than
     * canMerge accepts.
     */
    private static final double MERGE_RADIUS_SQR = 1.0D;
    /**
     * Blood landing more than this far above or below a puddle starts its own puddle instead of
     * joining one at another height.
     */
    private static final double MAX_MERGE_HEIGHT = 0.24D;

    private final ClientLevel ownerLevel;
    /**
     * This flag is true while the puddle may take new blood. It is cleared exactly once, in
     * m_107274_, so unregister runs at most once and lookups prune the entry.
     */
    private boolean mergeActive = true;

    /**
     * A random angle fixed at spawn; only the quad corners in m_5744_ use it.
     */
    private final float rotation;

    protected BigBloodSplatterParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.ownerLevel = level;
        this.f_107219_ = false;
        this.f_107226_ = 0.0F;
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;
        // The starting size is 0.58 plus a random term scaled by 0.08; absorb later adds 0.028 per
        // drop up to 1.0.
        this.f_107663_ = 0.58F + this.f_107223_.m_188501_() * 0.08F;
        this.rotation = this.f_107223_.m_188501_() * ((float) Math.PI * 2F);
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
        this.f_107230_ = 0.97F;
        // The lifetime is read from the config when each puddle is built, so a config change
        // affects only new puddles.
        this.f_107225_ = SACoreConfig.BLOOD_SPLATTER_LIFETIME_TICKS.get();
    }

    @Override
    public void m_107274_() {
        // Leaving the bucket before the base call keeps findMergeTarget from ever handing back a
        // finished puddle.
        if (this.mergeActive) {
            this.mergeActive = false;
            unregister(this);
        }
        super.m_107274_();
    }

    @Override
    public void m_5989_() {
        // Without a call to the base tick, the position never changes after spawn. That matters
        // because unregister recomputes the same cell key that register used.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The check is a post-increment, so with f_107225_ = 100 the end comes on the call that
        // finds the counter already at 100.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        // slight fade toward the end so the puddle dissolves instead of snapping away
        float t = (float) this.f_107224_ / this.f_107225_;
        if (t > 0.6F) {
            // Alpha runs from 1 down to 0 over the last 40% of life; for example, at t = 0.8 it is
            // 1 - 0.2/0.4 = 0.5.
            this.f_107230_ = Mth.m_14036_(1.0F - (t - 0.6F) / 0.4F, 0.0F, 1.0F);
        }
    }

    private void absorb(double incomingX, double incomingY, double incomingZ, int dropCount) {
        // A drop count of zero or less still counts as one drop.
        int drops = Math.max(1, dropCount);

        // only ever grow, never shrink, with a size cap
        this.f_107663_ = Math.min(1.0F, this.f_107663_ + 0.028F * drops);

        // refresh: restore alpha, and keep it from expiring for a little while
        this.f_107230_ = 0.97F;
        // The counter drops to at most a fifth of the lifetime, using integer division. With a
        // lifetime of 200, a puddle at tick 150 goes back to 40, while one at tick 20 stays at 20.
        // Since t then falls below 0.6, the fade stops until the counter climbs again.
        this.f_107224_ = Math.min(this.f_107224_, Math.max(0, this.f_107225_ / 5));
    }

    private boolean canMerge(ClientLevel level, double newX, double newY, double newZ) {
        if (!this.mergeActive || this.ownerLevel != level) {
            return false;
        }

        // The height check comes before the distance check, so a puddle on another level of
        // terrain is rejected even when it sits directly overhead.
        if (Math.abs(this.f_107213_ - newY) > MAX_MERGE_HEIGHT) {
            return false;
        }

        double lastX = this.f_107212_;
        double lastZ = this.f_107214_;
        // Only x and z enter the distance; height was already bounded above.
        double distSq = (lastX - newX) * (lastX - newX) + (lastZ - newZ) * (lastZ - newZ);
        return distSq <= MERGE_RADIUS_SQR;
    }

    private static void ensureBucketLevel(ClientLevel level) {
        if (bucketLevel != level) {
            bucketLevel = level;
            // After a level switch, the old puddles are no longer found, and their later
            // unregister calls return early because ownerLevel no longer matches.
            BUCKETS.clear();
        }
    }

    private static int bucketCoordinate(double value) {
        return Mth.m_14107_(value / BUCKET_SIZE);
    }

    private static long bucketKey(int bucketX, int bucketZ) {
        // bucketX goes into the high 32 bits and bucketZ into the low 32 bits. The mask stops a
        // negative z from sign-extending into the high half; for example, (1, -1) packs to
        // 0x00000001FFFFFFFF.
        return ((long) bucketX << 32) ^ (bucketZ & 0xFFFFFFFFL);
    }

    private static void register(BigBloodSplatterParticle particle) {
        ensureBucketLevel(particle.ownerLevel);
        long key = bucketKey(bucketCoordinate(particle.f_107212_), bucketCoordinate(particle.f_107214_));
        // Most cells hold one or two puddles, so each list starts small.
        BUCKETS.computeIfAbsent(key, ignored -> new ArrayList<>(2)).add(particle);
    }

    private static void unregister(BigBloodSplatterParticle particle) {
        // If the buckets were reset for another level, this puddle is no longer in them.
        if (bucketLevel != particle.ownerLevel) {
            return;
        }

        long key = bucketKey(bucketCoordinate(particle.f_107212_), bucketCoordinate(particle.f_107214_));
        List<BigBloodSplatterParticle> bucket = BUCKETS.get(key);
        if (bucket == null) {
            return;
        }

        bucket.remove(particle);
        // Dropping empty lists keeps the map from filling up with dead cells.
        if (bucket.isEmpty()) {
            BUCKETS.remove(key);
        }
    }

    private static BigBloodSplatterParticle findMergeTarget(ClientLevel level, double newX, double newY, double newZ) {
        ensureBucketLevel(level);

        BigBloodSplatterParticle best = null;
        double bestDistSq = Double.MAX_VALUE;

        // The search box covers every cell the merge radius can reach. For x = 5.5 that is cells 4
        // to 6, and for x = 5.0 it is also cells 4 to 6.
        int minBucketX = bucketCoordinate(newX - MERGE_RADIUS);
        int maxBucketX = bucketCoordinate(newX + MERGE_RADIUS);
        int minBucketZ = bucketCoordinate(newZ - MERGE_RADIUS);
        int maxBucketZ = bucketCoordinate(newZ + MERGE_RADIUS);

        for (int bucketX = minBucketX; bucketX <= maxBucketX; bucketX++) {
            for (int bucketZ = minBucketZ; bucketZ <= maxBucketZ; bucketZ++) {
                long key = bucketKey(bucketX, bucketZ);
                List<BigBloodSplatterParticle> bucket = BUCKETS.get(key);
                if (bucket == null) {
                    continue;
                }

                Iterator<BigBloodSplatterParticle> iterator = bucket.iterator();
                while (iterator.hasNext()) {
                    BigBloodSplatterParticle candidate = iterator.next();
                    // Inactive or wrong-level entries are removed while scanning. The removal goes
                    // through the iterator so the list is not modified under it.
                    if (!candidate.mergeActive || candidate.ownerLevel != level) {
                        iterator.remove();
                        continue;
                    }

                    if (!candidate.canMerge(level, newX, newY, newZ)) {
                        continue;
                    }

                    double distSq = (candidate.f_107212_ - newX) * (candidate.f_107212_ - newX)
                            + (candidate.f_107214_ - newZ) * (candidate.f_107214_ - newZ);
                    // The closest candidate wins; on an exact tie, the first one found is kept.
                    if (distSq < bestDistSq) {
                        bestDistSq = distSq;
                        best = candidate;
                    }
                }

                // Pruning above may have emptied the list, so the empty cell is removed here.
                if (bucket.isEmpty()) {
                    BUCKETS.remove(key);
                }
            }
        }

        return best;
    }

    /**
     * Returns whether an existing puddle took the drops; on false, nothing changes except pruned
     * entries.
     */
    static boolean tryAbsorbNearby(ClientLevel level, double incomingX, double incomingY, double incomingZ,
            int dropCount) {
        BigBloodSplatterParticle target = findMergeTarget(level, incomingX, incomingY, incomingZ);
        if (target == null) {
            return false;
        }

        target.absorb(incomingX, incomingY, incomingZ, dropCount);
        return true;
    }

    @Override
    public void m_5744_(VertexConsumer vertexConsumer, Camera camera, float partialTicks) {
        // The camera position is subtracted so vertices are given relative to the camera.
        double cx = camera.m_90583_().m_7096_();
        double cy = camera.m_90583_().m_7098_();
        double cz = camera.m_90583_().m_7094_();

        float x = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cx);
        // The small lift places the quad just above the surface it lies on.
        float y = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cy) + 0.016F;
        float z = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cz);
        float size = this.m_5902_(partialTicks);

        float sin = Mth.m_14031_(this.rotation);
        float cos = Mth.m_14089_(this.rotation);
        // The four offsets are the corners (±size, ±size) rotated by rotation. At rotation 0, sin
        // is 0 and cos is 1, which gives p1 = (-s, -s), p2 = (-s, s), p3 = (s, s) and p4 = (s,
        // -s).
        float cornerAX = cos + sin;
        float cornerAZ = sin - cos;
        float p1x = size * (sin - cos);
        float p1z = -size * cornerAX;
        float p2x = -size * cornerAX;
        float p2z = -size * cornerAZ;
        float p3x = -size * cornerAZ;
        float p3z = size * cornerAX;
        float p4x = size * cornerAX;
        float p4z = size * cornerAZ;

        // The UV bounds come from the sprite that the Provider set through m_108335_.
        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();
        int light = this.m_6355_(partialTicks);

        // Flat quad on the ground, emitted in both windings so it is visible from either side.
        vertexConsumer.m_5483_(x + p1x, y, z + p1z)
                .m_7421_(u1, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light)
                .m_5752_();
        vertexConsumer.m_5483_(x + p2x, y, z + p2z)
                .m_7421_(u1, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light)
                .m_5752_();
        vertexConsumer.m_5483_(x + p3x, y, z + p3z)
                .m_7421_(u0, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light)
                .m_5752_();
        vertexConsumer.m_5483_(x + p4x, y, z + p4z)
                .m_7421_(u0, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light)
                .m_5752_();

        // The second pass lists the same four vertices in reverse order, with the same UVs, so the
        // texture maps identically from both sides.
        vertexConsumer.m_5483_(x + p4x, y, z + p4z)
                .m_7421_(u0, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light)
                .m_5752_();
        vertexConsumer.m_5483_(x + p3x, y, z + p3z)
                .m_7421_(u0, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light)
                .m_5752_();
        vertexConsumer.m_5483_(x + p2x, y, z + p2z)
                .m_7421_(u1, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light)
                .m_5752_();
        vertexConsumer.m_5483_(x + p1x, y, z + p1z)
                .m_7421_(u1, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light)
                .m_5752_();
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType particleType, ClientLevel level, double x, double y,
                double z, double xSpeed, double ySpeed, double zSpeed) {
            int blood = SACoreConfig.BLOOD_PARTICLE_MULTIPLIER.get();
            if (!SACoreConfig.ENABLE_BLOOD_SYSTEM.get() || !SACoreConfig.ENABLE_BLOOD.get() || blood <= 0) {
                return null;
            }

            // Small splatters within 1.0 are consumed first, and their count feeds growth
            // whichever branch follows.
            int consumedSmall = BloodSplatterParticle.consumeNearbyForBig(level, x, y, z, 1.0D);
            BigBloodSplatterParticle nearbyStain = BigBloodSplatterParticle.findMergeTarget(level, x, y, z);
            if (nearbyStain != null) {
                // The merged amount is the new blood itself plus each consumed small splatter, and
                // returning null spawns nothing new.
                nearbyStain.absorb(x, y, z, 1 + consumedSmall);
                return null;
            }

            BigBloodSplatterParticle particle = new BigBloodSplatterParticle(level, x, y, z);
            particle.m_108335_(this.sprites);
            // A fresh puddle already stands for the new blood, so it grows only by the consumed
            // count, with no extra one.
            if (consumedSmall > 0) {
                particle.absorb(x, y, z, consumedSmall);
            }
            // Registration follows absorb; since the position never moves, the key stays valid
            // until unregister.
            BigBloodSplatterParticle.register(particle);
            return particle;
        }
    }
}
