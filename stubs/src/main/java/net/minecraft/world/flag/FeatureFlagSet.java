// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.flag;

/** The stand-in has a single feature set with every feature enabled. */
public final class FeatureFlagSet {
    public static final FeatureFlagSet ALL = new FeatureFlagSet();

    private FeatureFlagSet() {
    }
}
