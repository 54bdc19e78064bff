/*
 * Draws the quick-time-event prompt over the HUD while SAQteClientState reports an active event,
 * once per frame after the hotbar overlay. Each frame it places a 32-pixel square, centered
 * horizontally at a height from getHudY, and nudges it by the shake offsets. It then layers the
 * ring background, a fill that rises from the bottom with the state's progress, the icon for the
 * current input type, and a translated hint line. Every value is read fresh from SAQteClientState,
 * so the overlay holds no state of its own.
 */
package com.talnetro.sacore.client.event;

import com.talnetro.sacore.client.qte.SAQteClientState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sa_core", value = Dist.CLIENT)
public final class SAQteHudOverlay {

    private static final ResourceLocation KEY_F_TEXTURE = new ResourceLocation(
            "sa_core",
            "textures/gui/qte/qte_key_f.png"
    );

    private static final ResourceLocation RIGHT_CLICK_TEXTURE = new ResourceLocation(
            "sa_core",
            "textures/gui/qte/qte_right_click.png"
    );


    private static final ResourceLocation RING_BG_TEXTURE = new ResourceLocation(
            "sa_core",
            "textures/gui/qte/qte_ring_bg.png"
    );

    private static final ResourceLocation RING_FILL_TEXTURE = new ResourceLocation(
            "sa_core",
            "textures/gui/qte/qte_ring_fill.png"
    );

    /**
     * Side of the square in pixels; it is also passed as the texture width and height, so each
     * texture is mapped whole onto 32 by 32 pixels.
     */
    private static final int SIZE = 32;

    // На низких экранах (по масштабированной высоте) HUD располагается чуть выше.
    private static final float SMALL_SCREEN_Y_PERCENT = 0.58F;
    private static final float NORMAL_SCREEN_Y_PERCENT = 0.61F;
    /**
     * The comparison in getHudY is inclusive, so a scaled height of exactly 240 still uses the
     * small-screen percentage.
     */
    private static final int SMALL_SCREEN_HEIGHT = 240;

    private SAQteHudOverlay() {
    }

    private static ResourceLocation getInputTexture() {
        return switch (SAQteClientState.getInputType()) {
            case RIGHT_CLICK -> RIGHT_CLICK_TEXTURE;
            case KEY_F -> KEY_F_TEXTURE;
        };
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // Drawn only after the hotbar overlay, so once per frame; other overlays' Post events
        // would repeat it.
        if (!SAQteClientState.isActive() || !event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91066_.f_92062_) {
            return;
        }

        GuiGraphics guiGraphics = event.getGuiGraphics();

        int screenWidth = minecraft.m_91268_().m_85445_();
        int screenHeight = minecraft.m_91268_().m_85446_();

        // Centers the square: a scaled width of 427 gives 213 - 16 = 197.
        int x = screenWidth / 2 - SIZE / 2;
        int y = getHudY(screenHeight);

        // Shake moves only the square; the hint text keeps its own center at screenWidth / 2.
        x += getShakeOffsetX();
        y += getShakeOffsetY();

        float progress = SAQteClientState.getProgress();
        // Progress is scaled to rows and clamped to 0..32: 0.5 gives 16 rows, 1.3 would give 42
        // and is capped at 32, and a negative value gives 0, which skips the fill draw.
        int fillHeight = Math.max(0, Math.min(SIZE, Math.round(SIZE * progress)));

        // Рамка/фон ресурса всегда видны.
        guiGraphics.m_280163_(
                RING_BG_TEXTURE,
                x,
                y,
                0.0F,
                0.0F,
                SIZE,
                SIZE,
                SIZE,
                SIZE
        );

        /*
         * Fill снизу вверх:
         *
         * y+32 -> пусто
         * y+16 -> наполовину
         * y+0  -> полностью
         *
         * В исходной текстуре заполняем нижние fillHeight строк.
         * Верхние строки остаются прозрачными.
         */
        if (fillHeight > 0) {
            // With 16 rows filled, sourceY is 16, so rows 16..31 of the fill texture land on
            // y+16..y+31, lined up with the background beneath.
            int sourceY = SIZE - fillHeight;
            int targetY = y + sourceY;

            guiGraphics.m_280163_(
                    RING_FILL_TEXTURE,
                    x,
                    targetY,
                    0.0F,
                    sourceY,
                    SIZE,
                    fillHeight,
                    SIZE,
                    SIZE
            );
        }

        // The right-click icon is drawn one pixel higher than the F key icon.
        int iconYOffset = getInputTextureYOffset();

        guiGraphics.m_280163_(
                getInputTexture(),
                x,
                y + iconYOffset,
                0.0F,
                0.0F,
                SIZE,
                SIZE,
                SIZE,
                SIZE
        );

        /* ---------------------------------------------------------
         * Подсказка
         * --------------------------------------------------------- */

        Component text = Component.m_237115_("qte.sa_core.press");
        int textWidth = minecraft.f_91062_.m_92852_(text);

        // The hint is centered on the screen, 6 pixels below the square, in white.
        guiGraphics.m_280614_(
                minecraft.f_91062_,
                text,
                screenWidth / 2 - textWidth / 2,
                y + SIZE + 6,
                0xFFFFFF,
                true
        );
    }

    private static int getInputTextureYOffset() {
        return switch (SAQteClientState.getInputType()) {
            case RIGHT_CLICK -> -1;
            case KEY_F -> 0;
        };
    }

    /**
     * A scaled height of 240 gives round(240 * 0.58) = 139; a height of 300 gives round(300 *
     * 0.61) = 183.
     */
    private static int getHudY(int screenHeight) {
        float percent = screenHeight <= SMALL_SCREEN_HEIGHT
                ? SMALL_SCREEN_Y_PERCENT
                : NORMAL_SCREEN_Y_PERCENT;

        return Math.round(screenHeight * percent);
    }

    /**
     * Only a shake counter of 2 (+1 pixel) or 3 (-1 pixel) moves the square; any other value gives
     * 0.
     */
    private static int getShakeOffsetX() {
        return switch (SAQteClientState.getShakeTicks()) {
            case 2 -> 1;
            case 3 -> -1;
            default -> 0;
        };
    }

    /**
     * Vertical shake is always zero.
     */
    private static int getShakeOffsetY() {
        return 0;
    }
}
