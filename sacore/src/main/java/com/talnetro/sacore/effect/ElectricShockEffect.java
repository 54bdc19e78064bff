/*
 * Harmful effect that acts only on durations that are a multiple of 5. On a server level it then
 * deals damage scaled by amplifier, sometimes plays a spark sound, shrinks the horizontal parts of
 * the entity's vector, and sprays spark particles around its body. All random choices come from
 * the entity's own random source, so the sound, the spread and the particle count vary from one
 * proc to the next.
 */
package com.talnetro.sacore.effect;

import com.talnetro.sacore.registry.ModParticles;
import com.talnetro.sacore.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ElectricShockEffect extends MobEffect {
    public ElectricShockEffect() {
        super(MobEffectCategory.HARMFUL, 0xFFFF);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Durations such as 100, 95 or 90 pass, while 98 does not.
        return duration % 5 == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        Level level = entity.m_9236_();
        // Client-side levels stop here, and the pattern also binds the ServerLevel that the
        // particle spawning needs.
        if (!(level instanceof ServerLevel server)) {
            return;
        }

        // Amplifier 0 gives 0.35 and amplifier 2 gives 0.85.
        float damage = 0.35F + (amplifier * 0.25F);
        entity.m_6469_(entity.m_269291_().m_269425_(), damage);
        // About a 35% chance per proc to play the sound, at a low volume of 0.08 and a pitch of
        // 1.05 plus up to 0.25 of random.
        if (entity.m_217043_().m_188501_() < 0.35F) {
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ModSounds.ELECTRIC_PROC.get(), SoundSource.PLAYERS, 0.08F, 1.05F + (entity.m_217043_().m_188501_() * 0.25F));
        }
        // x and z are scaled by 0.62 and y is kept, so each proc shrinks the horizontal parts of
        // the vector read from m_20184_.
        entity.m_20256_(entity.m_20184_().m_82542_(0.62D, 1.0D, 0.62D));
        spawnElectricParticles(server, entity, amplifier);
    }

    private void spawnElectricParticles(ServerLevel server, LivingEntity entity, int amplifier) {
        // The count is 4 plus amplifier plus a small random term, capped at 8, so high amplifiers
        // stop adding sparks.
        int count = Math.min(8, 4 + amplifier + entity.m_217043_().m_188503_(3));
        // The floors keep sparks spread out around very thin or very short entities.
        double width = Math.max(0.35D, entity.m_20205_());
        double height = Math.max(0.8D, entity.m_20206_());

        for (int i = 0; i < count; i++) {
            // About 30% of sparks use the wider outer spread of 1.25 times the width instead of
            // the inner 0.72 times.
            boolean outerArc = entity.m_217043_().m_188501_() < 0.3F;
            double horizontalSpread = outerArc ? width * 1.25D : width * 0.72D;
            double verticalSpread = outerArc ? height * 0.85D : height * 0.72D;
            double ox = (entity.m_217043_().m_188500_() - 0.5D) * horizontalSpread;
            double oy = entity.m_217043_().m_188500_() * verticalSpread + height * 0.08D;
            double oz = (entity.m_217043_().m_188500_() - 0.5D) * horizontalSpread;
            double vx = (entity.m_217043_().m_188500_() - 0.5D) * 0.045D;
            double vy = (entity.m_217043_().m_188500_() - 0.35D) * 0.035D;
            double vz = (entity.m_217043_().m_188500_() - 0.5D) * 0.045D;
            server.m_8767_(ModParticles.ELECTRIC_SPARK.get(), entity.m_20185_() + ox, entity.m_20186_() + oy, entity.m_20189_() + oz, 1, vx, vy, vz, 0.015D);
        }
    }
}
