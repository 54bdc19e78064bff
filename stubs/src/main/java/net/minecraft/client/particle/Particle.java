// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** A client particle: position, motion, age and colour, moved with simple block collision. */
public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1f, f_107228_ = 1f, f_107229_ = 1f, f_107230_ = 1f;
    protected float f_107231_, f_107204_;
    protected float f_172258_ = 0.98f;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.f_107209_ = this.f_107212_ = x;
        this.f_107210_ = this.f_107213_ = y;
        this.f_107211_ = this.f_107214_ = z;
        this.f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    /** One tick: age, gravity, move, friction; removed when the lifetime is used up. */
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04D * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
        if (f_107218_) {
            f_107215_ *= 0.7D;
            f_107217_ *= 0.7D;
        }
    }

    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks);

    public abstract ParticleRenderType m_7556_();

    /** Sets the position (the stand-in keeps no bounding box apart from it). */
    public void m_107264_(double x, double y, double z) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
    }

    public void m_107274_() {
        f_107220_ = true;
    }

    public boolean m_107276_() {
        return !f_107220_;
    }

    /** Moves by the offset; with physics, a fall stops on top of a solid block and sideways moves into one are blocked. */
    public void m_6257_(double dx, double dy, double dz) {
        double startDx = dx, startDy = dy, startDz = dz;
        if (f_107219_) {
            if (dy < 0 && !solidAt(f_107212_, f_107213_, f_107214_) && solidAt(f_107212_, f_107213_ + dy, f_107214_)) {
                dy = Math.floor(f_107213_ + dy) + 1 - f_107213_;
            }
            if (dx != 0 && solidAt(f_107212_ + dx, f_107213_ + dy, f_107214_)) dx = 0;
            if (dz != 0 && solidAt(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz)) dz = 0;
        }
        f_107212_ += dx;
        f_107213_ += dy;
        f_107214_ += dz;
        f_107218_ = startDy != dy && startDy < 0;
        if (startDy != dy) f_107216_ = 0;
        if (startDx != dx) f_107215_ = 0;
        if (startDz != dz) f_107217_ = 0;
    }

    private boolean solidAt(double x, double y, double z) {
        BlockState state = f_107208_.m_8055_(new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)));
        return !state.m_60795_() && state.m_60819_().m_76178_();
    }

    /** The stand-in has no light engine: everything is lit at full brightness (sky 15, block 15). */
    protected int m_6355_(float partialTick) {
        return 15 << 20 | 15 << 4;
    }
}
