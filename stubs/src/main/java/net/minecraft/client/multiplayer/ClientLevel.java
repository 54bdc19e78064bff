// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/** The client's level: a Level that also holds and ticks client particles. */
public class ClientLevel extends Level {
    /** Every particle asked of this level, whether or not a provider made one. */
    public final List<ParticleOptions> addedParticles = new ArrayList<>();
    /** The live particles. */
    public final List<Particle> particles = new ArrayList<>();

    public ClientLevel() {
        super(true);
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        addedParticles.add(options);
        Particle particle = Minecraft.m_91087_().f_91061_.makeParticle(options, this, x, y, z, xd, yd, zd);
        if (particle != null) particles.add(particle);
    }

    /** Game tick, then each particle ticks once (ones spawned meanwhile wait a tick) and dead ones go. */
    @Override
    public void tickStandIn() {
        super.tickStandIn();
        for (Particle particle : new ArrayList<>(particles)) particle.m_5989_();
        particles.removeIf(particle -> !particle.m_107276_());
    }
}
