/*
 * Defines a throwable item that is charged by holding use and thrown on release. m_7203_ starts
 * use, and m_5551_ handles the release: the hold time, m_8105_ minus timeLeft, goes through
 * getPowerForTime, and below 0.08 power nothing further happens. Otherwise a sound plays where
 * level.f_46443_ is true, and one ThrownItemEntity is spawned where it is false. The held stack
 * then gets m_41774_(1) unless the player's f_35937_ flag is set. The impact sound and ImpactMode
 * are only stored and exposed through getters.
 */
package com.talnetro.sacore.content.item.custom;

import com.talnetro.sacore.content.entity.ThrownItemEntity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class ThrowableItem extends Item {
    /**
     * Persistent-data key that m_5551_ sets to the player's f_19797_ value plus five.
     */
    public static final String SILENT_LAUNCH_UNTIL_TAG = "SAThrowableSilentLaunchUntil";
    private final float throwPower;
    private final SoundEvent impactSound;
    private final ImpactMode impactMode;

    public enum ImpactMode {
        BREAK,
        BOUNCE_DROP
    }

    /**
     * Defaults the impact mode to BREAK.
     */
    public ThrowableItem(Properties properties, float throwPower, SoundEvent impactSound) {
        this(properties, throwPower, impactSound, ImpactMode.BREAK);
    }

    public ThrowableItem(Properties properties, float throwPower, SoundEvent impactSound, ImpactMode impactMode) {
        super(properties);
        this.throwPower = throwPower;
        this.impactSound = impactSound;
        this.impactMode = impactMode;
    }

    /**
     * Returns the same field as getImpactSound.
     */
    public SoundEvent getBreakSound() {
        return impactSound;
    }

    public SoundEvent getImpactSound() {
        return impactSound;
    }

    public ImpactMode getImpactMode() {
        return impactMode;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Fixed maximum that m_5551_ subtracts timeLeft from to get the number of charge ticks
        // held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) {
            return;
        }

        if (!level.f_46443_) {
            // This is written before the power check, so even a release too weak to throw still
            // sets the tag.
            player.getPersistentData().m_128405_(SILENT_LAUNCH_UNTIL_TAG, player.f_19797_ + 5);
        }

        float power = getPowerForTime(m_8105_(stack) - timeLeft);
        // Power reaches 0.08 only from 2 charge ticks on: 1 tick gives about 0.043 and 2 ticks
        // about 0.089, so very short taps throw nothing and leave the stack untouched.
        if (power < 0.08F) {
            return;
        }

        if (level.f_46443_) {
            level.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12473_,
                SoundSource.PLAYERS, 0.42F, 0.92F, false);
        }

        if (!level.f_46443_) {
            ThrownItemEntity thrown = new ThrownItemEntity(level, player);
            thrown.m_37446_(stack.m_255036_(1));
            // The fifth argument is the charge power scaled by this item's throwPower, and the
            // pitch value is lowered by 2.5 first.
            thrown.m_37251_(player, player.m_146909_() - 2.5F, player.m_146908_(), 0.0F, power * throwPower, 0.35F);
            level.m_7967_(thrown);
        }

        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    /**
     * Maps charge ticks to a power from 0 to 1 along a curve. For example, 8 ticks gives 0.5, then
     * (0.25 + 1.0) / 3 ≈ 0.417. Sixteen or more ticks reach the 1.0 cap.
     */
    private static float getPowerForTime(int charge) {
        float power = charge / 16.0F;
        power = (power * power + power * 2.0F) / 3.0F;
        return Math.min(power, 1.0F);
    }
}
