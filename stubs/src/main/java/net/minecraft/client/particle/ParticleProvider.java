// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

/** Makes the particle for one particle type; may return null to spawn nothing. */
public interface ParticleProvider<T extends ParticleOptions> {
    Particle m_6966_(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd);
}
