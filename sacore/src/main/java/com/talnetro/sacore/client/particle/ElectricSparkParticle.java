/*
 * Short blue-white spark particles that scatter from their spawn point, then shrink, slow down and
 * jitter every tick until their 7 to 11 tick lifetime runs out.
 */
package com.talnetro.sacore.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class ElectricSparkParticle extends TextureSheetParticle {
    /**
     * Kept so the per-tick shrink is always relative to the size the spark started with.
     */
    private final float startSize;

    protected ElectricSparkParticle(ClientLevel level, double x, double y,
                                    double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);

        // Lifetime of 7 to 11 ticks.
        this.f_107225_ = 7 + this.f_107223_.m_188503_(5);
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        // Starting size between 0.26 and 0.39.
        this.startSize = 0.26F + this.f_107223_.m_188501_() * 0.13F;
        this.f_107663_ = this.startSize;
        this.f_107230_ = 1.0F;

        // Slight random colour variation per spark.
        this.f_107227_ = 0.55F + this.f_107223_.m_188501_() * 0.15F;
        this.f_107228_ = 0.90F + this.f_107223_.m_188501_() * 0.10F;
        this.f_107229_ = 1.0F;

        double horizontalSpread = 0.32D;
        double verticalSpread = 0.22D;
        // Halve the given velocity and add a bounded random spread.
        this.f_107215_ = xd * 0.5D + (this.f_107223_.m_188500_() - 0.5D) * horizontalSpread;
        this.f_107216_ = yd * 0.5D + (this.f_107223_.m_188500_() - 0.5D) * verticalSpread;
        this.f_107217_ = zd * 0.5D + (this.f_107223_.m_188500_() - 0.5D) * horizontalSpread;
        // The spawn point is jittered as well, so sparks requested at one spot spread out. It is set
        // through m_107264_ so the bounding box moves too and the first move keeps the jitter.
        this.m_107264_(this.f_107212_ + (this.f_107223_.m_188500_() - 0.5D) * 0.42D,
                this.f_107213_ + (this.f_107223_.m_188500_() - 0.5D) * 0.28D,
                this.f_107214_ + (this.f_107223_.m_188500_() - 0.5D) * 0.42D);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Stops once the super tick has set f_107220_, so a finished spark is not resized or moved
        // again.
        if (this.f_107220_) {
            return;
        }

        // Shrink over the lifetime, slow down and jitter the position.
        float life = (float) this.f_107224_ / this.f_107225_;
        float thinning = 1.0F - life;
        // Size falls linearly to 32% of startSize; at half its life a spark is 0.32 + 0.5 * 0.68 =
        // 0.66 of its start size.
        this.f_107663_ = this.startSize * (0.32F + thinning * 0.68F);
        // Velocity keeps 93% per tick, so after 10 ticks about half remains.
        this.f_107215_ *= 0.93D;
        this.f_107216_ *= 0.93D;
        this.f_107217_ *= 0.93D;
        // The jitter is written straight into the position fields: up to ±0.02 horizontally and
        // ±0.017 vertically per tick.
        this.f_107212_ += (this.f_107223_.m_188500_() - 0.5D) * 0.040D;
        this.f_107213_ += (this.f_107223_.m_188500_() - 0.5D) * 0.034D;
        this.f_107214_ += (this.f_107223_.m_188500_() - 0.5D) * 0.040D;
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
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y,
                                       double z, double xd, double yd, double zd) {
            ElectricSparkParticle spark = new ElectricSparkParticle(level, x, y, z, xd, yd, zd);
            spark.m_108335_(sprites);
            return spark;
        }
    }
}
