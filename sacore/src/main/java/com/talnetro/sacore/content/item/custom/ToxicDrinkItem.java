/*
 * A drink built on ConsumableItem with the drink animation and 32 as its other argument; finishing
 * it adds two mob effects to the drinker and plays a sound at its block position. With
 * craftingTool set and a positive m_41776_, a crafting use leaves a copy behind whose m_41773_
 * rises by one each time, until it reaches m_41776_ and nothing is left.
 */
package com.talnetro.sacore.content.item.custom;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class ToxicDrinkItem extends ConsumableItem {
    /**
     * When false, both hasCraftingRemainingItem and isDamageable return false for every stack.
     */
    private final boolean craftingTool;

    /**
     * Defaults craftingTool to true.
     */
    public ToxicDrinkItem(Properties properties) {
        this(properties, true);
    }

    public ToxicDrinkItem(Properties properties, boolean craftingTool) {
        super(properties, UseAnim.DRINK, 32);
        this.craftingTool = craftingTool;
    }

    @Override
    protected void onConsumed(ItemStack stack, Level level, LivingEntity entity) {
        // Durations are in ticks: 200 at amplifier 1 here, 300 at amplifier 0 next.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 1));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));
        // A null player excludes no one from hearing the sound.
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        // Kept identical to isDamageable; both need craftingTool and a positive stack.m_41776_().
        return craftingTool && stack.m_41776_() > 0;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        if (!hasCraftingRemainingItem(stack)) {
            // An empty remainder means nothing of this item stays in the grid.
            return ItemStack.f_41583_;
        }
        // The returned stack has m_41773_ raised by one. With m_41776_ at 4, a value of 3 becomes
        // 4, and an empty stack is returned instead.
        ItemStack copy = stack.m_41777_();
        // The copy takes the raised value, so the original stack is not changed here.
        copy.m_41721_(copy.m_41773_() + 1);
        return copy.m_41773_() >= copy.m_41776_() ? ItemStack.f_41583_ : copy;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    public boolean isDamageable(ItemStack stack) {
        return craftingTool && stack.m_41776_() > 0;
    }
}
