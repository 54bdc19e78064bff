// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** A HUD overlay by id. */
public record NamedGuiOverlay(ResourceLocation id) {
}
