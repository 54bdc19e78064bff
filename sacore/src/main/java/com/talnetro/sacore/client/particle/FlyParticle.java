/*
 * The tick drops the fly first if no local player exists or it is beyond 12 blocks, then advances
 * the age and moves it by its decaying drift plus an orbit step and a bob. Alpha is rebuilt each
 * tick from a fade-in and a fade-out, and the size pulses around a random base.
 */
package com.talnetro.sacore.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Short-lived fly particle that drifts with a small orbital wobble and is
 * removed once it is too far from the local player.
 */
public final class FlyParticle extends TextureSheetParticle {
    /**
     * Squared, to compare with the squared distance from m_20275_ without a square root.
     */
    private static final double MAX_PLAYER_DISTANCE_SQR = 12.0D * 12.0D;
    private final float baseSize;
    private final float orbitPhase;
    private final float bobPhase;
    private final float orbitSpeed;
    private final double orbitRadius;

    private FlyParticle(ClientLevel level, double x, double y, double z,
                        double driftX, double driftY, double driftZ, SpriteSet sprites) {
        super(level, x, y, z, driftX, driftY, driftZ);
        // Lifetime of 28 to 47 ticks.
        this.f_107225_ = 28 + this.f_107223_.m_188503_(20);
        this.baseSize = 0.075F + this.f_107223_.m_188501_() * 0.09F;
        this.f_107663_ = baseSize;
        this.f_172258_ = 0.9F;
        this.f_107226_ = 0.0F;
        // Only used until the first tick recomputes alpha.
        this.f_107230_ = 0.88F + this.f_107223_.m_188501_() * 0.10F;
        this.f_107219_ = false;
        // Random phases keep flies spawned together from moving in step.
        this.orbitPhase = this.f_107223_.m_188501_() * 6.2831855F;
        this.bobPhase = this.f_107223_.m_188501_() * 6.2831855F;
        this.orbitSpeed = 0.34F + this.f_107223_.m_188501_() * 0.26F;
        this.orbitRadius = 0.006D + this.f_107223_.m_188500_() * 0.010D;
        this.f_107215_ = driftX;
        this.f_107216_ = driftY;
        this.f_107217_ = driftZ;
        // One sprite is picked at random from the set at creation and kept for the whole life.
        this.m_108337_(sprites.m_213979_(this.f_107223_));
    }

    @Override
    public void m_5989_() {
        // Drop the particle when there is no local player or it is too far away.
        Minecraft minecraft = Minecraft.m_91087_();
        // The distance check runs before the age advances, so a far fly is removed without moving.
        if (minecraft.f_91074_ == null
                || minecraft.f_91074_.m_20275_(this.f_107212_, this.f_107213_, this.f_107214_) > MAX_PLAYER_DISTANCE_SQR) {
            this.m_107274_();
            return;
        }

        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        double elapsed = this.f_107224_ * orbitSpeed;
        double orbitX = Math.cos(orbitPhase + elapsed) * orbitRadius;
        double orbitZ = Math.sin(orbitPhase + elapsed) * orbitRadius;
        double bob = Math.sin(bobPhase + elapsed * 1.7D) * 0.006D;
        // The orbit term is added as a per-tick step, so the path traces a loop of radius about
        // orbitRadius / (2 sin(orbitSpeed / 2)); for 0.01 and 0.4 that is about 0.025.
        this.f_107212_ += this.f_107215_ + orbitX;
        this.f_107213_ += this.f_107216_ + bob;
        this.f_107214_ += this.f_107217_ + orbitZ;

        // Decay the drift velocity; the orbit keeps a floating wobble.
        this.f_107215_ *= 0.72D;
        // After 5 ticks only about 19% of the initial drift remains.
        this.f_107216_ *= 0.72D;
        this.f_107217_ *= 0.72D;

        float lifeProgress = (float) this.f_107224_ / this.f_107225_;
        // Full alpha is reached after 4 ticks and fades over the last quarter of life; with
        // lifetime 40 at age 35, fadeOut is 0.5 and alpha is 0.475.
        float fadeIn = Math.min(1.0F, this.f_107224_ / 4.0F);
        float fadeOut = Math.min(1.0F, (1.0F - lifeProgress) * 4.0F);
        this.f_107230_ = Math.min(1.0F, fadeIn * fadeOut * 0.95F);
        // Subtle size pulse around the base size.
        this.f_107663_ = baseSize * (0.94F + 0.06F * (float) Math.sin(this.f_107224_ * 0.9F));
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double xd, double yd, double zd) {
            return new FlyParticle(level, x, y, z, xd, yd, zd, sprites);
        }
    }
}
