package com.talnetro.sacore.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.talnetro.sacore.config.SACoreConfig;
import com.talnetro.sacore.registry.ModParticles;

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

import org.joml.Vector3f;

/**
 * Ground decal drawn as stacked, rotated flat quads. Small splatters are kept in the shared ACTIVE
 * list so that a cluster of them can be merged into one big splatter.
 */
public class BloodSplatterParticle extends TextureSheetParticle {
    private static final int MAX_LAYERS = 4;
    private static final int SMALL_SPLATTERS_TO_BIG = 6;
    private static final double CLUSTER_RADIUS = 0.48D;
    /**
     * Must stay equal to CLUSTER_RADIUS squared (0.48 * 0.48 = 0.2304), because cluster checks
     * compare squared distances only.
     */
    private static final double CLUSTER_RADIUS_SQR = 0.2304D;
    private static final double MAX_CLUSTER_HEIGHT = 0.16D;
    /**
     * Static and shared across levels. Entries leave on m_107274_, or lazily in findNearby once
     * they are inactive or belong to another level.
     */
    private static final List<BloodSplatterParticle> ACTIVE = new ArrayList<>();

    private final ClientLevel ownerLevel;
    private boolean clusterActive = true;
    private final int layerCount;
    private final float[] layerScale = new float[MAX_LAYERS];
    private final float[] layerRotation = new float[MAX_LAYERS];
    private final float[] layerOffsetX = new float[MAX_LAYERS];
    private final float[] layerOffsetZ = new float[MAX_LAYERS];
    private final float[] layerAlpha = new float[MAX_LAYERS];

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
        this.f_107230_ = 0.94F;
        this.f_107225_ = SACoreConfig.BLOOD_SPLATTER_LIFETIME_TICKS.get();
        // Layer 0 is the main blot with only a slight jitter. Later layers are smaller and pushed
        // out along a random angle by their own radius.
        this.layerCount = 1 + this.f_107223_.m_188503_(MAX_LAYERS - 1);
        for (int i = 0; i < this.layerCount; i++) {
            this.layerRotation[i] = this.f_107223_.m_188501_() * (float) (Math.PI * 2.0D);
            this.layerAlpha[i] = 0.92F + this.f_107223_.m_188501_() * 0.05F;
            if (i == 0) {
                this.layerScale[i] = 0.90F + this.f_107223_.m_188501_() * 0.42F;
                this.layerOffsetX[i] = (this.f_107223_.m_188501_() - 0.5F) * 0.035F;
                this.layerOffsetZ[i] = (this.f_107223_.m_188501_() - 0.5F) * 0.035F;
            } else {
                float angle = this.f_107223_.m_188501_() * (float) (Math.PI * 2.0D);
                float radius = 0.12F + this.f_107223_.m_188501_() * 0.24F;
                this.layerScale[i] = 0.38F + this.f_107223_.m_188501_() * 0.50F;
                this.layerOffsetX[i] = Mth.m_14089_(angle) * radius;
                this.layerOffsetZ[i] = Mth.m_14031_(angle) * radius;
            }
        }
    }

    @Override
    public void m_107274_() {
        // The flag makes removal run once, even though m_107274_ can be reached from expiry and
        // from merging.
        if (this.clusterActive) {
            this.clusterActive = false;
            ACTIVE.remove(this);
        }

        super.m_107274_();
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The post-increment compares the old counter, so removal happens on the tick after it
        // reaches f_107225_. Past this check, life is above 0 and at most 1.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        float life = (float) this.f_107224_ / (float) this.f_107225_;

        // Fades over the last 40% of life: 1 at 0.60 and 0 at 1.0. For example, life 0.8 gives 1 -
        // 0.2 / 0.4 = 0.5.
        if (life > 0.60F) {
            this.f_107230_ = Mth.m_14036_(1.0F - ((life - 0.60F) / 0.40F), 0.0F, 1.0F);
        }
    }

    private boolean isNear(ClientLevel level, double x, double y, double z, double radiusSqr) {
        // The height band of 0.16 keeps splatters on different floor levels apart even when they
        // overlap horizontally. The distance check itself is horizontal only.
        if (!this.clusterActive || this.ownerLevel != level || Math.abs(this.f_107213_ - y) > MAX_CLUSTER_HEIGHT) {
            return false;
        }

        double dx = this.f_107212_ - x;
        double dz = this.f_107214_ - z;

        return dx * dx + dz * dz <= radiusSqr;
    }

    /**
     * Also prunes stale entries from ACTIVE. It uses the iterator's remove so the list can change
     * during the loop.
     */
    private static List<BloodSplatterParticle> findNearby(ClientLevel level, double x, double y, double z, double radiusSqr) {
        List<BloodSplatterParticle> nearby = new ArrayList<>();

        Iterator<BloodSplatterParticle> iterator = ACTIVE.iterator();
        while (iterator.hasNext()) {
            BloodSplatterParticle particle = iterator.next();

            if (!particle.clusterActive || particle.ownerLevel != level) {
                iterator.remove();
                continue;
            }

            if (particle.isNear(level, x, y, z, radiusSqr)) {
                nearby.add(particle);
            }
        }

        return nearby;
    }

    /**
     * Takes a plain radius and squares it here. Every match is removed, and the return value is
     * how many were consumed.
     */
    static int consumeNearbyForBig(ClientLevel level, double x, double y, double z, double radius) {
        double radiusSqr = radius * radius;
        List<BloodSplatterParticle> nearby = findNearby(level, x, y, z, radiusSqr);

        // Iterates the copied list, because m_107274_ removes from ACTIVE and would break an
        // ACTIVE iterator.
        for (BloodSplatterParticle particle : nearby) {
            particle.m_107274_();
        }

        return nearby.size();
    }

    private static boolean shouldBecomeBig(ClientLevel level, double x, double y, double z) {
        List<BloodSplatterParticle> nearby = findNearby(level, x, y, z, CLUSTER_RADIUS_SQR);

        // The incoming splatter counts too, so 5 neighbours plus the new one reach
        // SMALL_SPLATTERS_TO_BIG and merge.
        if (nearby.size() + 1 < SMALL_SPLATTERS_TO_BIG) {
            return false;
        }

        // The centroid includes the new position. For example, new x = 0 and five at x = 0.3 gives
        // 1.5 / 6 = 0.25.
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

        // Neighbours are removed before the big splatter spawns, so it replaces them. The incoming
        // splatter is never created.
        for (BloodSplatterParticle particle : nearby) {
            particle.m_107274_();
        }

        level.m_7106_(ModParticles.BIG_BLOOD_SPLATTER.get(), centerX, centerY, centerZ, 0.0D, 0.0D, 0.0D);

        return true;
    }

    @Override
    public void m_5744_(VertexConsumer builder, Camera camera, float partialTicks) {
        double cameraX = camera.m_90583_().m_7096_();
        double cameraY = camera.m_90583_().m_7098_();
        double cameraZ = camera.m_90583_().m_7094_();
        float baseX = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cameraX);
        // Lifts the decal slightly above its stored height so it sits off the surface it lies on.
        float baseY = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cameraY) + 0.0125F;
        float baseZ = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cameraZ);
        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();
        int light = this.m_6355_(partialTicks);

        for (int i = 0; i < this.layerCount; i++) {
            float size = this.m_5902_(partialTicks) * this.layerScale[i];
            float sin = Mth.m_14031_(this.layerRotation[i]);
            float cos = Mth.m_14089_(this.layerRotation[i]);
            // Built fresh for every layer, because the rotation below overwrites each corner in
            // place.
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

            float px = baseX + this.layerOffsetX[i];
            // Each layer sits 0.0005 higher than the one before it, so overlapping layers keep a
            // stable order.
            float py = baseY + (i * 0.0005F);
            float pz = baseZ + this.layerOffsetZ[i];
            float layerFinalAlpha = this.f_107230_ * this.layerAlpha[i];

            // These four vertices form one face. The next four repeat them in reverse order to
            // form the opposite face.
            builder.m_5483_(px + corners[0].x(), py, pz + corners[0].z()).m_7421_(u1, v1)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, layerFinalAlpha).m_85969_(light).m_5752_();
            builder.m_5483_(px + corners[1].x(), py, pz + corners[1].z()).m_7421_(u1, v0)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, layerFinalAlpha).m_85969_(light).m_5752_();
            builder.m_5483_(px + corners[2].x(), py, pz + corners[2].z()).m_7421_(u0, v0)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, layerFinalAlpha).m_85969_(light).m_5752_();
            builder.m_5483_(px + corners[3].x(), py, pz + corners[3].z()).m_7421_(u0, v1)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, layerFinalAlpha).m_85969_(light).m_5752_();

            // Double-sided ground quad keeps blood visible from above and below.
            builder.m_5483_(px + corners[3].x(), py, pz + corners[3].z()).m_7421_(u0, v1)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, layerFinalAlpha).m_85969_(light).m_5752_();
            builder.m_5483_(px + corners[2].x(), py, pz + corners[2].z()).m_7421_(u0, v0)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, layerFinalAlpha).m_85969_(light).m_5752_();
            builder.m_5483_(px + corners[1].x(), py, pz + corners[1].z()).m_7421_(u1, v0)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, layerFinalAlpha).m_85969_(light).m_5752_();
            builder.m_5483_(px + corners[0].x(), py, pz + corners[0].z()).m_7421_(u1, v1)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, layerFinalAlpha).m_85969_(light).m_5752_();
        }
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
        public Particle m_6966_(
            SimpleParticleType type,
            ClientLevel level,
            double x,
            double y,
            double z,
            double xd,
            double yd,
            double zd
        ) {
            int multiplier = SACoreConfig.BLOOD_PARTICLE_MULTIPLIER.get();

            // A multiplier of 0 or less disables spawning entirely.
            if (!SACoreConfig.ENABLE_BLOOD_SYSTEM.get() || !SACoreConfig.ENABLE_BLOOD.get() || multiplier <= 0) {
                return null;
            }

            // Below 100, the multiplier acts as a percentage chance to spawn; 100 or more always
            // spawns.
            if (multiplier < 100 && level.f_46441_.m_188503_(100) >= multiplier) {
                return null;
            }

            // Absorption into a nearby big splatter is tried first, then merging. Either path
            // returns null, so no small particle is created.
            if (BigBloodSplatterParticle.tryAbsorbNearby(level, x, y, z, 1)) {
                return null;
            }

            if (shouldBecomeBig(level, x, y, z)) {
                return null;
            }

            BloodSplatterParticle particle = new BloodSplatterParticle(level, x, y, z);
            particle.m_108335_(this.sprites);
            // Only particles created here join ACTIVE, which makes them visible to cluster
            // searches.
            ACTIVE.add(particle);

            return particle;
        }
    }
}
