/*
 * Harmful mob effect that, on a ServerLevel only, deals light amplifier-scaled damage, sometimes
 * plays a quiet spark sound, damps horizontal velocity and sprays spark particles sized to the
 * entity. m_6584_ is true only for durations divisible by 5. m_6742_ does the work and calls
 * spawnElectricParticles last.
 */
package com.talnetro.sacore.content.effect;

import com.talnetro.sacore.registry.ModParticles;
import com.talnetro.sacore.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class ElectricShockEffect extends MobEffect {
    public ElectricShockEffect() {
        super(MobEffectCategory.HARMFUL, 0xFFFF);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 5 == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Amplifier 0 deals 0.35, amplifier 1 deals 0.6.
        float damage = 0.35F + amplifier * 0.25F;
        entity.m_6469_(entity.m_269291_().m_269425_(), damage);

        // A random draw below 0.35 plays the sound at pitch 1.05 to 1.3.
        if (entity.m_217043_().m_188501_() < 0.35F) {
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    ModSounds.ELECTRIC_PROC.get(), SoundSource.PLAYERS, 0.08F,
                    1.05F + entity.m_217043_().m_188501_() * 0.25F);
        }

        // The factors 0.62, 1.0, 0.62 apply to X, Y, Z, so vertical motion is left as it is.
        entity.m_20256_(entity.m_20184_().m_82542_(0.62D, 1.0D, 0.62D));
        spawnElectricParticles(level, entity, amplifier);
    }

    private void spawnElectricParticles(ServerLevel level, LivingEntity entity, int amplifier) {
        // Four plus amplifier plus a random 0 to 2, capped at 8. Amplifier 1 with a roll of 2
        // gives 7.
        int total = Math.min(8, 4 + amplifier + entity.m_217043_().m_188503_(3));
        // With total 7, outerCount is round(2.1) = 2 and innerCount is 5. Both are forced to at
        // least 1.
        int outerCount = Math.max(1, Math.round(total * 0.3F));
        int innerCount = Math.max(1, total - outerCount);

        // Minimum width and height keep the spread visible on small entities. The cloud centres at
        // 45% of that height above the entity's Y.
        double width = Math.max(0.35D, entity.m_20205_());
        double height = Math.max(0.8D, entity.m_20206_());
        double centerY = entity.m_20186_() + height * 0.45D;

        // The inner burst uses a tighter spread and a lower speed than the outer one.
        level.m_8767_(ModParticles.ELECTRIC_SPARK.get(),
                entity.m_20185_(), centerY, entity.m_20189_(), innerCount,
                width * 0.36D, height * 0.32D, width * 0.36D, 0.015D);
        if (outerCount > 0) {
            level.m_8767_(ModParticles.ELECTRIC_SPARK.get(),
                    entity.m_20185_(), centerY, entity.m_20189_(), outerCount,
                    width * 0.62D, height * 0.44D, width * 0.62D, 0.022D);
        }
    }
}
