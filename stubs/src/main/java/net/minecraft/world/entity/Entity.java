// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** Anything in a level with a position, motion, rotation and a box; ticked by its level. */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private Level level;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = new Vec3(0.0D, 0.0D, 0.0D);
    private float yRot;
    private float xRot;
    private boolean onGround;
    public int f_19797_;
    public float f_19789_;
    public int f_19802_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    private RemovalReason removalReason;
    private UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData;
    private boolean shiftKeyDown;
    private boolean noGravity;
    private boolean invulnerable;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected void m_8097_() {
    }

    // identity

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public Component m_7755_() {
        return type.m_20676_();
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // position and motion

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public float m_20205_() {
        return type.m_20678_();
    }

    public float m_20206_() {
        return type.m_20679_();
    }

    /**
     * This is always 0.85 of the type's height; the game works the eye height out per pose, so
     * crouching or swimming changes it there but not here.
     */
    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public AABB m_20191_() {
        double half = m_20205_() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    /** Unit vector of where the entity looks. */
    public Vec3 m_20252_(float partialTicks) {
        // partialTicks is ignored and the current rotation is used; the game interpolates from the
        // previous tick's rotation when partialTicks is below 1.
        float pitch = m_146909_() * ((float) Math.PI / 180F);
        float yaw = -m_146908_() * ((float) Math.PI / 180F);
        float cosYaw = Mth.m_14089_(yaw);
        float sinYaw = Mth.m_14031_(yaw);
        float cosPitch = Mth.m_14089_(pitch);
        float sinPitch = Mth.m_14031_(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    /** Horizontal facing from the yaw (0 = south, 90 = west). */
    public Direction m_6350_() {
        int quarter = Mth.m_14107_(m_146908_() / 90.0D + 0.5D) & 3;
        return new Direction[]{Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[quarter];
    }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    // state

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public boolean m_20069_() {
        // Only the fluid in the feet block is checked; the game counts any water the bounding box
        // touches and tracks it once per tick.
        Fluid fluid = level.m_6425_(m_20183_()).m_76152_();
        return fluid == Fluids.f_76193_ || fluid == Fluids.f_76192_;
    }

    public boolean m_20072_() {
        // Water only: rain and bubble columns, which the game also counts, are not checked.
        return m_20069_();
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6087_() {
        return false;
    }

    // life cycle

    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
        // The game's base tick handles fire, fluid contact, portals and falling out of the world;
        // this one only counts f_19797_ up.
        f_19797_++;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Plays even for silent entities; the game skips the sound when the entity is silent.
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    // drops

    // simple physics for entities the stand-in moves itself

    /** Moves by the given motion, stopping at solid (non-air, non-fluid) full blocks; the motion becomes what was moved (blocked axes 0); sets onGround and tracks falls. */
    protected void moveWithCollisions(Vec3 motion) {
        // Unlike the game's move, which collides with each block's real shape and steps up low
        // ledges, this moves along Y, then X, then Z against whole-block cells only.
        double dy = clampAxis(motion.f_82480_, 1);
        m_6034_(x, y + dy, z);
        double dx = clampAxis(motion.f_82479_, 0);
        m_6034_(x + dx, y, z);
        double dz = clampAxis(motion.f_82481_, 2);
        m_6034_(x, y, z + dz);
        boolean landed = motion.f_82480_ < 0.0D && dy != motion.f_82480_;
        m_6853_(landed);
        if (landed) {
            BlockPos on = BlockPos.m_274561_(x, y - 0.2D, z);
            BlockState onState = level.m_8055_(on);
            if (f_19789_ > 0.0F) onState.m_60734_().m_142072_(level, onState, on, this, f_19789_);
            f_19789_ = 0.0F;
        } else if (dy < 0.0D) {
            f_19789_ -= (float) dy;
        }
        m_20334_(dx != motion.f_82479_ ? 0.0D : motion.f_82479_, dy != motion.f_82480_ ? 0.0D : motion.f_82480_,
                dz != motion.f_82481_ ? 0.0D : motion.f_82481_);
    }

    /** A fall of the given distance ended on the ground; living entities take damage. */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    private double clampAxis(double d, int axis) {
        if (d == 0.0D) return 0.0D;
        AABB box = m_20191_();
        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
        double eps = 1.0E-7D;
        if (d > 0) {
            int from = Mth.m_14107_(max[axis] - eps) + 1, to = Mth.m_14107_(max[axis] + d - eps);
            for (int c = from; c <= to; c++) if (solidLayer(axis, c, min, max)) return c - max[axis];
        } else {
            int from = Mth.m_14107_(min[axis] + eps) - 1, to = Mth.m_14107_(min[axis] + d + eps);
            for (int c = from; c >= to; c--) if (solidLayer(axis, c, min, max)) return c + 1 - min[axis];
        }
        return d;
    }

    private boolean solidLayer(int axis, int c, double[] min, double[] max) {
        int[] lo = new int[3], hi = new int[3];
        for (int a = 0; a < 3; a++) {
            lo[a] = a == axis ? c : Mth.m_14107_(min[a] + 1.0E-7D);
            hi[a] = a == axis ? c : Mth.m_14107_(max[a] - 1.0E-7D);
        }
        for (int bx = lo[0]; bx <= hi[0]; bx++)
            for (int by = lo[1]; by <= hi[1]; by++)
                for (int bz = lo[2]; bz <= hi[2]; bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    // Any non-air block without fluid counts as a full cube, so slabs, fences,
                    // grass and flowers fill whole cells and waterlogged blocks block nothing,
                    // unlike the game's shape-based collision.
                    if (!level.m_8055_(pos).m_60713_(Blocks.f_50016_) && level.m_6425_(pos).m_76152_() == Fluids.f_76191_) return true;
                }
        return false;
    }

    // save / load

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type + " #" + id + " @ " + x + ", " + y + ", " + z + "]";
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
