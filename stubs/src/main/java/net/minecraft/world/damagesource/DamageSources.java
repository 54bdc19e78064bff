// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Factory for the damage sources the mod and the stand-in ask for. */
public class DamageSources {
    public DamageSource m_269079_(ResourceKey<DamageType> type) {
        return new DamageSource(type);
    }

    public DamageSource m_269264_() {
        return m_269079_(DamageTypes.f_268515_);
    }

    public DamageSource m_269425_() {
        return m_269079_(DamageTypes.f_268731_);
    }

    public DamageSource m_268989_() {
        return m_269079_(DamageTypes.f_268671_);
    }

    public DamageSource m_269390_(Entity projectile, Entity thrower) {
        return new DamageSource(DamageTypes.f_268679_);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.f_268566_);
    }

}
