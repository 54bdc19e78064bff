/*
 * Client-only setup on the mod event bus: after client setup it binds the three machine menus to
 * their screens and gives the gasoline fluids and block one shared render type, then it registers
 * the thrown-item entity renderer and a sprite-based provider for each particle type. Each handler
 * only connects registered types to client classes; nothing here holds state.
 */
package com.talnetro.sacore.client;

import com.talnetro.sacore.client.particle.BigBloodSplatterParticle;
import com.talnetro.sacore.client.particle.BloodDripParticle;
import com.talnetro.sacore.client.particle.BloodSplatterParticle;
import com.talnetro.sacore.client.particle.ElectricSparkParticle;
import com.talnetro.sacore.client.particle.FlyParticle;
import com.talnetro.sacore.client.particle.SoundWaveParticle;
import com.talnetro.sacore.client.renderer.ThrownItemRenderer;
import com.talnetro.sacore.client.screen.GeneratorManualScreen;
import com.talnetro.sacore.client.screen.GeneratorScreen;
import com.talnetro.sacore.client.screen.RecyclerScreen;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModEntities;
import com.talnetro.sacore.registry.ModFluids;
import com.talnetro.sacore.registry.ModMenus;
import com.talnetro.sacore.registry.ModParticles;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Hooks client-side: telas e renderers do {@code sa:core}.
 */
@Mod.EventBusSubscriber(modid = "sa_core", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SAClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Client setup handlers run off the main thread, so these registrations are queued to run
        // on it.
        event.enqueueWork(() -> {
            // Each screen is built from its menu's own class, the one its menu type produces.
            MenuScreens.m_96206_(ModMenus.RECYCLER_MENU.get(), RecyclerScreen::new);
            MenuScreens.m_96206_(ModMenus.GENERATOR_MENU.get(), GeneratorScreen::new);
            MenuScreens.m_96206_(ModMenus.GENERATOR_MANUAL_MENU.get(), GeneratorManualScreen::new);
            // Source fluid, flowing fluid and the placed block all get the same render type, so
            // every form of gasoline draws the same way.
            ItemBlockRenderTypes.setRenderLayer(ModFluids.GASOLINE.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_GASOLINE.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.GASOLINE_BLOCK.get(), RenderType.m_110466_());
        });
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Thrown-item entities are drawn by ThrownItemRenderer; without this registration the
        // entity type has no renderer on the client.
        event.registerEntityRenderer(ModEntities.THROWN_ITEM.get(), ThrownItemRenderer::new);
    }

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // Each provider factory receives the sprite set loaded for its particle type, so the
        // particle draws from those textures.
        event.registerSpriteSet(ModParticles.BLOOD_DRIP.get(), BloodDripParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BLOOD_SPLATTER.get(), BloodSplatterParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BIG_BLOOD_SPLATTER.get(), BigBloodSplatterParticle.Provider::new);
        event.registerSpriteSet(ModParticles.ELECTRIC_SPARK.get(), ElectricSparkParticle.Provider::new);
        event.registerSpriteSet(ModParticles.FLY.get(), FlyParticle.Provider::new);
        // The three sound-wave types share one particle class and differ only in the two values
        // given to its provider, which rise together from small to large: 0.105/0.0, 0.165/0.8 and
        // 0.235/1.6.
        event.registerSpriteSet(ModParticles.SOUND_WAVE.get(), sprites -> new SoundWaveParticle.Provider(sprites, 0.105f, 0.0f));
        event.registerSpriteSet(ModParticles.SOUND_WAVE_MEDIUM.get(), sprites -> new SoundWaveParticle.Provider(sprites, 0.165f, 0.8f));
        event.registerSpriteSet(ModParticles.SOUND_WAVE_LARGE.get(), sprites -> new SoundWaveParticle.Provider(sprites, 0.235f, 1.6f));
    }
}
