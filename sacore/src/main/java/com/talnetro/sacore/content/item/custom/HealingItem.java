/*
 * Treats bleeding with a consumable: on consumption, any bleeding drops one level, a one-tick,
 * amplifier 0 instance of MobEffects.f_19601_ is applied and a sound plays at the user's position.
 * ConsumableItem gets the bow animation and use duration from the constructor and takes the two
 * overrides as its hooks for the effects and the leftover stack.
 */
package com.talnetro.sacore.content.item.custom;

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
 * Uses UseAnim.BOW with a use duration of 32 and leaves DIRTY_RAGS behind.
 */
public class HealingItem extends ConsumableItem {
    public HealingItem(Properties properties) {
        super(properties, UseAnim.BOW, 32);
    }

    @Override
    protected void onConsumed(ItemStack stack, Level level, LivingEntity entity) {
        // Null when no bleeding is active, and then only the effect and sound below apply.
        MobEffectInstance bleed = entity.m_21124_(ModEffects.BLEEDING.get());
        // Bleeding steps down one amplifier level and keeps its remaining duration. Amplifier 2
        // becomes 1, and amplifier 0 is removed outright.
        if (bleed != null) {
            // Removing first lets the weaker instance be added on its own instead of meeting the
            // stronger one still in place.
            entity.m_21195_(ModEffects.BLEEDING.get());
            if (bleed.m_19564_() > 0) {
                entity.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), bleed.m_19557_(), bleed.m_19564_() - 1));
            }
        }
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1, 0));
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_184214_, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    @Override
    protected ItemStack getRemainderItem(ItemStack stack, Player player) {
        return new ItemStack(ModItems.DIRTY_RAGS.get());
    }
}
