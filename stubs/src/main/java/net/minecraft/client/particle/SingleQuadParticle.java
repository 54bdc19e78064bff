// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

/** A particle drawn as one square of side 2 * quadSize; render writes its four corners to the buffer. */
public abstract class SingleQuadParticle extends Particle {
    protected float f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    public float m_5902_(float partialTick) {
        return f_107663_;
    }

    /** The quad faces the viewer along z (no camera rotation in the stand-in), turned by the roll. */
    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 cam = camera.m_90583_();
        double x = f_107209_ + (f_107212_ - f_107209_) * partialTicks - cam.m_7096_();
        double y = f_107210_ + (f_107213_ - f_107210_) * partialTicks - cam.m_7098_();
        double z = f_107211_ + (f_107214_ - f_107211_) * partialTicks - cam.m_7094_();
        float roll = f_107204_ + (f_107231_ - f_107204_) * partialTicks;
        float size = m_5902_(partialTicks);
        float cos = (float) Math.cos(roll), sin = (float) Math.sin(roll);
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        float[][] uvs = {{m_5952_(), m_5950_()}, {m_5952_(), m_5951_()}, {m_5970_(), m_5951_()}, {m_5970_(), m_5950_()}};
        int light = m_6355_(partialTicks);
        for (int i = 0; i < 4; i++) {
            float cx = corners[i][0] * size, cy = corners[i][1] * size;
            buffer.m_5483_(x + cx * cos - cy * sin, y + cx * sin + cy * cos, z)
                    .m_7421_(uvs[i][0], uvs[i][1])
                    .m_85950_(f_107227_, f_107228_, f_107229_, f_107230_)
                    .m_85969_(light)
                    .m_5752_();
        }
    }

    protected abstract float m_5970_();

    protected abstract float m_5952_();

    protected abstract float m_5951_();

    protected abstract float m_5950_();
}
