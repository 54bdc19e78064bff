/*
 * Base for items that are used over a fixed time and then finish. The constructor stores an
 * animation and a duration, which m_6164_ and m_8105_ return. m_7203_ starts the use. m_5922_
 * finishes it: it runs onConsumed on one side only, then, for a player whose f_35937_ flag is
 * false, removes one item and hands back any remainder from getRemainderItem.
 */
package com.talnetro.sacore.content.item.custom;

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

    protected ConsumableItem(Properties properties, UseAnim animation, int useDuration) {
        super(properties);
        this.animation = animation;
        this.useDuration = useDuration;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return animation;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return useDuration;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        // Returns the same held stack that the use was started on, so m_5922_ later receives that
        // stack.
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_) {
            onConsumed(stack, level, entity);
        }

        if (entity instanceof Player player) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
                // This is asked for after the shrink, so an override sees the reduced stack.
                ItemStack remainder = getRemainderItem(stack, player);

                if (!remainder.m_41619_()) {
                    // When the last item was used up, the remainder becomes the returned result in
                    // place of the emptied stack.
                    if (stack.m_41619_()) {
                        return remainder;
                    }

                    // Items are still left, so the remainder goes to the inventory, and it is
                    // dropped with m_36176_ only when m_36054_ returns false.
                    if (!player.m_150109_().m_36054_(remainder)) {
                        player.m_36176_(remainder, false);
                    }
                }
            }
        }

        return stack;
    }

    /**
     * Runs only when level.f_46443_ is false, and before the stack is shrunk.
     */
    protected abstract void onConsumed(ItemStack stack, Level level, LivingEntity entity);

    protected ItemStack getRemainderItem(ItemStack stack, Player player) {
        return ItemStack.f_41583_;
    }
}
