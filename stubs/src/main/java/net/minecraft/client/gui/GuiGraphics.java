// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

/**
 * Draws nothing: records each string, texture blit, fill, item and tooltip in public lists.
 * Positions are on screen, after the current pose (translate/scale); blit width and height are as asked.
 */
public class GuiGraphics {
    public record DrawnString(String text, float x, float y, int color, boolean shadow) {
    }

    public record Blit(ResourceLocation texture, float x, float y, float u, float v, int width, int height) {
    }

    public record Fill(float x1, float y1, float x2, float y2, int color) {
    }

    public record DrawnItem(ItemStack stack, float x, float y) {
    }

    public record Tooltip(List<String> lines, int x, int y) {
    }

    public final List<DrawnString> strings = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<DrawnItem> items = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();
    /** The scissor rectangle (x1, y1, x2, y2) in force, or null. */
    public int[] scissor;
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    /** Flush: nothing is batched in the stand-in. */
    public void m_280262_() {
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector3f at = onScreen(x, y);
        strings.add(new DrawnString(text, at.x, at.y, color, shadow));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.text(), x, y, color, shadow);
    }

    /** Blit from a 256x256 texture. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture, x, y, u, v, width, height);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // textureWidth and textureHeight are ignored; the real blit divides u and v by them to get
        // texture coordinates.
        blit(texture, x, y, u, v, width, height);
    }

    public void m_280159_(int x, int y, int z, int width, int height, TextureAtlasSprite sprite) {
        blit(sprite.name(), x, y, sprite.m_118409_(), sprite.m_118411_(), width, height);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Vector3f a = onScreen(x1, y1), b = onScreen(x2, y2);
        // Corners are kept as given; the real fill swaps reversed corners first.
        fills.add(new Fill(a.x, a.y, b.x, b.y, color));
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        // Replaces any earlier rectangle, and disabling drops it entirely; the real class keeps a
        // stack that intersects nested rectangles and restores the outer one on disable.
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void m_280618_() {
        scissor = null;
    }

    public void m_280677_(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        tooltips.add(new Tooltip(lines.stream().map(Component::getString).toList(), x, y));
    }

    /** An item icon (16x16) at x, y. */
    public void renderItem(ItemStack stack, int x, int y) {
        Vector3f at = onScreen(x, y);
        items.add(new DrawnItem(stack.m_41777_(), at.x, at.y));
    }

    private void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height) {
        Vector3f at = onScreen(x, y);
        blits.add(new Blit(texture, at.x, at.y, u, v, width, height));
    }

    private Vector3f onScreen(int x, int y) {
        return pose.pose().transformPosition(x, y, 0, new Vector3f());
    }
}
