/*
 * Client-side blood splatter decals that also keep themselves in a static spatial index, so later
 * splats can find, merge or consume them. The Provider checks the config flags and the multiplier,
 * lets BigBloodSplatterParticle.tryAbsorbNearby take the splat, then calls shouldBecomeBig, which
 * replaces enough close small splatters with one big splatter at their average position; only if
 * neither happens is a particle built and registered. Entries live in BUCKETS, keyed by 1x1
 * horizontal cells, and leave either through the m_107274_ override or lazily when findNearby
 * meets an inactive or foreign-level entry. Meeting a different ClientLevel wipes the whole index.
 */
package com.talnetro.sacore.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.talnetro.sacore.registry.ModParticles;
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
import net.minecraft.world.phys.Vec3;

/**
 * Blood splatters are flat decals: they rotate around Y, stay near the ground,
 * and keep their layers apart with a small per-layer height offset.
 * Enough small splatters close together are merged into one big splatter.
 */
public class BloodSplatterParticle extends TextureSheetParticle {
    /**
     * Length of every per-layer array and the starting capacity of each bucket list; the
     * constructor only ever fills 1 to 3 layers.
     */
    private static final int MAX_LAYERS = 4;
    /**
     * Counts the incoming splat itself, so 5 existing nearby splatters plus the new one trigger a
     * merge.
     */
    private static final int SMALL_SPLATTERS_TO_BIG = 6;
    /**
     * Horizontal radius of a cluster; because it is below BUCKET_SIZE, a search square spans at
     * most 2x2 buckets.
     */
    private static final double CLUSTER_RADIUS = 0.48D;
    /**
     * Maximum vertical gap for a splatter to count as nearby, so splats on different floors do not
     * merge.
     */
    private static final double MAX_CLUSTER_HEIGHT = 0.16D;
    private static final double BUCKET_SIZE = 1.0D;
    /**
     * BUCKETS and NEARBY_SCRATCH are static and shared by every splatter; they always describe
     * this one level.
     */
    private static ClientLevel bucketLevel;
    private static final Map<Long, List<BloodSplatterParticle>> BUCKETS = new HashMap<>();
    /**
     * findNearby clears and returns this same list, so a caller must be done with one result
     * before the next findNearby call.
     */
    private static final List<BloodSplatterParticle> NEARBY_SCRATCH = new ArrayList<>();

    private final ClientLevel ownerLevel;
    /**
     * True while the particle is indexed; it is cleared once on removal, so unregister runs at
     * most once and findNearby treats the entry as stale.
     */
    private boolean clusterActive = true;
    private final int layerCount;
    private final float[] layerScale = new float[MAX_LAYERS];
    private final float[] layerRotation = new float[MAX_LAYERS];
    private final float[] layerOffsetX = new float[MAX_LAYERS];
    private final float[] layerOffsetZ = new float[MAX_LAYERS];
    private final float[] layerAlpha = new float[MAX_LAYERS];

    /**
     * Nothing is registered here; the Provider registers the particle only after building it.
     */
    protected BloodSplatterParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.ownerLevel = level;
        this.f_107219_ = false;
        this.f_107226_ = 0.0F;
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;
        this.f_107663_ = 0.24F + this.f_107223_.m_188501_() * 0.06F;
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
        // Starting alpha; the tick fades it and render multiplies it by each layer's own alpha.
        this.f_107230_ = 0.94F;
        // Lifetime is read from config once, so later config changes affect only new splatters.
        this.f_107225_ = SACoreConfig.BLOOD_SPLATTER_LIFETIME_TICKS.get();

        // Picks 1 to 3 layers.
        this.layerCount = 1 + this.f_107223_.m_188503_(3);
        for (int i = 0; i < this.layerCount; i++) {
            // A random full-turn rotation (2π) per layer, so stacked layers do not line up.
            this.layerRotation[i] = this.f_107223_.m_188501_() * 6.2831855F;
            this.layerAlpha[i] = 0.92F + this.f_107223_.m_188501_() * 0.05F;
            // Layer 0 is the main blob, kept within ±0.0175 of the centre; the other layers are
            // smaller drops (scale 0.38–0.88) placed 0.12–0.36 out in a random direction.
            if (i == 0) {
                this.layerScale[i] = 0.90F + this.f_107223_.m_188501_() * 0.42F;
                this.layerOffsetX[i] = (this.f_107223_.m_188501_() - 0.5F) * 0.035F;
                this.layerOffsetZ[i] = (this.f_107223_.m_188501_() - 0.5F) * 0.035F;
            } else {
                float angle = this.f_107223_.m_188501_() * 6.2831855F;
                float distance = 0.12F + this.f_107223_.m_188501_() * 0.24F;
                this.layerScale[i] = 0.38F + this.f_107223_.m_188501_() * 0.50F;
                this.layerOffsetX[i] = Mth.m_14089_(angle) * distance;
                this.layerOffsetZ[i] = Mth.m_14031_(angle) * distance;
            }
        }
    }

    @Override
    public void m_107274_() {
        // Clearing the flag before unregistering keeps repeated calls, for example consumption
        // followed by expiry, from touching the index twice.
        if (this.clusterActive) {
            this.clusterActive = false;
            unregister(this);
        }
        super.m_107274_();
    }

    @Override
    public void m_5989_() {
        // Previous and current positions are set equal, so render interpolation draws the decal
        // standing still.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // The check uses the age before the increment; with a lifetime of 100, the particle is
        // removed on the tick that finds age 100.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        // A lifetime of 0 or less is removed on the first tick, before this division can run.
        // Example: at progress 0.8, alpha is 0.94 * (1 - 0.2/0.4) = 0.47.
        float progress = (float) this.f_107224_ / this.f_107225_;
        // Fade out from the starting 0.94 over the last 40% of the lifetime.
        if (progress > 0.6F) this.f_107230_ = 0.94F * Mth.m_14036_(1.0F - ((progress - 0.6F) / 0.4F), 0.0F, 1.0F);
    }

    /**
     * True only for an active splatter in the same level, within MAX_CLUSTER_HEIGHT vertically and
     * within the horizontal circle whose squared radius is radiusSqr.
     */
    private boolean isNear(ClientLevel level, double x, double y, double z, double radiusSqr) {
        if (!this.clusterActive || this.ownerLevel != level || Math.abs(this.f_107213_ - y) > MAX_CLUSTER_HEIGHT) return false;
        double dx = this.f_107212_ - x;
        double dz = this.f_107214_ - z;
        return dx * dx + dz * dz <= radiusSqr;
    }

    /**
     * On a level change the whole index is dropped; splatters of the old level then fail the level
     * check in unregister and return early.
     */
    private static void ensureBucketLevel(ClientLevel level) {
        if (bucketLevel != level) {
            bucketLevel = level;
            BUCKETS.clear();
            NEARBY_SCRATCH.clear();
        }
    }

    private static int bucketCoordinate(double value) {
        // Flooring keeps negative coordinates in the right cell, for example -0.3 goes to bucket
        // -1, not 0.
        return Mth.m_14107_(value / BUCKET_SIZE);
    }

    private static long bucketKey(int x, int z) {
        // x fills the high 32 bits and z is masked to the low 32, so a negative z cannot
        // sign-extend over x; (-1, 2) and (2, -1) give different keys.
        return ((long) x << 32) ^ ((long) z & 0xFFFFFFFFL);
    }

    private static void register(BloodSplatterParticle particle) {
        ensureBucketLevel(particle.ownerLevel);
        // The key comes from the spawn position; unregister can rebuild the same key only because
        // the tick never moves a splatter.
        long key = bucketKey(bucketCoordinate(particle.f_107212_), bucketCoordinate(particle.f_107214_));
        BUCKETS.computeIfAbsent(key, ignored -> new ArrayList<>(MAX_LAYERS)).add(particle);
    }

    private static void unregister(BloodSplatterParticle particle) {
        if (bucketLevel != particle.ownerLevel) return;
        long key = bucketKey(bucketCoordinate(particle.f_107212_), bucketCoordinate(particle.f_107214_));
        List<BloodSplatterParticle> bucket = BUCKETS.get(key);
        // A missing bucket means findNearby has already dropped this entry.
        if (bucket == null) return;
        bucket.remove(particle);
        if (bucket.isEmpty()) BUCKETS.remove(key);
    }

    private static List<BloodSplatterParticle> findNearby(ClientLevel level, double x, double y, double z,
            double radius) {
        ensureBucketLevel(level);
        List<BloodSplatterParticle> nearby = NEARBY_SCRATCH;
        nearby.clear();
        double radiusSqr = radius * radius;
        int minBucketX = bucketCoordinate(x - radius);
        int maxBucketX = bucketCoordinate(x + radius);
        int minBucketZ = bucketCoordinate(z - radius);
        // With radius 0.48 around x = 3.9, the range covers buckets 3 and 4.
        int maxBucketZ = bucketCoordinate(z + radius);
        // Scan every bucket overlapped by the search square, dropping stale entries on the way.
        for (int bucketX = minBucketX; bucketX <= maxBucketX; bucketX++) {
            for (int bucketZ = minBucketZ; bucketZ <= maxBucketZ; bucketZ++) {
                long key = bucketKey(bucketX, bucketZ);
                List<BloodSplatterParticle> bucket = BUCKETS.get(key);
                if (bucket == null) continue;
                for (Iterator<BloodSplatterParticle> iterator = bucket.iterator(); iterator.hasNext();) {
                    BloodSplatterParticle particle = iterator.next();
                    // An inactive entry has already been removed but was still listed; a
                    // foreign-level entry cannot match, so both are dropped here.
                    if (!particle.clusterActive || particle.ownerLevel != level) {
                        iterator.remove();
                        continue;
                    }
                    if (particle.isNear(level, x, y, z, radiusSqr)) nearby.add(particle);
                }
                if (bucket.isEmpty()) BUCKETS.remove(key);
            }
        }
        return nearby;
    }

    /**
     * Removes every active splatter within radius of the point and returns how many were removed;
     * zero means nothing was nearby.
     */
    static int consumeNearbyForBig(ClientLevel level, double x, double y, double z, double radius) {
        List<BloodSplatterParticle> nearby = findNearby(level, x, y, z, radius);
        for (BloodSplatterParticle particle : nearby) particle.m_107274_();
        return nearby.size();
    }

    private static boolean shouldBecomeBig(ClientLevel level, double x, double y, double z) {
        List<BloodSplatterParticle> nearby = findNearby(level, x, y, z, CLUSTER_RADIUS);
        // Example: 5 nearby plus the new splat gives 6, which reaches SMALL_SPLATTERS_TO_BIG and
        // merges; 4 nearby returns false.
        if (nearby.size() + 1 < SMALL_SPLATTERS_TO_BIG) return false;

        // The centre averages the new splat with all nearby ones, so the big splatter lands in the
        // middle of the cluster.
        double centerX = x;
        double centerY = y;
        double centerZ = z;
        for (BloodSplatterParticle particle : nearby) {
            centerX += particle.f_107212_;
            centerY += particle.f_107213_;
            centerZ += particle.f_107214_;
        }
        int total = nearby.size() + 1;
        centerX /= total;
        centerY /= total;
        centerZ /= total;
        // Removal only edits BUCKETS, not the scratch list being iterated, so this loop stays
        // valid.
        for (BloodSplatterParticle particle : nearby) particle.m_107274_();
        // The new splat is never built, because the Provider returns null once this method returns
        // true.
        level.m_7106_(ModParticles.BIG_BLOOD_SPLATTER.get(), centerX, centerY, centerZ, 0.0D, 0.0D, 0.0D);
        return true;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 cameraPos = camera.m_90583_();
        float x = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cameraPos.m_7096_());
        // Lifts the decal 0.0125 above its position so it sits just over the surface.
        float y = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cameraPos.m_7098_()) + 0.0125F;
        float z = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cameraPos.m_7094_());
        float minU = this.m_5970_();
        float maxU = this.m_5952_();
        float minV = this.m_5951_();
        float maxV = this.m_5950_();
        int light = this.m_6355_(partialTicks);

        for (int layer = 0; layer < this.layerCount; layer++) {
            float size = this.m_5902_(partialTicks) * this.layerScale[layer];
            // The corners form a square of half-width size rotated by the layer angle; at angle 0
            // they are (-s,-s), (-s,s), (s,s), (s,-s).
            float sin = Mth.m_14031_(this.layerRotation[layer]);
            float cos = Mth.m_14089_(this.layerRotation[layer]);
            // The quad is emitted twice with opposite winding so it is visible from both sides.
            float x0 = size * (sin - cos), z0 = -size * (sin + cos);
            float x1 = -size * (sin + cos), z1 = size * (cos - sin);
            float x2 = size * (cos - sin), z2 = size * (sin + cos);
            float x3 = size * (sin + cos), z3 = size * (sin - cos);

            float layerX = x + this.layerOffsetX[layer];
            // A small per-layer height offset keeps the decal layers from z-fighting.
            float layerY = y + layer * 0.0005F;
            float layerZ = z + this.layerOffsetZ[layer];
            // Each layer's alpha is scaled by the shared fade, so all layers fade together.
            float finalAlpha = this.f_107230_ * this.layerAlpha[layer];
            buffer.m_5483_(layerX + x0, layerY, layerZ + z0).m_7421_(maxU, maxV).m_85950_(f_107227_, f_107228_, f_107229_, finalAlpha)
                    .m_85969_(light).m_5752_();
            buffer.m_5483_(layerX + x1, layerY, layerZ + z1).m_7421_(maxU, minV).m_85950_(f_107227_, f_107228_, f_107229_, finalAlpha)
                    .m_85969_(light).m_5752_();
            buffer.m_5483_(layerX + x2, layerY, layerZ + z2).m_7421_(minU, minV).m_85950_(f_107227_, f_107228_, f_107229_, finalAlpha)
                    .m_85969_(light).m_5752_();
            buffer.m_5483_(layerX + x3, layerY, layerZ + z3).m_7421_(minU, maxV).m_85950_(f_107227_, f_107228_, f_107229_, finalAlpha)
                    .m_85969_(light).m_5752_();

            // Same four corners in reverse order.
            buffer.m_5483_(layerX + x3, layerY, layerZ + z3).m_7421_(minU, maxV).m_85950_(f_107227_, f_107228_, f_107229_, finalAlpha)
                    .m_85969_(light).m_5752_();
            buffer.m_5483_(layerX + x2, layerY, layerZ + z2).m_7421_(minU, minV).m_85950_(f_107227_, f_107228_, f_107229_, finalAlpha)
                    .m_85969_(light).m_5752_();
            buffer.m_5483_(layerX + x1, layerY, layerZ + z1).m_7421_(maxU, minV).m_85950_(f_107227_, f_107228_, f_107229_, finalAlpha)
                    .m_85969_(light).m_5752_();
            buffer.m_5483_(layerX + x0, layerY, layerZ + z0).m_7421_(maxU, maxV).m_85950_(f_107227_, f_107228_, f_107229_, finalAlpha)
                    .m_85969_(light).m_5752_();
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Builds splatters only when blood is enabled and the spawn is neither absorbed nor merged; a
     * null return means no particle.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                double xd, double yd, double zd) {
            int multiplier = SACoreConfig.BLOOD_PARTICLE_MULTIPLIER.get();
            if (!SACoreConfig.ENABLE_BLOOD_SYSTEM.get() || !SACoreConfig.ENABLE_BLOOD.get() || multiplier <= 0) {
                return null;
            }
            // Below 100 the multiplier acts as a percentage spawn chance.
            if (multiplier < 100 && level.f_46441_.m_188503_(100) >= multiplier) {
                return null;
            }

            // Absorption into an existing big splatter is tried before merging small ones.
            if (BigBloodSplatterParticle.tryAbsorbNearby(level, x, y, z, 1)) {
                return null;
            }
            if (shouldBecomeBig(level, x, y, z)) {
                return null;
            }
            BloodSplatterParticle particle = new BloodSplatterParticle(level, x, y, z);
            particle.m_108335_(sprites);
            // Registering after creation lets this splat count toward merges caused by later
            // splats.
            register(particle);
            return particle;
        }
    }
}
