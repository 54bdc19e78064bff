package com.talnetro.sacore.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events for the "sa_core" namespace; SOUNDS must be registered on the mod event bus before
 * any of these RegistryObjects can be resolved.
 */
public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "sa_core");

    public static final RegistryObject<SoundEvent> RECYCLER_LOOP = register("recycler_loop");
    public static final RegistryObject<SoundEvent> ELECTRIC_PROC = register("electric_proc");
    public static final RegistryObject<SoundEvent> FLY = register("fly");
    public static final RegistryObject<SoundEvent> GENERATOR_LOOP = register("generator_loop");
    public static final RegistryObject<SoundEvent> GAS_GENERATOR_LOOP = register("gas_generator_loop");
    /**
     * The registry names "startgenerator" and "stopgenerator" have no underscore, unlike the field
     * names, and sound definitions must use these exact ids.
     */
    public static final RegistryObject<SoundEvent> START_GENERATOR = register("startgenerator");
    public static final RegistryObject<SoundEvent> STOP_GENERATOR = register("stopgenerator");

    private static RegistryObject<SoundEvent> register(String name) {
        // Each event's id is sa_core:<name>, the same string used as its registry key.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("sa_core", name)));
    }
}
