// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.particle;

/** Which sheet a particle is drawn with; the stand-in only names it. */
public final class ParticleRenderType {
    public static final ParticleRenderType f_107431_ = new ParticleRenderType("PARTICLE_SHEET_TRANSLUCENT");

    private final String name;

    private ParticleRenderType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
