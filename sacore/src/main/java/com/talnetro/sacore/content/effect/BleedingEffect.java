/*
 * Harmful mob effect whose m_6742_ deals amplifier-scaled damage inside
 * BloodManager.runWithoutDamageBlood whenever duration is a multiple of 20, and spawns a bleeding
 * trail more often at higher amplifiers.
 */
package com.talnetro.sacore.content.effect;

import com.talnetro.sacore.system.blood.BloodManager;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class BleedingEffect extends MobEffect {
    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        int duration = entity.m_21124_(this).m_19557_();
        if (duration % 20 == 0) {
            // Amplifier 0 deals 0.4, amplifier 2 deals 1.4.
            float damage = 0.4F + amplifier * 0.5F;
            BloodManager.runWithoutDamageBlood(entity, () ->
                    entity.m_6469_(entity.m_269291_().m_269264_(), damage));
        }

        // Amplifiers above 2 share the 4-step interval.
        int trailInterval = switch (Math.min(amplifier, 2)) {
            case 0 -> 12;
            case 1 -> 8;
            default -> 4;
        };
        if (duration % trailInterval == 0) {
            BloodManager.spawnBleedingTrail(entity, amplifier);
        }
    }
}
