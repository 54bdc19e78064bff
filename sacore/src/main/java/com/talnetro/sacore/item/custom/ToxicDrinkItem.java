/*
 * A drinkable item that, once finished, gives the drinker two timed effects and plays a sound at
 * their position. When built with craftingTool true, it also comes back from crafting as a copy
 * whose m_41773_ is one higher, until that value reaches m_41776_.
 */
package com.talnetro.sacore.item.custom;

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
     * When false, recipes never hand the drink back and it is never damageable, whatever its
     * m_41776_ is.
     */
    private final boolean craftingTool;

    public ToxicDrinkItem(Properties properties) {
        // The one-argument form sets craftingTool to true.
        this(properties, true);
    }

    public ToxicDrinkItem(Properties properties, boolean craftingTool) {
        // Passes the drink animation and 32 use ticks to ConsumableItem.
        super(properties, UseAnim.DRINK, 32);
        this.craftingTool = craftingTool;
    }

    @Override
    protected void onConsumed(ItemStack stack, Level level, LivingEntity livingEntity) {
        // The first effect lasts 200 ticks at amplifier 1, which is its second level; the next
        // lasts 300 ticks at amplifier 0.
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 1));
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));
        level.m_5594_(null, livingEntity.m_20183_(), SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        // A positive m_41776_ is also required, so a drink built without one is simply used up by
        // recipes.
        return craftingTool && stack.m_41776_() > 0;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        if (!hasCraftingRemainingItem(stack)) {
            return ItemStack.f_41583_;
        }

        // Each crafting use wears the drink down; it is used up once fully damaged
        ItemStack remaining = stack.m_41777_();
        // Example: with m_41776_ 4 and m_41773_ 3, the copy reaches 4 and an empty stack is
        // returned; from 2 it reaches 3, and that worn copy is returned.
        remaining.m_41721_(remaining.m_41773_() + 1);
        return remaining.m_41773_() >= remaining.m_41776_() ? ItemStack.f_41583_ : remaining;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Uses the same test as hasCraftingRemainingItem, so being damageable and being returned
        // from crafting always switch together.
        return craftingTool && stack.m_41776_() > 0;
    }
}
