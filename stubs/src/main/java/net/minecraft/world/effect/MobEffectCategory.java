// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
