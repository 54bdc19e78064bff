/*
 * Projectile thrown from an item that applies a fixed 2.0 through m_6469_ to any entity it hits.
 * On impact on the server, it plays a break sound, bursts particles made from its own stack and
 * removes itself. The break sound comes from the item when that item is a ThrowableItem, and from
 * a vanilla sound otherwise. Both constructors mark the entity's persistent data with
 * SILENT_LAUNCH_VIBRATION_TAG, and each m_8119_ call adds 10 to the values read by m_146908_ and
 * m_146909_.
 */
package com.talnetro.sacore.entity;

import com.talnetro.sacore.item.custom.ThrowableItem;
import com.talnetro.sacore.registry.ModEntities;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownItemEntity extends ThrowableItemProjectile {
    /**
     * Key of the boolean that both constructors store as true in the entity's persistent data.
     */
    public static final String SILENT_LAUNCH_VIBRATION_TAG = "SASilentThrowableLaunch";

    public ThrownItemEntity(EntityType<? extends ThrownItemEntity> type, Level level) {
        super(type, level);
        this.getPersistentData().m_128379_(SILENT_LAUNCH_VIBRATION_TAG, true);
    }

    public ThrownItemEntity(Level level, LivingEntity thrower) {
        super(ModEntities.THROWN_ITEM.get(), thrower, level);
        this.getPersistentData().m_128379_(SILENT_LAUNCH_VIBRATION_TAG, true);
    }

    @Override
    protected Item m_7881_() {
        return Items.f_41852_;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // The damage source is built from this projectile and its owner, as returned by m_19749_.
        result.m_82443_().m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 2.0F);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Client copies stop after the super call; sound, particles and removal run only on the
        // server, which is also why the ServerLevel cast below holds.
        if (this.m_9236_().f_46443_) {
            return;
        }

        SoundEvent breakSound = this.m_7846_().m_41720_() instanceof ThrowableItem throwable
                ? throwable.getBreakSound()
                : SoundEvents.f_12442_;

        // Volume is 1.5 and pitch 1.0. The burst that follows sends 20 particles of this stack,
        // with 0.2 spread on each axis and a speed of 0.05.
        this.m_9236_().m_5594_(null, this.m_20183_(), breakSound, SoundSource.PLAYERS, 1.5F, 1.0F);

        ((ServerLevel) this.m_9236_()).m_8767_(
                new ItemParticleOption(ParticleTypes.f_123752_, this.m_7846_()),
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                20, 0.2D, 0.2D, 0.2D, 0.05D
        );

        // Every server-side hit that reaches this method removes the projectile.
        this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Each call adds 10 to both values, so 36 calls add 360.
        this.m_146922_(this.m_146908_() + 10.0F);
        this.m_146926_(this.m_146909_() + 10.0F);
    }
}
