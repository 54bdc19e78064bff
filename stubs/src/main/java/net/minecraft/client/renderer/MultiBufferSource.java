// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
