// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** Packed overlay coordinates (u 0, v 10): no hurt-red, no white flash. */
    public static final int f_118083_ = 10 << 16;
}
