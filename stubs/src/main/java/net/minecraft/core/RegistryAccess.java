// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.core;

/** Access to the game's registries (handed to recipes when they assemble results). */
public interface RegistryAccess {
    RegistryAccess BUILT_IN = new RegistryAccess() {
    };

    /** Stand-in: the one access over BuiltInRegistries. */
    static RegistryAccess builtIn() {
        return BUILT_IN;
    }
}
