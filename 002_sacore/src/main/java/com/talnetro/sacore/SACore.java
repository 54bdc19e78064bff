package com.talnetro.sacore;

import com.mojang.logging.LogUtils;
import com.talnetro.sacore.config.SACoreConfig;
import com.talnetro.sacore.network.SACoreNetwork;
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

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(SACore.MOD_ID)
public class SACore {

    public static final String MOD_ID = "sa_core";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SACore() {
        // The deferred registers below attach to this mod bus; game events go to
        // MinecraftForge.EVENT_BUS instead.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // The file name is relative to the config folder, so the file lands in a survivorsarsenal
        // subfolder.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SACoreConfig.SPEC, "survivorsarsenal/sa_core.toml");
        SACoreNetwork.register();

        ModFluids.FLUID_TYPES.register(modEventBus);
        ModFluids.FLUIDS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModEffects.EFFECTS.register(modEventBus);
        ModParticles.PARTICLES.register(modEventBus);
        ModRecipes.SERIALIZERS.register(modEventBus);
        ModRecipes.TYPES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // Subscribes this instance to the game bus; only instance-level handlers of this class are
        // picked up.
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("[SA:Core] Modulo carregado.");
    }
}
