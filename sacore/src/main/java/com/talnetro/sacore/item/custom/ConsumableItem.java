/*
 * Base for items held in use for a fixed number of ticks with a fixed animation, both set by the
 * subclass through the constructor. m_7203_ starts the use with m_6672_. m_5922_ later runs the
 * subclass's onConsumed hook only when level.f_46443_ is false, then takes one item from a
 * player's stack and hands over whatever getRemainderItem returns.
 */
package com.talnetro.sacore.item.custom;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public abstract class ConsumableItem extends Item {

    private final UseAnim animation;
    private final int useDuration;

    protected ConsumableItem(Properties pProperties, UseAnim animation, int useDuration) {
        super(pProperties);
        this.animation = animation;
        this.useDuration = useDuration;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return this.animation;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return this.useDuration;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (!level.f_46443_) {
            onConsumed(stack, level, livingEntity);
        }

        // Entities that are not players, and players whose m_150110_().f_35937_ is true, keep the
        // stack unchanged and get no remainder.
        if (livingEntity instanceof Player player && !player.m_150110_().f_35937_) {
            stack.m_41774_(1);

            ItemStack remainder = getRemainderItem(stack, player);
            if (!remainder.m_41619_()) {
                // When the last item was used, the remainder takes its place: a stack of 1 becomes
                // the remainder. With 3, the stack drops to 2 and the remainder goes into the
                // inventory, or to m_36176_ when m_36054_ fails.
                if (stack.m_41619_()) {
                    return remainder;
                }

                if (!player.m_150109_().m_36054_(remainder)) {
                    player.m_36176_(remainder, false);
                }
            }
        }

        return stack;
    }

    protected abstract void onConsumed(ItemStack stack, Level level, LivingEntity livingEntity);

    protected ItemStack getRemainderItem(ItemStack stack, Player player) {
        return ItemStack.f_41583_;
    }
}
