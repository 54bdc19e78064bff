/*
 * Consumable used with the BOW animation over 32 ticks. Its effects run through ConsumableItem's
 * m_5922_, so they apply only when level.f_46443_ is false, and the remainder goes only to players
 * whose f_35937_ is false.
 */
package com.talnetro.sacore.item.custom;

import com.talnetro.sacore.registry.ModEffects;
import com.talnetro.sacore.registry.ModItems;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Lowers bleeding by one level, then applies f_19601_ (instant health) and plays a sound. Leaves
 * DIRTY_RAGS behind.
 */
public class HealingItem extends ConsumableItem {

    public HealingItem(Properties pProperties) {
        super(pProperties, UseAnim.BOW, 32);
    }

    @Override
    protected void onConsumed(ItemStack stack, Level level, LivingEntity livingEntity) {
        // The instance is read before m_21195_ removes it, so its duration and amplifier are still
        // available. Amplifier 2 comes back as 1 with the same duration, while amplifier 0 is only
        // removed.
        MobEffectInstance bleed = livingEntity.m_21124_(ModEffects.BLEEDING.get());
        if (bleed != null) {
            livingEntity.m_21195_(ModEffects.BLEEDING.get());
            if (bleed.m_19564_() > 0) {
                livingEntity.m_7292_(
                        new MobEffectInstance(ModEffects.BLEEDING.get(), bleed.m_19557_(), bleed.m_19564_() - 1)
                );
            }
        }

        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1, 0));
        level.m_5594_(null, livingEntity.m_20183_(), SoundEvents.f_184214_, SoundSource.PLAYERS, 1f, 1f);
    }

    @Override
    protected ItemStack getRemainderItem(ItemStack stack, Player player) {
        return new ItemStack(ModItems.DIRTY_RAGS.get());
    }
}
