/*
 * Drink that uses the DRINK animation and a use duration of 32, and always leaves an empty water
 * bottle. The bottle comes back both after drinking and as the crafting remainder. A drink built
 * as dirty can, on finishing, give the drinker a MobEffectInstance lasting 200 at amplifier 0.
 */
package com.talnetro.sacore.content.item.custom;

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
    /**
     * Fixed at construction; this is the only thing that decides whether onConsumed can apply the
     * effect.
     */
    private final boolean dirty;

    public DrinkItem(Properties properties, boolean dirty) {
        super(properties, UseAnim.DRINK, 32);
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
    protected void onConsumed(ItemStack stack, Level level, LivingEntity entity) {
        // The random draw from level.f_46441_ must fall below 0.35F; a clean drink skips the draw
        // entirely because && short-circuits.
        if (dirty && level.f_46441_.m_188501_() < 0.35F) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 0));
        }
    }

    @Override
    protected ItemStack getRemainderItem(ItemStack stack, Player player) {
        // A new ItemStack is built on each call, so every finished drink gets its own bottle.
        return new ItemStack(ModItems.WATER_BOTTLE_EMPTY.get());
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        // Always true, to pair with getCraftingRemainingItem, which likewise builds a fresh empty
        // bottle on each call.
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return new ItemStack(ModItems.WATER_BOTTLE_EMPTY.get());
    }
}
