// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/** No drawing: only the state asked for is kept, so a run can show it. */
public final class RenderSystem {
    public static final float[] shaderColor = {1f, 1f, 1f, 1f};
    public static final Map<Integer, ResourceLocation> shaderTextures = new HashMap<>();
    public static boolean blend;
    public static boolean depthTest = true;

    private RenderSystem() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures.put(unit, texture);
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }
}
