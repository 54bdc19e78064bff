// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla particle types the mod uses, registered under minecraft: ids. */
public class ParticleTypes {
    public static final SimpleParticleType f_123762_ = simple("smoke");
    public static final SimpleParticleType f_123755_ = simple("large_smoke");
    public static final SimpleParticleType f_123797_ = simple("damage_indicator");
    public static final ParticleType<ItemParticleOption> f_123752_ =
            BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("minecraft", "item"), new ParticleType<ItemParticleOption>(false) {
            });

    private static SimpleParticleType simple(String name) {
        return BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("minecraft", name), new SimpleParticleType(false));
    }
}
