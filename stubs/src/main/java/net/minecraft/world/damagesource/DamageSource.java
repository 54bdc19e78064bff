// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** A damage type (the stand-in keeps no dealing entities: nothing asks for them). */
public class DamageSource {
    private final ResourceKey<DamageType> type;

    public DamageSource(ResourceKey<DamageType> type) {
        this.type = type;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type == key || type.equals(key);
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return tag.contains(type.m_135782_());
    }

    @Override
    public String toString() {
        return "DamageSource (" + type + ")";
    }
}
