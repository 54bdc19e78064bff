// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    public FeatureFlagSet m_247355_() {
        return FeatureFlagSet.ALL;
    }
}
