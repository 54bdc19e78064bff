/*
 * Stationary pulsing wave particles with a fixed 17-tick life. Each Provider carries a size and a
 * phase that every particle it builds copies; the tick then fades alpha in and out, scales the
 * size by a small sine pulse and zeroes any velocity.
 */
package com.talnetro.sacore.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

public class SoundWaveParticle extends TextureSheetParticle {
    private final float baseSize;
    /**
     * Offsets the size pulse, so waves from providers with different phases pulse out of step.
     */
    private final float phase;

    protected SoundWaveParticle(ClientLevel level, double x, double y, double z,
                                SpriteSet sprites, float size, float phase) {
        super(level, x, y, z, 0D, 0D, 0D);
        this.f_107219_ = false;
        this.f_107226_ = 0.0F;
        this.f_172258_ = 1.0F;
        this.f_107225_ = 17;
        this.baseSize = size;
        this.phase = phase;
        this.f_107663_ = size;
        // Alpha starts at 0, so the wave is invisible until the first tick sets it.
        this.f_107230_ = 0.0F;
        this.f_107227_ = 0.95F;
        this.f_107228_ = 0.98F;
        this.f_107229_ = 1.0F;
        this.f_107215_ = 0D;
        this.f_107216_ = 0D;
        this.f_107217_ = 0D;
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (this.f_107220_) {
            return;
        }

        float lifeProgress = (float) this.f_107224_ / this.f_107225_;
        // Fade in over 3 ticks, fade out over the last 5, with a slight size pulse.
        float fadeIn = Mth.m_14036_(this.f_107224_ / 3.0F, 0.0F, 1.0F);
        // Example: at age 14, fadeOut is (17 - 14) / 5 = 0.6, giving alpha 0.82 * 0.6 = 0.492; at
        // age 1, fadeIn 0.333 gives 0.273.
        float fadeOut = Mth.m_14036_((this.f_107225_ - this.f_107224_) / 5.0F, 0.0F, 1.0F);
        // The size swings by ±5.5% around baseSize.
        float heartbeat = 1.0F + Mth.m_14031_(this.f_107224_ * 0.62F + this.phase) * 0.055F;
        this.f_107663_ = this.baseSize * heartbeat;
        this.f_107230_ = 0.82F * Math.min(fadeIn, fadeOut);

        // Waves stay anchored where they spawned.
        this.f_107215_ = 0D;
        this.f_107216_ = 0D;
        this.f_107217_ = 0D;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        private final float size;
        private final float phase;

        /**
         * Size and phase are fixed per provider, so one class can serve several registrations with
         * different settings.
         */
        public Provider(SpriteSet sprites, float size, float phase) {
            this.sprites = sprites;
            this.size = size;
            this.phase = phase;
        }

        @Nullable
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double unusedX, double unusedY, double unusedZ) {
            // The velocity arguments are ignored; every wave starts at rest.
            return new SoundWaveParticle(level, x, y, z, sprites, size, phase);
        }
    }
}
