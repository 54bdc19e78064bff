/*
 * Harmful effect whose m_6742_ reads the entity's remaining duration of this effect to pace two
 * things. Every 20 steps of duration it deals damage that grows with amplifier, and it spawns a
 * BloodManager bleeding trail at a spacing that tightens as amplifier rises.
 */
package com.talnetro.sacore.effect;

import com.talnetro.sacore.blood.BloodManager;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class BleedingEffect extends MobEffect {
    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B0000);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returns true for every duration and amplifier, so all pacing is done inside m_6742_.
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        int duration = entity.m_21124_(this).m_19557_();
        if (duration % 20 == 0) {
            // Amplifier 0 gives 0.4 and amplifier 2 gives 1.4.
            float damage = 0.4F + (amplifier * 0.5F);
            entity.m_6469_(entity.m_269291_().m_269264_(), damage);
        }

        // Amplifier 0 spaces trails 12 apart and 1 spaces them 8 apart; 2, or any other value,
        // falls to the default of 4.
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
