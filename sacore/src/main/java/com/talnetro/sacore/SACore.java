/*
 * Entry point of the mod: on construction it registers a common config file, sets up networking
 * and attaches every deferred registry to the mod event bus, then logs that loading finished. The
 * registries only fill in when the bus later fires its registry events, so the entries they hold
 * are usable only after that point.
 */
package com.talnetro.sacore;

import com.mojang.logging.LogUtils;
import com.talnetro.sacore.registry.ModBlockEntities;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModCreativeTabs;
import com.talnetro.sacore.registry.ModEffects;
import com.talnetro.sacore.registry.ModEntities;
import com.talnetro.sacore.registry.ModFluids;
import com.talnetro.sacore.registry.ModItems;
import com.talnetro.sacore.registry.ModMenus;
import com.talnetro.sacore.registry.ModParticles;
import com.talnetro.sacore.registry.ModRecipes;
import com.talnetro.sacore.registry.ModSounds;
import com.talnetro.sacore.system.config.SACoreConfig;
import com.talnetro.sacore.system.network.SACoreNetwork;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(SACore.MOD_ID)
public class SACore {

    /**
     * Used as the mod id by the annotation above and by other classes; SAClient repeats the
     * literal "sa_core", so a change here must be made there too.
     */
    public static final String MOD_ID = "sa_core";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SACore() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // The file is written as sa_core.toml inside a survivorsarsenal subfolder of the config
        // directory, not under the default file name.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SACoreConfig.SPEC, "survivorsarsenal/sa_core.toml");

        SACoreNetwork.register();
        ModFluids.FLUID_TYPES.register(bus);
        ModFluids.FLUIDS.register(bus);
        ModBlocks.BLOCKS.register(bus);
        ModItems.ITEMS.register(bus);
        ModBlockEntities.BLOCK_ENTITIES.register(bus);
        ModMenus.MENUS.register(bus);
        ModSounds.SOUNDS.register(bus);
        ModEntities.ENTITY_TYPES.register(bus);
        ModEffects.EFFECTS.register(bus);
        ModParticles.PARTICLES.register(bus);
        ModRecipes.SERIALIZERS.register(bus);
        ModRecipes.TYPES.register(bus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(bus);

        LOGGER.info("[SA:Core] Modulo carregado.");
    }
}
