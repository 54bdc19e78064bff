/*
 * Registers two mob effects under sa_core, each built by its effect class's no-argument
 * constructor when the register fires.
 */
package com.talnetro.sacore.registry;

import com.talnetro.sacore.content.effect.BleedingEffect;
import com.talnetro.sacore.content.effect.ElectricShockEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "sa_core");

    /**
     * The string is the registry path, so the ids are sa_core:bleeding and sa_core:electric_shock;
     * renaming one changes the id.
     */
    public static final RegistryObject<MobEffect> BLEEDING =
            EFFECTS.register("bleeding", BleedingEffect::new);
    public static final RegistryObject<MobEffect> ELECTRIC_SHOCK =
            EFFECTS.register("electric_shock", ElectricShockEffect::new);
}
