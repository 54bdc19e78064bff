/*
 * Flies a ThrowableItem stack as a projectile. On the server it either breaks on impact or bounces
 * until a second bounce, a slow block bounce or a timeout drops it back as an item. Server ticks
 * add drag and gravity, advance pitch, yaw and roll from angular velocities, and publish the
 * angles as synched data. The client eases its own copy toward those angles, and the getPhysics*
 * methods blend previous and current values by partialTicks. Block and entity hits ask
 * getImpactMode whether to call breakAndDiscard or bounce. Bounce count, angles and spin persist
 * through the tag.
 */
package com.talnetro.sacore.content.entity;

import com.talnetro.sacore.content.item.custom.ThrowableItem;
import com.talnetro.sacore.registry.ModEntities;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ThrownItemEntity extends ThrowableItemProjectile {
    /**
     * Both constructors set this key to true in the entity's persistent data.
     */
    public static final String SILENT_LAUNCH_VIBRATION_TAG = "SASilentThrowableLaunch";
    /**
     * Keys used by m_7380_ and m_7378_. Only the pitch key also decides whether spin is reseeded
     * after loading.
     */
    private static final String TAG_BOUNCES = "SABounces";
    private static final String TAG_PHYS_PITCH = "SAPhysicsPitch";
    private static final String TAG_PHYS_YAW = "SAPhysicsYaw";
    private static final String TAG_PHYS_ROLL = "SAPhysicsRoll";
    private static final String TAG_ANGULAR_X = "SAAngularX";
    private static final String TAG_ANGULAR_Y = "SAAngularY";
    private static final String TAG_ANGULAR_Z = "SAAngularZ";
    /**
     * Angles in degrees. They are written by the server tick path and by m_7378_, and read on the
     * client as the targets for smoothing.
     */
    private static final EntityDataAccessor<Float> DATA_PHYS_PITCH =
            SynchedEntityData.m_135353_(ThrownItemEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_PHYS_YAW =
            SynchedEntityData.m_135353_(ThrownItemEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_PHYS_ROLL =
            SynchedEntityData.m_135353_(ThrownItemEntity.class, EntityDataSerializers.f_135029_);
    /**
     * A second bounce ends the flight, and block and entity hits both count toward it.
     */
    private static final int MAX_CAN_BOUNCES = 2;

    private int bounceCount;
    private boolean physicsInitialized;
    /**
     * Degrees added to each angle per server tick. Each is decayed by 0.994 per tick and kept
     * within ±24.
     */
    private float angularX;
    private float angularY;
    private float angularZ;
    /**
     * Copied from the synched angles before super runs each server tick, so the getters can blend
     * from last tick's angles.
     */
    private float prevPhysicsPitch;
    private float prevPhysicsYaw;
    private float prevPhysicsRoll;
    /**
     * Client-side smoothed angles. Until the first client tick sets this flag, the getters use the
     * synched values instead.
     */
    private boolean clientVisualRotationInitialized;
    private float clientPrevPitch;
    private float clientPrevYaw;
    private float clientPrevRoll;
    private float clientPitch;
    private float clientYaw;
    private float clientRoll;

    public ThrownItemEntity(EntityType<? extends ThrownItemEntity> type, Level level) {
        super(type, level);
        getPersistentData().m_128379_(SILENT_LAUNCH_VIBRATION_TAG, true);
    }

    public ThrownItemEntity(Level level, LivingEntity thrower) {
        super(ModEntities.THROWN_ITEM.get(), thrower, level);
        getPersistentData().m_128379_(SILENT_LAUNCH_VIBRATION_TAG, true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // All three angle entries start at 0 so reads before ensurePhysicsInitialized return a
        // defined value.
        f_19804_.m_135372_(DATA_PHYS_PITCH, 0.0F);
        f_19804_.m_135372_(DATA_PHYS_YAW, 0.0F);
        f_19804_.m_135372_(DATA_PHYS_ROLL, 0.0F);
    }

    @Override
    protected Item m_7881_() {
        return Items.f_41852_;
    }

    @Override
    public void m_8119_() {
        // The client steps its smoothing. The server records the previous angles before super
        // moves the entity and may trigger hit handlers.
        if (m_9236_().f_46443_) {
            updateClientVisualRotation();
        } else {
            this.prevPhysicsPitch = f_19804_.m_135370_(DATA_PHYS_PITCH);
            this.prevPhysicsYaw = f_19804_.m_135370_(DATA_PHYS_YAW);
            this.prevPhysicsRoll = f_19804_.m_135370_(DATA_PHYS_ROLL);
        }
        super.m_8119_();
        // super or a hit handler may already have discarded the entity, so nothing more should run
        // this tick.
        if (m_213877_()) {
            return;
        }

        if (!m_9236_().f_46443_) {
            // A stack that is not a ThrowableItem is dropped as an item instead of being flown.
            if (!(m_7846_().m_41720_() instanceof ThrowableItem)) {
                dropStoredItemAndDiscard();
                return;
            }
            ensurePhysicsInitialized();
            integrateAngularPhysics();

            // Extra drag of 0.997 per horizontal axis and 0.012 added downward pull, applied after
            // super and skipped while m_20068_ or m_20069_ is true.
            if (!m_20068_() && !m_20069_()) {
                Vec3 movement = m_20184_();
                m_20334_(movement.f_82479_ * 0.997D, movement.f_82480_ - 0.012D, movement.f_82481_ * 0.997D);
            }

            // Once f_19797_ passes 600, a bouncing stack is dropped. BREAK-mode stacks are exempt
            // from this timeout.
            if (f_19797_ > 600 && getImpactMode() != ThrowableItem.ImpactMode.BREAK) {
                dropStoredItemAndDiscard();
            }
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (m_9236_().f_46443_) {
            return;
        }

        // Damage grows with speed and is clamped. Speed 1.0 gives 0.65 + 1.15 = 1.8, speeds above
        // about 1.83 hit the 2.75 cap, and slow hits still deal 0.75.
        double speed = m_20184_().m_82553_();
        float damage = Mth.m_14036_((float) (0.65D + speed * 1.15D), 0.75F, 2.75F);
        result.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), damage);

        ThrowableItem.ImpactMode mode = getImpactMode();
        if (mode == ThrowableItem.ImpactMode.BREAK) {
            breakAndDiscard();
            return;
        }

        // Entity hits use a 0.65 volume scale, so they sound quieter than block bounces.
        playImpactSound(speed, 0.65F);
        bounceCount++;
        // The pre-bounce velocity is kept for the spin. The projectile is sent back at 28% of that
        // velocity, plus 0.08 upward.
        Vec3 movement = m_20184_();
        m_20256_(movement.m_82490_(-0.28D).m_82520_(0.0D, 0.08D, 0.0D));
        applyEntityImpactSpin(movement);
        // With MAX_CAN_BOUNCES at 2, a block bounce followed by an entity hit also ends the
        // flight.
        if (bounceCount >= MAX_CAN_BOUNCES) {
            dropStoredItemAndDiscard();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        if (m_9236_().f_46443_) {
            return;
        }

        ThrowableItem.ImpactMode mode = getImpactMode();
        if (mode == ThrowableItem.ImpactMode.BREAK) {
            breakAndDiscard();
            return;
        }

        // Speed is measured before bounceFromBlock changes the velocity, so the sound matches the
        // incoming hit.
        bounceFromBlock(result, m_20184_().m_82553_());
    }

    /**
     * Reverses the velocity part along the hit face's axis and keeps 24% of it. Floors and
     * ceilings keep 78% of both horizontal parts. Walls keep 78% of the other horizontal part and
     * 82% of the vertical part. Hitting a floor at (0.5, -1.0, 0) leaves (0.39, 0.24, 0).
     */
    private void bounceFromBlock(BlockHitResult result, double speed) {
        Vec3 movement = m_20184_();
        Direction direction = result.m_82434_();
        Direction.Axis axis = direction.m_122434_();
        double restitution = 0.24D;
        double friction = 0.78D;
        double x = movement.f_82479_;
        double y = movement.f_82480_;
        double z = movement.f_82481_;

        if (axis == Direction.Axis.X) {
            x = -x * restitution;
            y *= 0.82D;
            z *= friction;
        } else if (axis == Direction.Axis.Y) {
            x *= friction;
            z *= friction;
            y = -y * restitution;
        } else {
            x *= friction;
            y *= 0.82D;
            z = -z * restitution;
        }

        bounceCount++;
        m_20334_(x, y, z);
        // Spin uses the pre-bounce movement. Repositioning comes before the sound so the sound
        // plays at the corrected spot.
        applyImpactSpin(direction, movement);
        placeAtImpact(result);
        playImpactSound(speed, 1.0F);
        // Hitting the bounce limit or falling below the 0.0225 threshold ends the flight early.
        if (bounceCount >= MAX_CAN_BOUNCES || m_20184_().m_82556_() < 0.0225D) {
            dropStoredItemAndDiscard();
        }
    }

    /**
     * Moves the entity just outside the hit face with a 0.003 gap. X and Z faces offset the hit
     * point by half the width, and a DOWN face puts the whole height below it, so the position is
     * treated as the bottom centre of the box.
     */
    private void placeAtImpact(BlockHitResult result) {
        Vec3 hit = result.m_82450_();
        Direction face = result.m_82434_();
        double epsilon = 0.003D;
        double x = hit.f_82479_;
        double y = hit.f_82480_;
        double z = hit.f_82481_;
        switch (face) {
            case UP -> y = hit.f_82480_ + epsilon;
            case DOWN -> y = hit.f_82480_ - m_20206_() - epsilon;
            case EAST -> x = hit.f_82479_ + m_20205_() * 0.5D + epsilon;
            case WEST -> x = hit.f_82479_ - m_20205_() * 0.5D - epsilon;
            case SOUTH -> z = hit.f_82481_ + m_20205_() * 0.5D + epsilon;
            case NORTH -> z = hit.f_82481_ - m_20205_() * 0.5D - epsilon;
        }
        m_6034_(x, y, z);
    }

    /**
     * Blends between the previous and current angle by partialTicks. A client that has run
     * updateClientVisualRotation uses its smoothed pair, and otherwise prevPhysicsPitch and the
     * synched value are used.
     */
    public float getPhysicsPitch(float partialTicks) {
        if (m_9236_().f_46443_ && clientVisualRotationInitialized) {
            return Mth.m_14189_(partialTicks, clientPrevPitch, clientPitch);
        }
        return Mth.m_14189_(partialTicks, prevPhysicsPitch, f_19804_.m_135370_(DATA_PHYS_PITCH));
    }

    public float getPhysicsYaw(float partialTicks) {
        if (m_9236_().f_46443_ && clientVisualRotationInitialized) {
            return Mth.m_14189_(partialTicks, clientPrevYaw, clientYaw);
        }
        return Mth.m_14189_(partialTicks, prevPhysicsYaw, f_19804_.m_135370_(DATA_PHYS_YAW));
    }

    public float getPhysicsRoll(float partialTicks) {
        if (m_9236_().f_46443_ && clientVisualRotationInitialized) {
            return Mth.m_14189_(partialTicks, clientPrevRoll, clientRoll);
        }
        return Mth.m_14189_(partialTicks, prevPhysicsRoll, f_19804_.m_135370_(DATA_PHYS_ROLL));
    }

    /**
     * The first call snaps both previous and current angles to the synched targets, so the
     * rotation does not swing in from zero. Later calls shift current into previous and then move
     * toward the target.
     */
    private void updateClientVisualRotation() {
        float targetPitch = f_19804_.m_135370_(DATA_PHYS_PITCH);
        float targetYaw = f_19804_.m_135370_(DATA_PHYS_YAW);
        float targetRoll = f_19804_.m_135370_(DATA_PHYS_ROLL);

        if (!clientVisualRotationInitialized) {
            clientVisualRotationInitialized = true;
            clientPrevPitch = clientPitch = targetPitch;
            clientPrevYaw = clientYaw = targetYaw;
            clientPrevRoll = clientRoll = targetRoll;
            return;
        }

        clientPrevPitch = clientPitch;
        clientPrevYaw = clientYaw;
        clientPrevRoll = clientRoll;
        clientPitch = smoothRotation(clientPitch, targetPitch, 0.88F);
        clientYaw = smoothRotation(clientYaw, targetYaw, 0.88F);
        clientRoll = smoothRotation(clientRoll, targetRoll, 0.88F);
    }

    /**
     * Gaps under 0.03 snap straight to the target. Otherwise the response share of the gap is
     * covered each call, so going from 10 to 20 with 0.88 gives 18.8.
     */
    private static float smoothRotation(float current, float target, float response) {
        float delta = Mth.m_14177_(target - current);
        if (Math.abs(delta) < 0.03F) {
            return target;
        }
        return Mth.m_14177_(current + delta * response);
    }

    /**
     * Runs at most once, on the first server tick of flight, and is skipped after m_7378_ restored
     * a saved pitch. Pitch starts from the entity's own pitch. Yaw starts from the horizontal
     * heading, converted from radians to degrees. Roll starts at 0.
     */
    private void ensurePhysicsInitialized() {
        if (physicsInitialized) {
            return;
        }
        physicsInitialized = true;

        Vec3 movement = m_20184_();
        float heading = (float) (Mth.m_14136_(movement.f_82479_, movement.f_82481_) * (180D / Math.PI));
        f_19804_.m_135381_(DATA_PHYS_PITCH, Mth.m_14177_(m_146909_()));
        f_19804_.m_135381_(DATA_PHYS_YAW, Mth.m_14177_(heading));
        f_19804_.m_135381_(DATA_PHYS_ROLL, 0.0F);

        // Pitch spin starts at 6 or more and grows with |z| speed. Yaw spin follows x minus z, and
        // roll spin runs opposite to x. All three are clamped to ±24.
        angularX = clampAngular((float) (6.0D + Math.abs(movement.f_82481_) * 12.0D));
        angularY = clampAngular((float) ((movement.f_82479_ - movement.f_82481_) * 4.5D));
        angularZ = clampAngular((float) (-movement.f_82479_ * 12.0D));
        // A roll spin under 2.5 is replaced by 3.5 against the x direction, so every throw visibly
        // rolls. For example, x = 0.1 gives -1.2, which is raised to -3.5.
        if (Math.abs(angularZ) < 2.5F) {
            angularZ = movement.f_82479_ >= 0.0D ? -3.5F : 3.5F;
        }
    }

    /**
     * Adds each angular velocity to its synched angle, then decays the velocity by 0.6% and zeroes
     * it below 0.015. A spin of 24 is about 22.6 after 10 ticks.
     */
    private void integrateAngularPhysics() {
        f_19804_.m_135381_(DATA_PHYS_PITCH, Mth.m_14177_(f_19804_.m_135370_(DATA_PHYS_PITCH) + angularX));
        f_19804_.m_135381_(DATA_PHYS_YAW, Mth.m_14177_(f_19804_.m_135370_(DATA_PHYS_YAW) + angularY));
        f_19804_.m_135381_(DATA_PHYS_ROLL, Mth.m_14177_(f_19804_.m_135370_(DATA_PHYS_ROLL) + angularZ));

        angularX *= 0.994F;
        angularY *= 0.994F;
        angularZ *= 0.994F;

        if (Math.abs(angularX) < 0.015F) {
            angularX = 0.0F;
        }
        if (Math.abs(angularY) < 0.015F) {
            angularY = 0.0F;
        }
        if (Math.abs(angularZ) < 0.015F) {
            angularZ = 0.0F;
        }
    }

    /**
     * Adds spin from the incoming velocity according to the face axis. Floors and ceilings turn z
     * and x speed into pitch and roll spin. X walls turn vertical speed into roll, and Z walls
     * turn it into pitch, each with a weaker 0.65-scaled yaw term. Landing with z = 0.5 adds 6 to
     * angularX before damping.
     */
    private void applyImpactSpin(Direction face, Vec3 incoming) {
        float impulse = 12.0F;
        switch (face.m_122434_()) {
            case Y -> {
                angularX += (float) (incoming.f_82481_ * impulse);
                angularZ -= (float) (incoming.f_82479_ * impulse);
                angularY += (float) ((incoming.f_82479_ - incoming.f_82481_) * 1.6D);
            }
            case X -> {
                angularY += (float) (incoming.f_82481_ * impulse * 0.65D);
                angularZ += (float) (incoming.f_82480_ * impulse);
            }
            case Z -> {
                angularY -= (float) (incoming.f_82479_ * impulse * 0.65D);
                angularX -= (float) (incoming.f_82480_ * impulse);
            }
        }
        // Every bounce then removes 24% of all spin, including spin that existed before, before
        // clamping.
        angularX = clampAngular(angularX * 0.76F);
        angularY = clampAngular(angularY * 0.76F);
        angularZ = clampAngular(angularZ * 0.76F);
    }

    /**
     * Uses smaller 8 and 5 factors than block hits and does not damp the existing spin.
     */
    private void applyEntityImpactSpin(Vec3 incoming) {
        angularX = clampAngular(angularX + (float) (incoming.f_82481_ * 8.0D));
        angularY = clampAngular(angularY + (float) ((incoming.f_82479_ - incoming.f_82481_) * 5.0D));
        angularZ = clampAngular(angularZ - (float) (incoming.f_82479_ * 8.0D));
    }

    /**
     * Keeps each spin within ±24 degrees per tick, and ensurePhysicsInitialized and both
     * impact-spin methods all pass through here.
     */
    private static float clampAngular(float value) {
        return Mth.m_14036_(value, -24.0F, 24.0F);
    }

    @Override
    public Component m_7755_() {
        ItemStack stack = m_7846_();
        return stack.m_41619_() ? super.m_7755_() : stack.m_41786_();
    }

    /**
     * Any stack whose item is not a ThrowableItem counts as BREAK.
     */
    private ThrowableItem.ImpactMode getImpactMode() {
        if (m_7846_().m_41720_() instanceof ThrowableItem throwable) {
            return throwable.getImpactMode();
        }
        return ThrowableItem.ImpactMode.BREAK;
    }

    private void playImpactSound(double speed, float volumeScale) {
        SoundEvent sound = m_7846_().m_41720_() instanceof ThrowableItem throwable
                ? throwable.getImpactSound()
                : SoundEvents.f_12442_;
        // Volume rises with speed from 0.35 to at most 1.15 and is then scaled, so speed 1 gives
        // 0.7 for a block bounce. Pitch varies from 0.88 to 1.06.
        float volume = (float) Mth.m_14008_(0.35D + speed * 0.35D, 0.35D, 1.15D) * volumeScale;
        float pitch = 0.88F + this.f_19796_.m_188501_() * 0.18F;
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    /**
     * Called only after the hit handlers have returned on the client. It plays the impact sound at
     * 1.25 volume, bursts 18 particles of the stored stack, and removes the entity without
     * dropping anything.
     */
    private void breakAndDiscard() {
        SoundEvent sound = m_7846_().m_41720_() instanceof ThrowableItem throwable
                ? throwable.getImpactSound()
                : SoundEvents.f_12442_;
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.PLAYERS, 1.25F,
                0.95F + this.f_19796_.m_188501_() * 0.1F);
        ((ServerLevel) m_9236_()).m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, m_7846_()),
                m_20185_(), m_20186_(), m_20189_(), 18, 0.18D, 0.18D, 0.18D, 0.045D);
        m_146870_();
    }

    private void dropStoredItemAndDiscard() {
        ItemStack stored = m_7846_();
        // An empty stack leaves nothing to drop, so the entity is just removed.
        if (stored.m_41619_()) {
            m_146870_();
            return;
        }

        // The drop appears 0.08 above the entity and inherits a quarter of its current velocity.
        ItemEntity drop = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 0.08D, m_20189_(), stored.m_255036_(1));
        drop.m_32060_();
        drop.m_20256_(m_20184_().m_82490_(0.25D));
        m_9236_().m_7967_(drop);
        m_146870_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The synched angles are saved instead of the client's smoothed copies, because only the
        // synched values drive the physics.
        tag.m_128405_(TAG_BOUNCES, bounceCount);
        tag.m_128350_(TAG_PHYS_PITCH, f_19804_.m_135370_(DATA_PHYS_PITCH));
        tag.m_128350_(TAG_PHYS_YAW, f_19804_.m_135370_(DATA_PHYS_YAW));
        tag.m_128350_(TAG_PHYS_ROLL, f_19804_.m_135370_(DATA_PHYS_ROLL));
        tag.m_128350_(TAG_ANGULAR_X, angularX);
        tag.m_128350_(TAG_ANGULAR_Y, angularY);
        tag.m_128350_(TAG_ANGULAR_Z, angularZ);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        bounceCount = tag.m_128451_(TAG_BOUNCES);
        if (tag.m_128441_(TAG_PHYS_PITCH)) {
            f_19804_.m_135381_(DATA_PHYS_PITCH, tag.m_128457_(TAG_PHYS_PITCH));
        }
        if (tag.m_128441_(TAG_PHYS_YAW)) {
            f_19804_.m_135381_(DATA_PHYS_YAW, tag.m_128457_(TAG_PHYS_YAW));
        }
        if (tag.m_128441_(TAG_PHYS_ROLL)) {
            f_19804_.m_135381_(DATA_PHYS_ROLL, tag.m_128457_(TAG_PHYS_ROLL));
        }
        angularX = tag.m_128457_(TAG_ANGULAR_X);
        angularY = tag.m_128457_(TAG_ANGULAR_Y);
        angularZ = tag.m_128457_(TAG_ANGULAR_Z);
        // A saved pitch marks the spin as already seeded, so a loaded projectile keeps its
        // restored spin instead of being reseeded on its next tick.
        physicsInitialized = tag.m_128441_(TAG_PHYS_PITCH);
    }
}
