// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the vanilla damage types the mod and the stand-in use. */
public interface DamageTypes {
    ResourceKey<DamageType> f_268585_ = key("hot_floor");
    ResourceKey<DamageType> f_268469_ = key("cactus");
    ResourceKey<DamageType> f_268669_ = key("sweet_berry_bush");
    ResourceKey<DamageType> f_268671_ = key("fall");
    ResourceKey<DamageType> f_268515_ = key("generic");
    ResourceKey<DamageType> f_268731_ = key("magic");
    ResourceKey<DamageType> f_268679_ = key("thrown");
    ResourceKey<DamageType> f_268566_ = key("player_attack");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", name));
    }
}
