/*
 * Declares the mod's sound events in a Forge DeferredRegister under the "sa_core" namespace, each
 * held as a RegistryObject handle. The handles have a value only after SOUNDS has been registered
 * with an event bus and the sound registry event has fired.
 */
package com.talnetro.sacore.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * The "sa_core" namespace here must match the one used in register, so that each registry name
     * and its sound's own id are the same.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "sa_core");

    public static final RegistryObject<SoundEvent> RECYCLER_LOOP = register("recycler_loop");
    public static final RegistryObject<SoundEvent> ELECTRIC_PROC = register("electric_proc");
    public static final RegistryObject<SoundEvent> FLY = register("fly");
    public static final RegistryObject<SoundEvent> GENERATOR_LOOP = register("generator_loop");
    public static final RegistryObject<SoundEvent> GAS_GENERATOR_LOOP = register("gas_generator_loop");
    /**
     * The registered ids are "startgenerator" and "stopgenerator", with no underscore, unlike the
     * constant names.
     */
    public static final RegistryObject<SoundEvent> START_GENERATOR = register("startgenerator");
    public static final RegistryObject<SoundEvent> STOP_GENERATOR = register("stopgenerator");

    /**
     * Builds the SoundEvent lazily inside the supplier, so it is only created when the registry
     * event runs.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("sa_core", name)));
    }
}
