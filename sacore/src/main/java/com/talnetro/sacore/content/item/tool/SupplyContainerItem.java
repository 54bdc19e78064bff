/*
 * Defines a block item that stores up to capacity units of one contained item as charges kept in
 * the stack's durability. insert and extract move charges in and out, capped by free space and by
 * m_41459_ of the contained item. The two click overrides use them so that a secondary click
 * either fills the container from a matching slot or carried stack, or empties it into an empty
 * one. Used as a crafting ingredient, the container loses one charge. Charges are clamped at every
 * write.
 */
package com.talnetro.sacore.content.item.tool;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class SupplyContainerItem extends BlockItem {
    private final Supplier<? extends Item> containedItem;
    private final int capacity;

    public SupplyContainerItem(Block block, Properties properties, Supplier<? extends Item> containedItem, int capacity) {
        // Capacity is passed to m_41503_, so charges are measured against it. The capacity check
        // below runs only after this call.
        super(block, properties.m_41487_(1).m_41503_(capacity));
        if (capacity <= 0) {
            throw new IllegalArgumentException("Supply container capacity must be greater than zero");
        }
        this.containedItem = containedItem;
        this.capacity = capacity;
    }

    public Item getContainedItem() {
        return containedItem.get();
    }

    public int getCapacity() {
        return capacity;
    }

    // Charges are stored as the remaining durability of the stack.
    public int getCharges(ItemStack stack) {
        // For example, capacity 64 with m_41773_ at 10 gives 54 charges, and any result outside
        // 0..capacity is clamped.
        return Mth.m_14045_(capacity - stack.m_41773_(), 0, capacity);
    }

    public int getFreeSpace(ItemStack stack) {
        return Math.max(0, capacity - getCharges(stack));
    }

    /**
     * Because this method is static, it bounds by the stack's own m_41776_ instead of capacity.
     * For example, a max of 64 with 70 charges clamps to 64 and stores 0 through m_41721_.
     */
    public static void setCharges(ItemStack stack, int charges) {
        int maxCharges = stack.m_41776_();
        int clampedCharges = Mth.m_14045_(charges, 0, maxCharges);
        stack.m_41721_(maxCharges - clampedCharges);
    }

    public static ItemStack withCharges(ItemStack stack, int charges) {
        // setCharges acts on the object returned by m_41777_, not on the argument.
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(1);
        setCharges(copy, charges);
        return copy;
    }

    /**
     * A container used as a crafting ingredient stays in the grid with one charge less.
     */
    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        // At zero charges the remainder stays at zero, because setCharges clamps -1 to 0.
        return consumeOneCharge(stack);
    }

    public static ItemStack consumeOneCharge(ItemStack stack) {
        int currentCharges = Math.max(0, stack.m_41776_() - stack.m_41773_());
        return withCharges(stack, currentCharges - 1);
    }

    public static ItemStack refill(ItemStack stack, int amount) {
        int currentCharges = Math.max(0, stack.m_41776_() - stack.m_41773_());
        // Negative amounts count as zero, and overfilling clamps at the max. For example, 60 of 64
        // plus 10 yields 64.
        return withCharges(stack, currentCharges + Math.max(0, amount));
    }

    public int insert(ItemStack container, int amount) {
        // Returns the amount actually taken so the caller reduces its source by exactly that. For
        // example, capacity 64 with 60 stored and 10 offered moves 4.
        int moved = Math.min(Math.max(0, amount), getFreeSpace(container));
        if (moved > 0) {
            setCharges(container, getCharges(container) + moved);
        }
        return moved;
    }

    public ItemStack extractOne(ItemStack container) {
        return extract(container, 1);
    }

    public ItemStack extract(ItemStack container, int amount) {
        int stored = getCharges(container);
        int moved = Math.min(Math.max(0, amount), stored);
        // Output is also capped by the contained item's m_41459_, so one call can leave charges
        // behind.
        moved = Math.min(moved, getContainedItem().m_41459_());
        if (moved <= 0) {
            return ItemStack.f_41583_;
        }

        // Charges drop before the result is built, and a zero move returns f_41583_ without
        // touching the container.
        setCharges(container, stored - moved);
        return new ItemStack(getContainedItem(), moved);
    }

    @Override
    public boolean m_142207_(ItemStack container, Slot slot, ClickAction action, Player player) {
        // Only a secondary click, with a container of count 1, on a slot passing m_150651_ is
        // handled. Anything else returns false.
        if (action != ClickAction.SECONDARY || container.m_41613_() != 1 || !slot.m_150651_(player)) {
            return false;
        }

        ItemStack target = slot.m_7993_();
        // A matching slot item is absorbed as far as free space allows, and that slot is reduced
        // by the moved count.
        if (target.m_150930_(getContainedItem())) {
            int wanted = target.m_41613_();
            int moved = insert(container, wanted);
            if (moved <= 0) {
                return false;
            }

            target.m_41774_(moved);
            slot.m_6654_();
            return true;
        }

        if (target.m_41619_() && getCharges(container) > 0) {
            int wanted = Math.min(getCharges(container), getContainedItem().m_41459_());
            ItemStack preview = new ItemStack(getContainedItem(), wanted);
            // The preview is tested first, so charges are removed only when the slot accepts the
            // items.
            if (!slot.m_5857_(preview)) {
                return false;
            }

            slot.m_5852_(extract(container, wanted));
            return true;
        }

        return false;
    }

    @Override
    public boolean m_142305_(ItemStack container, ItemStack carried, Slot slot, ClickAction action, Player player, SlotAccess carriedAccess) {
        // Same checks as the slot-click handler, applied to the stack carried on the cursor.
        if (action != ClickAction.SECONDARY || container.m_41613_() != 1 || !slot.m_150651_(player)) {
            return false;
        }

        if (carried.m_150930_(getContainedItem())) {
            int wanted = carried.m_41613_();
            int moved = insert(container, wanted);
            if (moved <= 0) {
                return false;
            }

            carried.m_41774_(moved);
            slot.m_6654_();
            return true;
        }

        // An empty cursor receives the extracted stack through carriedAccess, with no slot
        // acceptance check.
        if (carried.m_41619_() && getCharges(container) > 0) {
            int wanted = Math.min(getCharges(container), getContainedItem().m_41459_());
            carriedAccess.m_142104_(extract(container, wanted));
            slot.m_6654_();
            return true;
        }

        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Adds the contained item's name in gray, then stored charges over capacity in dark gray.
        tooltip.add(Component.m_237110_(
                "tooltip.sa_core.supply_container.contains",
                new ItemStack(containedItem.get()).m_41786_())
            .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_(
                "tooltip.sa_core.supply_container.stored",
                getCharges(stack),
                capacity)
            .m_130940_(ChatFormatting.DARK_GRAY));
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
    public boolean m_6832_(ItemStack stack, ItemStack repairCandidate) {
        return false;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Stays true because charges depend on durability, as noted at getCharges.
        return true;
    }
}
