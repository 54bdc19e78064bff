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

/**
 * Fly that swirls around its path, grows in, shrinks out, and cycles a four-frame sprite.
 */
public class FlyParticle extends TextureSheetParticle {
    private final SpriteSet sprites;
    private final float baseQuadSize;
    private final float orbitX;
    private final float orbitZ;
    private final float phase;
    private final float flutterSpeed;
    private final float wobbleStrength;

    protected FlyParticle(
        ClientLevel level,
        double x,
        double y,
        double z,
        double xd,
        double yd,
        double zd,
        SpriteSet sprites
    ) {
        super(level, x, y, z, xd, yd, zd);

        this.sprites = sprites;
        this.f_172258_ = 0.84F;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        this.f_107663_ *= 0.53F + (this.f_107223_.m_188501_() * 0.16F);
        this.baseQuadSize = this.f_107663_;
        this.f_107225_ = 20 + this.f_107223_.m_188503_(14);
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
        this.f_107230_ = 0.0F;

        this.orbitX = 0.009F + (this.f_107223_.m_188501_() * 0.014F);
        this.orbitZ = 0.009F + (this.f_107223_.m_188501_() * 0.014F);
        this.phase = this.f_107223_.m_188501_() * ((float) Math.PI * 2.0F);
        this.flutterSpeed = 0.86F + (this.f_107223_.m_188501_() * 0.56F);
        this.wobbleStrength = 0.0022F + (this.f_107223_.m_188501_() * 0.0030F);

        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
        // Sets a sprite before the first tick so the particle is drawable at once.
        this.updateSprite();
    }

    /**
     * Smoothstep, 3v² - 2v³. For example, 0.5 gives 0.5 and 0.25 gives 0.15625.
     */
    private static float smooth(float value) {
        value = Mth.m_14036_(value, 0.0F, 1.0F);
        return value * value * (3.0F - (2.0F * value));
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        float progress = (float) this.f_107224_ / (float) this.f_107225_;
        // Ramps up over the first 18% of life and down over the last 24%; in between, both factors
        // equal 1. At progress 0.09, the first factor is smooth(0.5) = 0.5.
        float lifeScale = smooth(progress / 0.18F) * smooth((1.0F - progress) / 0.24F);
        float angle = this.phase + (this.f_107224_ * this.flutterSpeed);
        float sin = Mth.m_14031_(angle);
        float cos = Mth.m_14089_(angle);
        double swirlX = (sin * this.orbitX) + (Mth.m_14031_(angle * 2.1F) * this.wobbleStrength);
        double swirlZ = (cos * this.orbitZ) + (Mth.m_14089_(angle * 1.95F + 0.75F) * this.wobbleStrength);
        // The constant 0.0024 term adds a steady upward bias on top of the oscillating part.
        double flutterY = (Mth.m_14031_(angle * 1.72F + 1.1F) * 0.0026D) + 0.0024D;

        // Old velocity is damped before the swirl is added, so the swirl keeps the motion near a
        // small orbit instead of accumulating.
        this.f_107215_ = (this.f_107215_ * 0.56D) + swirlX;
        this.f_107217_ = (this.f_107217_ * 0.56D) + swirlZ;
        this.f_107216_ = (this.f_107216_ * 0.40D) + flutterY;
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

        float pulse = 0.90F + (0.16F * Mth.m_14031_(angle * 2.45F));
        // The 0.28 floor keeps the quad from shrinking to nothing at the start and end of life.
        this.f_107663_ = this.baseQuadSize * (0.28F + (lifeScale * pulse));
        this.f_107230_ = 0.12F + (lifeScale * 0.84F);

        // The sprite changes every other tick. The frame is (age / 2) & 3, so age 6 gives frame 3
        // and age 8 wraps to 0.
        if ((this.f_107224_ & 1) == 0) {
            this.updateSprite();
        }
    }

    private void updateSprite() {
        int frame = (this.f_107224_ / 2) & 3;
        this.m_108337_(this.sprites.m_5819_(frame, 3));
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

        @Nullable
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
            return new FlyParticle(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
