/*
 * Declares eight particle types in one deferred register under "sa_core". Every entry goes through
 * the same helper, so they all share one setting and differ only by id.
 */
package com.talnetro.sacore.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Particle types under "sa_core"; the client binds a provider to each in SAClient.
 */
public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "sa_core");

    /**
     * Each string is the registry path, for example "blood_drip" gives sa_core:blood_drip.
     */
    public static final RegistryObject<SimpleParticleType> BLOOD_DRIP = register("blood_drip");
    public static final RegistryObject<SimpleParticleType> BLOOD_SPLATTER = register("blood_splatter");
    public static final RegistryObject<SimpleParticleType> BIG_BLOOD_SPLATTER = register("big_blood_splatter");
    public static final RegistryObject<SimpleParticleType> ELECTRIC_SPARK = register("electric_spark");
    public static final RegistryObject<SimpleParticleType> FLY = register("fly");
    public static final RegistryObject<SimpleParticleType> SOUND_WAVE = register("sound_wave");
    public static final RegistryObject<SimpleParticleType> SOUND_WAVE_MEDIUM = register("sound_wave_medium");
    public static final RegistryObject<SimpleParticleType> SOUND_WAVE_LARGE = register("sound_wave_large");

    /**
     * A fresh supplier is passed per name, so each id gets its own particle type instance.
     */
    private static RegistryObject<SimpleParticleType> register(String name) {
        // The false argument leaves the limiter override off, so these particles follow the
        // client's normal particle limits.
        return PARTICLES.register(name, () -> new SimpleParticleType(false));
    }
}
