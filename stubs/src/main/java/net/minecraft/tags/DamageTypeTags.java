// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268490_ = create("bypasses_armor");
    public static final TagKey<DamageType> f_268745_ = create("is_fire");

    private static TagKey<DamageType> create(String path) { return new TagKey<>("damage_type", new ResourceLocation("minecraft", path)); }
}
