/*
 * A container item whose charge count is m_41776_ minus m_41773_ on the stack; its tooltip names
 * the item it holds. Each crafting use returns the container with one charge fewer. withCharges is
 * the only place that writes the count, and it clamps it; consumeOneCharge and refill both go
 * through it. Enchanting and repairing are refused.
 */
package com.talnetro.sacore.item.tool;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SupplyContainerItem extends Item {
    /**
     * Read through the supplier at each call and never kept as an Item.
     */
    private final Supplier<? extends Item> containedItem;

    public SupplyContainerItem(Properties properties, Supplier<? extends Item> containedItem) {
        super(properties);
        this.containedItem = containedItem;
    }

    public Item getContainedItem() {
        return containedItem.get();
    }

    public int getCharges(ItemStack stack) {
        // Clamped at 0, so a stack whose m_41773_ is above m_41776_ shows no negative charges.
        return Math.max(0, stack.m_41776_() - stack.m_41773_());
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        // At zero charges this still returns the container, with 0 charges, because withCharges
        // clamps the count instead of emptying the stack.
        return consumeOneCharge(stack);
    }

    // Charges are stored as remaining durability (max damage minus damage)
    public static ItemStack withCharges(ItemStack stack, int charges) {
        ItemStack copy = stack.m_41777_();
        // The result is always a single item, whatever count the input had.
        copy.m_41764_(1);
        int maxCharges = copy.m_41776_();
        // Example: with a maximum of 10, asking for 12 gives 10 charges and m_41773_ 0; asking for
        // -1 gives 0 charges and m_41773_ 10.
        int clampedCharges = Mth.m_14045_(charges, 0, maxCharges);
        copy.m_41721_(maxCharges - clampedCharges);
        return copy;
    }

    public static ItemStack consumeOneCharge(ItemStack stack) {
        int currentCharges = Math.max(0, stack.m_41776_() - stack.m_41773_());
        return withCharges(stack, currentCharges - 1);
    }

    public static ItemStack refill(ItemStack stack, int amount) {
        int currentCharges = Math.max(0, stack.m_41776_() - stack.m_41773_());
        // A negative amount counts as 0, so refill never lowers the charges; for example, 3
        // charges out of 10 plus 9 clamps to 10.
        return withCharges(stack, currentCharges + Math.max(0, amount));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag tooltipFlag) {
        // A fresh one-item stack of the contained item gives the display name used as the first
        // translation argument.
        tooltip.add(Component.m_237110_("tooltip.sa_core.supply_container.contains", new ItemStack(containedItem.get()).m_41786_()).m_130940_(ChatFormatting.GRAY));
        // The arguments are the current charges, then m_41776_ as the maximum.
        tooltip.add(Component.m_237110_("tooltip.sa_core.supply_container.charges", getCharges(stack), stack.m_41776_()).m_130940_(ChatFormatting.DARK_GRAY));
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
    public boolean m_6832_(ItemStack repairTool, ItemStack repairStack) {
        return false;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return true;
    }
}
