package com.talnetro.sacore.client;

import com.talnetro.sacore.client.particle.BigBloodSplatterParticle;
import com.talnetro.sacore.client.particle.BloodDripParticle;
import com.talnetro.sacore.client.particle.BloodSplatterParticle;
import com.talnetro.sacore.client.particle.ElectricSparkParticle;
import com.talnetro.sacore.client.particle.FlyParticle;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModFluids;
import com.talnetro.sacore.registry.ModMenus;
import com.talnetro.sacore.registry.ModParticles;
import com.talnetro.sacore.screen.GeneratorMenu;
import com.talnetro.sacore.screen.GeneratorScreen;
import com.talnetro.sacore.screen.RecyclerMenu;
import com.talnetro.sacore.screen.RecyclerScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Listens on the mod bus and only on the client, so these screen, render and particle classes are
 * never touched on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "sa_core", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SAClient {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // This work is deferred with enqueueWork so it runs on the main thread rather than during
        // the parallel setup phase.
        event.enqueueWork(() -> {
            // Each menu type is bound to a factory that builds its screen when that menu opens; a
            // menu with no entry here has no screen on the client.
            MenuScreens.m_96206_(
                    ModMenus.RECYCLER_MENU.get(),
                    (RecyclerMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                            net.minecraft.network.chat.Component title) -> new RecyclerScreen(menu, inventory, title));

            MenuScreens.m_96206_(
                    ModMenus.GENERATOR_MENU.get(),
                    (GeneratorMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                            net.minecraft.network.chat.Component title) -> new GeneratorScreen(menu, inventory, title));

            // The still fluid, the flowing fluid and the fluid block all get the same render type,
            // so gasoline looks the same in every form.
            ItemBlockRenderTypes.setRenderLayer(ModFluids.GASOLINE.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_GASOLINE.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.GASOLINE_BLOCK.get(), RenderType.m_110466_());
        });
    }

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // Each particle type needs a provider here before it can spawn on the client; the provider
        // is built from that type's sprite set.
        event.registerSpriteSet(ModParticles.BLOOD_DRIP.get(), BloodDripParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BLOOD_SPLATTER.get(), BloodSplatterParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BIG_BLOOD_SPLATTER.get(), BigBloodSplatterParticle.Provider::new);
        event.registerSpriteSet(ModParticles.ELECTRIC_SPARK.get(), ElectricSparkParticle.Provider::new);
        event.registerSpriteSet(ModParticles.FLY.get(), FlyParticle.Provider::new);
    }
}
