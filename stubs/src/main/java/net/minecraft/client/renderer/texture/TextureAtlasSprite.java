// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** A named sprite of an atlas; in the stand-in each sprite spans its whole texture (uv 0..1). */
public class TextureAtlasSprite {
    private final ResourceLocation atlas;
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlas, ResourceLocation name) {
        this.atlas = atlas;
        this.name = name;
    }

    public ResourceLocation name() {
        return name;
    }

    public float m_118409_() {
        return 0f;
    }

    public float m_118410_() {
        return 1f;
    }

    public float m_118411_() {
        return 0f;
    }

    public float m_118412_() {
        return 1f;
    }

    @Override
    public String toString() {
        return atlas + "/" + name;
    }
}
