// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.function.Function;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.StandInLauncher;

/** The client singleton: its level, player, open screen and services, plus the stand-in frame driver. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final Window window = new Window();
    /** Where the mouse is, in GUI pixels, for screen rendering. */
    public int guiMouseX, guiMouseY;

    private Minecraft() {
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public Window m_91268_() {
        return window;
    }

    /** Looks sprites up by name in the given atlas. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return name -> new TextureAtlasSprite(atlas, name);
    }

    /** Shows a screen (laid out for the window's GUI size), or none for null. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** One client tick: ClientTickEvent START, the open screen, the client level with its particles, tickable sounds, then END. */
    public void runClientTickStandIn() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91073_ != null) f_91073_.tickStandIn();
        soundManager.tickStandIn();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One GUI frame into a fresh GuiGraphics: with a level (and the HUD shown or a screen open) each vanilla
     * overlay in order gets RenderGuiOverlayEvent.Pre and, unless that is canceled, .Post; then the open screen renders.
     */
    public GuiGraphics renderGuiStandIn(float partialTick) {
        GuiGraphics graphics = new GuiGraphics();
        if (f_91073_ != null && (!f_91066_.f_92062_ || f_91080_ != null)) {
            for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                NamedGuiOverlay named = overlay.type();
                if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, graphics, partialTick, named))) {
                    MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, graphics, partialTick, named));
                }
            }
        }
        if (f_91080_ != null) f_91080_.m_88315_(graphics, guiMouseX, guiMouseY, partialTick);
        return graphics;
    }

    /**
     * The use key (right click) with the main hand: fires InteractionKeyMappingTriggered; unless a listener
     * cancels it, the connected server player uses the held item. Returns the event so a caller can read it.
     */
    public InputEvent.InteractionKeyMappingTriggered triggerUseKeyStandIn() {
        InputEvent.InteractionKeyMappingTriggered event =
                new InputEvent.InteractionKeyMappingTriggered(1, f_91066_.f_92095_, InteractionHand.MAIN_HAND);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            ServerPlayer player = StandInLauncher.connectedPlayer();
            if (player != null) player.useItem(InteractionHand.MAIN_HAND);
        }
        return event;
    }

    /** Leaving the world: ClientPlayerNetworkEvent.LoggingOut, then no level, player or screen. */
    public void disconnectStandIn() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91080_ = null;
        f_91074_ = null;
        f_91073_ = null;
    }
}
