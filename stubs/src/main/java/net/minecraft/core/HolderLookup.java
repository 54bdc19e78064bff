// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.core;

public interface HolderLookup<T> {
    /** Lookup of registries handed to data generators. */
    interface Provider {
    }
}
