// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The server's level. Block updates and particles it sends reach the client level, if one exists. */
public class ServerLevel extends Level {
    /** Particles sent to clients through m_8767_. */
    public final List<ParticleOptions> sentParticles = new ArrayList<>();

    public ServerLevel() { super(false); }

    /** Sends particles to clients: count 0 means one particle moving by (dx, dy, dz) * speed. */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        sentParticles.add(options);
        Level client = clientLevel();
        if (client != null) {
            if (count == 0) {
                client.m_7106_(options, x, y, z, dx * speed, dy * speed, dz * speed);
            } else {
                for (int i = 0; i < count; i++) {
                    client.m_7106_(options, x + f_46441_.m_188583_() * dx, y + f_46441_.m_188583_() * dy, z + f_46441_.m_188583_() * dz,
                            f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed);
                }
            }
        }
        return count;
    }

    /** Copies the changed block (and its block entity's update data) into the client level. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        Level client = clientLevel();
        if (client == null) return;
        client.m_7731_(pos, newState, 19);
        BlockEntity be = m_7702_(pos);
        BlockEntity clientBe = client.m_7702_(pos);
        if (be != null && clientBe != null && be.m_58483_() != null) clientBe.handleUpdateTag(be.m_5995_());
    }

    private Level clientLevel() {
        Minecraft mc = Minecraft.m_91087_();
        Level client = mc == null ? null : mc.f_91073_;
        return client == this ? null : client;
    }
}
