/*
 * Throwable item charged by holding use: m_7203_ starts the use, and m_5551_ turns the ticks held
 * into a power through getPowerForTime. It then spawns a ThrownItemEntity on the side where
 * level.f_46443_ is false and takes one item unless the player's f_35937_ is set. Each instance
 * carries its own throw multiplier and a break sound exposed through getBreakSound.
 */
package com.talnetro.sacore.item.custom;

import com.talnetro.sacore.entity.ThrownItemEntity;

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

    public static final String SILENT_LAUNCH_UNTIL_TAG = "SAThrowableSilentLaunchUntil";

    private final float throwPower;
    private final SoundEvent breakSound;

    public ThrowableItem(Properties pProperties, float throwPower, SoundEvent breakSound) {
        super(pProperties);
        this.throwPower = throwPower;
        this.breakSound = breakSound;
    }

    public SoundEvent getBreakSound() {
        return breakSound;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeLeft) {
        if (!(pLivingEntity instanceof Player player)) {
            return;
        }

        if (!pLevel.f_46443_) {
            // Written before the power check, so even a release too short to throw stores f_19797_
            // plus 5 under SILENT_LAUNCH_UNTIL_TAG.
            player.getPersistentData().m_128405_(SILENT_LAUNCH_UNTIL_TAG, player.f_19797_ + 5);
        }

        // m_8105_ returns 72000, so charge is the number of ticks the use was held.
        int charge = m_8105_(pStack) - pTimeLeft;
        float power = getPowerForTime(charge);
        if (power < 0.1F) {
            return;
        }

        if (pLevel.f_46443_) {
            pLevel.m_7785_(
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    SoundEvents.f_12473_,
                    SoundSource.PLAYERS,
                    0.5F,
                    1.0F,
                    false
            );
        }

        if (!pLevel.f_46443_) {
            ThrownItemEntity projectile = new ThrownItemEntity(pLevel, player);
            projectile.m_37446_(pStack.m_255036_(1));
            // The launch speed is power times throwPower; for example, power 0.4 with throwPower
            // 1.5 gives 0.6.
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * this.throwPower, 1.0F);
            pLevel.m_7967_(projectile);
        }

        if (!player.m_150110_().f_35937_) {
            pStack.m_41774_(1);
        }
    }

    /**
     * Seconds held, c = ticks / 20, map to (c*c + 2c) / 3, capped at 1: 10 ticks give 0.42 and 20
     * ticks give 1. 2 ticks give 0.07, below the 0.1 cutoff, so at least 3 ticks (0.1075) are
     * needed to throw.
     */
    private static float getPowerForTime(int pUseDuration) {
        float charge = pUseDuration / 20.0F;
        charge = (charge * charge + charge * 2.0F) / 3.0F;
        return Math.min(charge, 1.0F);
    }
}
