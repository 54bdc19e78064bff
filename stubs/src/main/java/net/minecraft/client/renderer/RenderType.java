// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.renderer;

/** A named render layer; the stand-in only names it. */
public class RenderType {
    private static final RenderType TRANSLUCENT = new RenderType("translucent");

    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    @Override
    public String toString() {
        return name;
    }
}
