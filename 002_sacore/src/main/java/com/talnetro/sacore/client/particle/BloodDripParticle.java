package com.talnetro.sacore.client.particle;

import com.talnetro.sacore.config.SACoreConfig;
import com.talnetro.sacore.registry.ModParticles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

/**
 * Falling droplet that spins, shrinks and drifts, and on landing may leave one ground splatter.
 */
public class BloodDripParticle extends TextureSheetParticle {

    private boolean spawnedSplatter = false;
    private final float spinSpeed;
    private final float shrinkRate;

    protected BloodDripParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);

        double incomingHorizontalSpeed = Math.sqrt((xd * xd) + (zd * zd));
        // Horizontal speed is normalised so 0.12 maps to 1. For example, 0.06 gives 0.5.
        double impactPower = Mth.m_14008_(incomingHorizontalSpeed / 0.12D, 0.0D, 1.0D);

        this.f_107663_ = 0.15F + this.f_107223_.m_188501_() * 0.032F;
        if (impactPower > 0.35D) {
            // The scale is 0.96 + 0.22·p. p = 1 gives ×1.18, and p = 0.4 gives ×1.048.
            this.f_107663_ *= 0.96F + ((float) impactPower * 0.22F);
        }
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
        this.f_107230_ = 0.95F;
        this.f_107226_ = 0.82F + this.f_107223_.m_188501_() * 0.42F;
        this.f_107225_ = 16 + this.f_107223_.m_188503_(12);
        this.f_107219_ = true;
        this.f_107231_ = this.f_107223_.m_188501_() * 6.2831855F;
        this.f_107204_ = this.f_107231_;
        this.spinSpeed = (this.f_107223_.m_188501_() - 0.5F) * 0.24F;
        this.shrinkRate = 0.964F + this.f_107223_.m_188501_() * 0.018F;

        double arcVariation = 0.82D + this.f_107223_.m_188500_() * 0.30D;
        double randomSpread = 0.006D + Math.min(0.030D, incomingHorizontalSpeed * 0.22D);
        this.f_107215_ = xd * arcVariation + (this.f_107223_.m_188500_() - 0.5D) * randomSpread;
        this.f_107216_ = yd * (0.72D + this.f_107223_.m_188500_() * 0.24D) - 0.004D - this.f_107223_.m_188500_() * (0.010D + impactPower * 0.014D);
        this.f_107217_ = zd * arcVariation + (this.f_107223_.m_188500_() - 0.5D) * randomSpread;
    }

    @Override
    public void m_5989_() {
        // f_107204_ takes the pre-tick value so rendering can interpolate this tick's spin.
        this.f_107204_ = this.f_107231_;
        super.m_5989_();

        this.f_107231_ += this.spinSpeed;
        this.f_107663_ *= this.shrinkRate;
        // Horizontal damping per tick is between 0.915 and 0.94.
        this.f_107215_ *= 0.915D + this.f_107223_.m_188500_() * 0.025D;
        this.f_107217_ *= 0.915D + this.f_107223_.m_188500_() * 0.025D;

        if (this.f_107224_ % 3 == 0) {
            this.f_107215_ += (this.f_107223_.m_188500_() - 0.5D) * 0.0025D;
            this.f_107217_ += (this.f_107223_.m_188500_() - 0.5D) * 0.0025D;
        }

        // Once f_107218_ is set, the drop tries a splatter and removes itself.
        if (this.f_107218_) {
            this.spawnGroundSplatter();
            this.m_107274_();
        }
    }

    private void spawnGroundSplatter() {
        // This guarantees at most one splatter attempt per drop.
        if (this.spawnedSplatter) {
            return;
        }
        this.spawnedSplatter = true;

        if (!SACoreConfig.ENABLE_BLOOD_SYSTEM.get()) {
            return;
        }

        int multiplier = SACoreConfig.BLOOD_PARTICLE_MULTIPLIER.get();
        if (multiplier <= 0) {
            return;
        }

        // Below 100 the multiplier acts as a percentage chance to continue.
        if (multiplier < 100) {
            if (this.f_107223_.m_188503_(100) >= multiplier) {
                return;
            }
        }

        // At 100 the chance is 0.28, and it reaches the 0.62 cap near 243. Below 100 it is 0.22
        // after the roll above, so multiplier 50 yields about 11%.
        float chance = multiplier >= 100 ? Math.min(0.62F, 0.28F + ((multiplier - 100) / 420.0F)) : 0.22F;
        if (this.f_107223_.m_188501_() > chance) {
            return;
        }

        this.f_107208_.m_7106_(ModParticles.BLOOD_SPLATTER.get(), this.f_107212_, this.f_107213_ + 0.015D, this.f_107214_, 0.0D, 0.0D, 0.0D);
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
            int multiplier = SACoreConfig.BLOOD_PARTICLE_MULTIPLIER.get();
            boolean enabled = SACoreConfig.ENABLE_BLOOD_SYSTEM.get() && SACoreConfig.ENABLE_BLOOD.get() && multiplier > 0;
            if (!enabled) {
                return null;
            }

            // Below 100, the multiplier is the percentage chance that a drip spawns at all.
            if (multiplier < 100 && level.f_46441_.m_188503_(100) >= multiplier) {
                return null;
            }

            BloodDripParticle particle = new BloodDripParticle(level, x, y, z, xd, yd, zd);
            if (multiplier > 100) {
                // The scale is min(m, 300)/130, capped at 1.38. At 130 it is 1.0 and from about
                // 180 up it is 1.38. Values 101 to 129 shrink the drop, so 110 gives about 0.85.
                particle.f_107663_ *= Math.min(1.38F, Math.min(multiplier, 300) / 130.0F);
            }
            particle.m_108335_(this.sprites);
            return particle;
        }
    }
}
