package com.talnetro.sacore.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.talnetro.sacore.config.SACoreConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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

import org.joml.Vector3f;

/**
 * Flat ground decal that lies in the XZ plane at a random yaw. New splatters that land close to a
 * live one merge into it and grow it instead of stacking another quad.
 */
public class BigBloodSplatterParticle extends TextureSheetParticle {

    /**
     * This registry is shared by all instances and holds only splatters still open to merging.
     * Entries that are inactive or belong to another level are pruned in findMergeTarget.
     */
    private static final List<BigBloodSplatterParticle> ACTIVE = new ArrayList<>();
    private static final double MERGE_RADIUS = 1.0D;
    private static final double MERGE_RADIUS_SQR = MERGE_RADIUS * MERGE_RADIUS;
    /**
     * Maximum vertical gap for merging, so splatters on floors more than 0.24 blocks apart stay
     * separate.
     */
    private static final double MAX_MERGE_HEIGHT = 0.24D;

    private final ClientLevel ownerLevel;
    private final float rotation;

    private boolean mergeActive = true;
    private int absorbedSplatters = 1;

    protected BigBloodSplatterParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.ownerLevel = level;
        this.f_107219_ = false;
        this.f_107226_ = 0.0F;
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;
        // Base size is 0.58 to 0.66. absorb grows it toward a cap of 1.0.
        this.f_107663_ = 0.58F + this.f_107223_.m_188501_() * 0.08F;
        // 6.2831855 is 2π, so this is a random yaw in radians.
        this.rotation = this.f_107223_.m_188501_() * 6.2831855F;
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
        this.f_107230_ = 0.97F;
        this.f_107225_ = SACoreConfig.BLOOD_SPLATTER_LIFETIME_TICKS.get();
    }

    @Override
    public void m_107274_() {
        // The flag makes removal from ACTIVE happen once even if this is called repeatedly. Once
        // cleared, canMerge rejects this particle.
        if (this.mergeActive) {
            this.mergeActive = false;
            ACTIVE.remove(this);
        }
        super.m_107274_();
    }

    @Override
    public void m_5989_() {
        // Previous position equals current, so the render interpolation stays fixed on the spot.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // Post-increment compares the old count, so removal happens one tick after f_107224_
        // reaches f_107225_.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        // Fade out over the last 40% of the lifetime.
        float life = (float) this.f_107224_ / (float) this.f_107225_;
        if (life > 0.6F) {
            // Example: life 0.8 gives alpha 0.5, and life 1.0 gives 0.
            this.f_107230_ = Mth.m_14036_(1.0F - ((life - 0.6F) / 0.4F), 0.0F, 1.0F);
        }
    }

    /**
     * Amounts below 1 count as 1. Size grows 0.028 per absorbed splatter, so 0.60 plus 3 gives
     * 0.684. Alpha resets, and f_107224_ is pulled back to at most a fifth of f_107225_. With 200,
     * a merge leaves at least 160 more ticks.
     */
    private void absorb(double incomingX, double incomingY, double incomingZ, int amount) {
        int safeAmount = Math.max(1, amount);
        this.absorbedSplatters += safeAmount;
        this.f_107663_ = Math.min(1.0F, this.f_107663_ + (0.028F * safeAmount));
        this.f_107230_ = 0.97F;
        this.f_107224_ = Math.min(this.f_107224_, Math.max(0, this.f_107225_ / 5));
    }

    /**
     * The distance test is horizontal only (XZ within 1 block), gated by the separate height
     * check.
     */
    private boolean canMerge(ClientLevel level, double x, double y, double z) {
        if (!this.mergeActive || this.ownerLevel != level) {
            return false;
        }
        if (Math.abs(this.f_107213_ - y) > MAX_MERGE_HEIGHT) {
            return false;
        }
        double dx = this.f_107212_ - x;
        double dz = this.f_107214_ - z;
        return (dx * dx) + (dz * dz) <= MERGE_RADIUS_SQR;
    }

    /**
     * Picks the nearest mergeable splatter by XZ distance and returns null if none qualifies.
     * Non-matching entries are removed from ACTIVE, not just skipped.
     */
    private static BigBloodSplatterParticle findMergeTarget(ClientLevel level, double x, double y, double z) {
        BigBloodSplatterParticle nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        Iterator<BigBloodSplatterParticle> iterator = ACTIVE.iterator();
        while (iterator.hasNext()) {
            BigBloodSplatterParticle particle = iterator.next();
            if (!particle.mergeActive || particle.ownerLevel != level) {
                iterator.remove();
                continue;
            }
            if (!particle.canMerge(level, x, y, z)) {
                continue;
            }
            double dx = particle.f_107212_ - x;
            double dz = particle.f_107214_ - z;
            double distance = (dx * dx) + (dz * dz);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = particle;
            }
        }
        return nearest;
    }

    /**
     * Returns false when nothing is in range, so the caller knows no splatter took the amount.
     */
    static boolean tryAbsorbNearby(ClientLevel level, double x, double y, double z, int amount) {
        BigBloodSplatterParticle target = findMergeTarget(level, x, y, z);
        if (target == null) {
            return false;
        }
        target.absorb(x, y, z, amount);
        return true;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 cameraPos = camera.m_90583_();
        double cameraX = cameraPos.m_7096_();
        double cameraY = cameraPos.m_7098_();
        double cameraZ = cameraPos.m_7094_();

        float px = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cameraX);
        // The small lift keeps the quad just above the surface it lies on.
        float py = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cameraY) + 0.016F;
        float pz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cameraZ);
        float size = this.m_5902_(partialTicks);

        float sin = Mth.m_14031_(this.rotation);
        float cos = Mth.m_14089_(this.rotation);
        // Unit square corners, scaled by size and then rotated about Y by the stored yaw.
        Vector3f[] corners = new Vector3f[] {
            new Vector3f(-1.0F, 0.0F, -1.0F),
            new Vector3f(-1.0F, 0.0F, 1.0F),
            new Vector3f(1.0F, 0.0F, 1.0F),
            new Vector3f(1.0F, 0.0F, -1.0F)
        };

        for (Vector3f corner : corners) {
            float cornerX = corner.x() * size;
            float cornerZ = corner.z() * size;
            corner.set(cornerX * cos - cornerZ * sin, 0.0F, cornerX * sin + cornerZ * cos);
        }

        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();
        int light = this.m_6355_(partialTicks);

        // Each corner is paired with a fixed UV corner so the texture rotates with the quad.
        buffer.m_5483_(px + corners[0].x(), py, pz + corners[0].z())
            .m_7421_(u1, v1)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
            .m_5752_();
        buffer.m_5483_(px + corners[1].x(), py, pz + corners[1].z())
            .m_7421_(u1, v0)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
            .m_5752_();
        buffer.m_5483_(px + corners[2].x(), py, pz + corners[2].z())
            .m_7421_(u0, v0)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
            .m_5752_();
        buffer.m_5483_(px + corners[3].x(), py, pz + corners[3].z())
            .m_7421_(u0, v1)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
            .m_5752_();

        // Same quad with reversed winding so it is visible from both sides.
        buffer.m_5483_(px + corners[3].x(), py, pz + corners[3].z())
            .m_7421_(u0, v1)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
            .m_5752_();
        buffer.m_5483_(px + corners[2].x(), py, pz + corners[2].z())
            .m_7421_(u0, v0)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
            .m_5752_();
        buffer.m_5483_(px + corners[1].x(), py, pz + corners[1].z())
            .m_7421_(u1, v0)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
            .m_5752_();
        buffer.m_5483_(px + corners[0].x(), py, pz + corners[0].z())
            .m_7421_(u1, v1)
            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
            .m_85969_(light)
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
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            // Returning null spawns no particle.
            int multiplier = SACoreConfig.BLOOD_PARTICLE_MULTIPLIER.get();
            boolean enabled = SACoreConfig.ENABLE_BLOOD_SYSTEM.get() && SACoreConfig.ENABLE_BLOOD.get() && multiplier > 0;
            if (!enabled) {
                return null;
            }

            // Small splatters inside the merge radius are consumed first. Their count goes into
            // whichever big splatter ends up holding this one.
            int consumedSmall = BloodSplatterParticle.consumeNearbyForBig(level, x, y, z, MERGE_RADIUS);
            BigBloodSplatterParticle target = findMergeTarget(level, x, y, z);
            if (target != null) {
                // The 1 counts the incoming big splatter itself.
                target.absorb(x, y, z, 1 + consumedSmall);
                return null;
            }

            BigBloodSplatterParticle particle = new BigBloodSplatterParticle(level, x, y, z);
            particle.m_108335_(sprites);
            if (consumedSmall > 0) {
                particle.absorb(x, y, z, consumedSmall);
            }
            // The particle is registered only after setup, so merges never see it half-built.
            ACTIVE.add(particle);
            return particle;
        }
    }
}
