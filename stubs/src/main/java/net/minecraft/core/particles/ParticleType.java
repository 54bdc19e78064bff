// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    /** overrideLimiter only changes how far away the real game still shows the particle. */
    protected ParticleType(boolean overrideLimiter) {
    }
}
