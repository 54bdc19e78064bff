// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/** A damage type plus the entity that dealt it directly and the one that caused it. */
public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type == key || type.equals(key);
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return tag.contains(type.m_135782_());
    }

    public Entity m_7639_() {
        return causingEntity;
    }

    public Entity m_7640_() {
        return directEntity;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type + ")";
    }
}
