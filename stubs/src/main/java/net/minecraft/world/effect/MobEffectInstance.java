// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

/** One active effect on an entity: effect, remaining duration in ticks, amplifier. */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    /** Merges a re-applied instance: a stronger amplifier replaces, an equal one extends the duration. */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            changed = true;
        }
        return changed;
    }

    /** Applies the effect tick if due, then counts the duration down; false once it has run out. */
    public boolean m_19552_(LivingEntity entity, Runnable onExpire) {
        if (duration > 0) {
            if (effect.m_6584_(duration, amplifier)) {
                effect.m_6742_(entity, amplifier);
            }
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        return effect.m_19481_() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
