// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.damagesource;

/** Marker type for damage type keys and tags; the stand-in keeps no per-type data. */
public final class DamageType {
    private DamageType() {
    }
}
