// Stand-in for Forge 47 (1.20.1): plain working replacement, not the real class.
package net.minecraftforge.common.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Tells data providers whether a resource (texture, parent model) exists: on the classpath
 * (assets/<ns>/<path>), or generated earlier in the run. Vanilla (minecraft:) files always count as
 * existing, the stand-in has no game jar. A disabled helper says yes to everything.
 */
public class ExistingFileHelper {
    private final boolean enabled;
    private final Set<String> generated = new HashSet<>();

    /** Stand-in: enabled=false accepts every reference (as Forge does without --existing). */
    public ExistingFileHelper(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether assets/<ns>/<prefix>/<path><suffix> exists, e.g. ("textures", ".png") for a texture. */
    public boolean exists(ResourceLocation loc, String prefix, String suffix) {
        if (!enabled || "minecraft".equals(loc.m_135827_())) return true;
        String file = "assets/" + loc.m_135827_() + "/" + prefix + "/" + loc.m_135815_() + suffix;
        if (generated.contains(file)) return true;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader.getResource(file) != null;
    }

    /** Records a resource a provider generates, so later references to it pass. */
    public void trackGenerated(ResourceLocation loc, String prefix, String suffix) {
        generated.add("assets/" + loc.m_135827_() + "/" + prefix + "/" + loc.m_135815_() + suffix);
    }
}
