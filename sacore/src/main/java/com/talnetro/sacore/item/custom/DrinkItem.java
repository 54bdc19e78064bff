/*
 * Drink item with the DRINK animation over 32 ticks that, when marked dirty, may add a mob effect
 * on consumption. It leaves a WATER_BOTTLE_EMPTY both after drinking and as a crafting remainder.
 */
package com.talnetro.sacore.item.custom;

import com.talnetro.sacore.registry.ModItems;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class DrinkItem extends ConsumableItem {

    private final boolean dirty;

    public DrinkItem(Properties pProperties, boolean dirty) {
        super(pProperties, UseAnim.DRINK, 32);
        this.dirty = dirty;
    }

    @Override
    public SoundEvent m_6061_() {
        return SoundEvents.f_11911_;
    }

    @Override
    public SoundEvent m_6023_() {
        return SoundEvents.f_11911_;
    }

    @Override
    protected void onConsumed(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Only dirty drinks roll. The effect f_19612_ is added for 200 ticks at amplifier 0 when
        // level.f_46441_.m_188501_() is below 0.35f.
        if (this.dirty && level.f_46441_.m_188501_() < 0.35f) {
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 0));
        }
    }

    @Override
    protected ItemStack getRemainderItem(ItemStack stack, Player player) {
        return new ItemStack(ModItems.WATER_BOTTLE_EMPTY.get());
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        // Always true, so crafting leaves a fresh empty bottle built by getCraftingRemainingItem.
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack itemStack) {
        return new ItemStack(ModItems.WATER_BOTTLE_EMPTY.get());
    }
}
