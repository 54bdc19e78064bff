/*
 * Simulates a single blood drop. The constructor sets its size, spin and velocity at random,
 * scaled by an impact value taken from horizontal speed. Each tick spins and shrinks the drop,
 * damps its horizontal speed and adds small jitter. Once f_107218_ is true after the base tick,
 * the drop may spawn one BLOOD_SPLATTER particle and then calls m_107274_. The Provider checks the
 * config and, for multipliers above 100, rescales size.
 */
package com.talnetro.sacore.client.particle;

import com.talnetro.sacore.registry.ModParticles;
import com.talnetro.sacore.system.config.SACoreConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

// A single blood drop that flies through the air as a textured tile, then lands on the
// ground and may leave a blood splatter patch. No custom rendering needed — vanilla draws it.
public class BloodDripParticle extends TextureSheetParticle {
    /**
     * This flag limits each drop to at most one attempt at spawning a splatter.
     */
    private boolean spawnedSplatter = false;
    private final float spinSpeed;
    private final float shrinkRate;

    protected BloodDripParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);

        double movement = Math.sqrt(xd * xd + zd * zd);
        // Impact is horizontal speed normalized to 0.12, so a speed of 0.06 gives 0.5 and any
        // speed of 0.12 or more gives 1.
        double impact = Mth.m_14008_(movement / 0.12D, 0.0D, 1.0D);

        this.f_107663_ = 0.15F + this.f_107223_.m_188501_() * 0.032F;
        if (impact > 0.35D) {
            // Only faster drops are enlarged: at impact 1 the size is multiplied by 1.18, and just
            // above 0.35 by about 1.037.
            this.f_107663_ *= 0.96F + (float) impact * 0.22F;
        }
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
        this.f_107230_ = 0.95F;
        this.f_107226_ = 0.82F + this.f_107223_.m_188501_() * 0.42F;
        this.f_107225_ = 16 + this.f_107223_.m_188503_(12);
        this.f_107219_ = true;

        this.f_107231_ = this.f_107223_.m_188501_() * ((float) Math.PI * 2F);
        // Both angle fields start equal so that the first frame begins from the spawn angle.
        this.f_107204_ = this.f_107231_;
        this.spinSpeed = (this.f_107223_.m_188501_() - 0.5F) * 0.24F;
        // At a shrink rate of 0.964, the size after 20 ticks is about 0.48 of its start.
        this.shrinkRate = 0.964F + this.f_107223_.m_188501_() * 0.018F;

        double horizontalVariation = 0.82D + this.f_107223_.m_188500_() * 0.30D;
        // Jitter grows with speed up to a cap; a speed of 0.1 gives 0.006 + 0.022 = 0.028, and the
        // total never exceeds 0.036.
        double horizontalJitter = 0.006D + Math.min(0.03D, movement * 0.22D);
        this.f_107215_ = xd * horizontalVariation + (this.f_107223_.m_188500_() - 0.5D) * horizontalJitter;
        // Vertical speed is scaled down and then pushed a little further downward, more so at
        // higher impact.
        this.f_107216_ = yd * (0.72D + this.f_107223_.m_188500_() * 0.24D)
                - 0.004D
                - this.f_107223_.m_188500_() * (0.01D + impact * 0.014D);
        this.f_107217_ = zd * horizontalVariation + (this.f_107223_.m_188500_() - 0.5D) * horizontalJitter;
    }

    @Override
    public void m_5989_() {
        // The current angle is saved before it advances so that both angle fields describe this
        // tick's step.
        this.f_107204_ = this.f_107231_;
        super.m_5989_();

        this.f_107231_ += this.spinSpeed;
        this.f_107663_ *= this.shrinkRate;
        this.f_107215_ *= 0.915D + this.f_107223_.m_188500_() * 0.025D;
        this.f_107217_ *= 0.915D + this.f_107223_.m_188500_() * 0.025D;

        // On every third counter value, including the first, a small random nudge is added to
        // horizontal speed.
        if (this.f_107224_ % 3 == 0) {
            this.f_107215_ += (this.f_107223_.m_188500_() - 0.5D) * 0.0025D;
            this.f_107217_ += (this.f_107223_.m_188500_() - 0.5D) * 0.0025D;
        }

        if (this.f_107218_) {
            this.spawnGroundSplatter();
            this.m_107274_();
        }
    }

    private void spawnGroundSplatter() {
        if (this.spawnedSplatter) {
            return;
        }
        this.spawnedSplatter = true;

        if (!SACoreConfig.ENABLE_BLOOD_SYSTEM.get()) {
            return;
        }
        int blood = SACoreConfig.BLOOD_PARTICLE_MULTIPLIER.get();
        if (blood <= 0) {
            return;
        }
        // Below 100 the multiplier acts as a percentage chance to spawn a splatter at all.
        if (blood < 100 && this.f_107223_.m_188503_(100) >= blood) {
            return;
        }

        // At blood 100 the chance is 0.28, and it reaches the 0.62 cap from blood 243 upward.
        float splatterChance = blood >= 100
            ? Math.min(0.62F, 0.28F + (blood - 100) / 420.0F)
            : 0.22F;
        if (this.f_107223_.m_188501_() > splatterChance) {
            return;
        }

        // The splatter is spawned slightly above the drop's position with zero speed.
        this.f_107208_.m_7106_(
            ModParticles.BLOOD_SPLATTER.get(),
            this.f_107212_,
            this.f_107213_ + 0.015D,
            this.f_107214_,
            0.0D,
            0.0D,
            0.0D
        );
    }

    @Override
    public ParticleRenderType m_7556_() {
        // Vanilla renders this as a single textured quad facing the camera.
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType particleType, ClientLevel level, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            int blood = SACoreConfig.BLOOD_PARTICLE_MULTIPLIER.get();
            if (!SACoreConfig.ENABLE_BLOOD_SYSTEM.get() || !SACoreConfig.ENABLE_BLOOD.get() || blood <= 0) {
                return null;
            }
            // Below 100, the same percentage gate also runs in spawnGroundSplatter, so at blood 50
            // a splatter appears for about 0.5 * 0.5 * 0.22, or roughly 5.5%, of requested drops.
            if (blood < 100 && level.f_46441_.m_188503_(100) >= blood) {
                return null;
            }

            BloodDripParticle particle = new BloodDripParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
            if (blood > 100) {
                // At blood 150 the size factor is about 1.15, and the cap of 1.38 applies from
                // about 180 upward.
                particle.f_107663_ *= Math.min(1.38F, Math.min(blood, 300) / 130.0F);
            }
            particle.m_108335_(this.sprites);
            return particle;
        }
    }
}
