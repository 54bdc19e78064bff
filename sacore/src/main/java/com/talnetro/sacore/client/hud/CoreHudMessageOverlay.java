/*
 * Shows one short text prompt below the screen center on the client, fading in and out. show
 * stores the message and starts a countdown in shared static fields. The tick handler counts that
 * down while no screen is open, and the render handler draws up to two wrapped lines after the
 * hotbar layer, with an alpha derived from the remaining ticks. A new show call replaces the
 * current message and restarts the countdown, and hide ends it at once.
 */
package com.talnetro.sacore.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;
import com.talnetro.sacore.SACore;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SACore.MOD_ID, value = Dist.CLIENT)
public final class CoreHudMessageOverlay {

    private static final int DEFAULT_DURATION_TICKS = 30;
    private static final float PROMPT_SCALE = 0.85f;
    // Branco translúcido (aprox. 68% de opacidade)
    private static final int PROMPT_TEXT_COLOR = 0xADF1F3EF;
    private static final int PROMPT_SHADOW_COLOR = 0x70000000;
    private static final int PROMPT_OFFSET_Y = 29;
    private static final int MAX_PROMPT_WIDTH = 280;
    private static final int LINE_HEIGHT = 10;

    private static Component message = Component.m_237119_();
    private static int ticksLeft = 0;
    private static int maxTicks = DEFAULT_DURATION_TICKS;

    private CoreHudMessageOverlay() {
    }

    public static void show(Component component, int durationTicks) {
        message = component == null ? Component.m_237119_() : component;
        // Durations under 8 ticks are raised to 8, e.g. show(msg, 3) lasts 8 ticks, leaving room
        // for the 3-tick fade in and the 6-tick fade out.
        maxTicks = Math.max(8, durationTicks);
        ticksLeft = maxTicks;
    }

    public static void hide() {
        ticksLeft = 0;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The countdown only runs on the END phase, and waits while a screen hides the message,
        // so a message sent from a GUI is seen once it closes. Without a player or level the
        // message is cleared, so it cannot reappear in the next world.
        if (event.phase == TickEvent.Phase.END && ticksLeft > 0) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null) {
                hide();
                return;
            }
            if (mc.f_91080_ == null) {
                ticksLeft--;
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        if (ticksLeft <= 0) {
            return;
        }

        // Drawing only after the hotbar layer makes the prompt appear once per frame, on top of
        // it.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // Drawing is skipped in these states. Only an open screen holds the countdown; with the
        // HUD hidden (F1) or in spectator the ticks keep counting.
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91066_.f_92062_ || mc.f_91074_.m_5833_() || mc.f_91080_ != null) {
            return;
        }

        GuiGraphics g = event.getGuiGraphics();
        int centerX = event.getWindow().m_85445_() / 2;
        int centerY = event.getWindow().m_85446_() / 2;

        float alpha = getAlpha();
        int textColor = applyAlpha(PROMPT_TEXT_COLOR, alpha);
        int shadowColor = applyAlpha(PROMPT_SHADOW_COLOR, alpha);

        // The text is drawn at 0.85 scale, so the wrap width is divided by it to match the
        // on-screen width; e.g. a width of 200 gives (200-36)/0.85 ≈ 193, which lies between the
        // 120 lower bound and the 280 upper bound.
        int maxWidth = Math.max(120, Math.round((event.getWindow().m_85445_() - 36) / PROMPT_SCALE));
        int promptMaxWidth = Math.min(MAX_PROMPT_WIDTH, maxWidth);
        List<FormattedCharSequence> lines = mc.f_91062_.m_92923_(message, promptMaxWidth);
        // The shadow is wrapped from the plain string, so it has no styling of its own and draws
        // fully in the shadow color; because it is wrapped separately its line count can differ,
        // which the loop allows for.
        List<FormattedCharSequence> shadowLines = mc.f_91062_.m_92923_(Component.m_237113_(message.getString()), promptMaxWidth);
        if (lines.isEmpty()) {
            return;
        }

        int maxLines = Math.min(2, lines.size());
        int blockHeight = maxLines * LINE_HEIGHT;
        // Centers the block on the offset line: one line starts at centerY+29, and two lines start
        // 5 higher so they straddle it.
        int startY = centerY + PROMPT_OFFSET_Y - (blockHeight - LINE_HEIGHT) / 2;

        // Descarrega o que já foi desenhado antes de alterar o estado de render.
        g.m_280262_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(centerX, startY, 0.0f);
        g.m_280168_().m_85841_(PROMPT_SCALE, PROMPT_SCALE, 1.0f);

        for (int i = 0; i < maxLines; i++) {
            FormattedCharSequence line = lines.get(i);
            FormattedCharSequence shadowLine = i < shadowLines.size() ? shadowLines.get(i) : FormattedCharSequence.f_13691_;
            int width = mc.f_91062_.m_92724_(line);
            int x = -width / 2;
            int y = i * LINE_HEIGHT + 2;
            g.m_280649_(mc.f_91062_, shadowLine, x + 1, y + 1, shadowColor, false);
            g.m_280649_(mc.f_91062_, line, x, y, textColor, false);
        }

        g.m_280168_().m_85849_();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        // Descarrega o texto desenhado nesta camada.
        g.m_280262_();
    }

    private static float getAlpha() {
        // Fade in is checked before fade out and wins when both apply: with maxTicks 30, ticksLeft
        // 30 gives 1/3, 29 gives 2/3 and 28 onward gives 1; near the end, ticksLeft 3 gives 0.5.
        if (ticksLeft >= maxTicks - 3) {
            return Math.min(1f, (maxTicks - ticksLeft + 1) / 3f);
        }
        if (ticksLeft <= 6) {
            return Math.max(0f, ticksLeft / 6f);
        }
        return 1f;
    }

    private static int applyAlpha(int argb, float mult) {
        int a = (argb >>> 24) & 0xFF;
        // Only the alpha byte is scaled and clamped to 0–255, and the RGB bits are kept; e.g. the
        // text alpha 0xAD (173) at 0.5 becomes 87.
        int newA = Math.max(0, Math.min(255, Math.round(a * mult)));
        return (argb & 0x00FFFFFF) | (newA << 24);
    }
}
