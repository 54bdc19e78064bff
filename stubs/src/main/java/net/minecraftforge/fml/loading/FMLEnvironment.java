// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /** The stand-in is a combined client and server in one JVM. */
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
