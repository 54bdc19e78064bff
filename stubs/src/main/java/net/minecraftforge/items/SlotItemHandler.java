// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A menu slot backed by one slot of an item handler. */
public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int handlerIndex;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(new SimpleContainer(0), index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.handlerIndex = index;
    }

    /** mayPlace */
    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(handlerIndex, stack);
    }

    /** getItem */
    @Override
    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(handlerIndex);
    }

    /** set */
    @Override
    public void m_5852_(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(handlerIndex, stack);
        m_6654_();
    }

    /** setChanged: the handler tracks its own changes */
    @Override
    public void m_6654_() {
    }

    /** getMaxStackSize */
    @Override
    public int m_6641_() {
        return itemHandler.getSlotLimit(handlerIndex);
    }

    /** getMaxStackSize(stack) */
    @Override
    public int m_5866_(ItemStack stack) {
        return Math.min(stack.m_41741_(), itemHandler.getSlotLimit(handlerIndex));
    }

    /** mayPickup */
    @Override
    public boolean m_8010_(Player player) {
        return !itemHandler.extractItem(handlerIndex, 1, true).m_41619_();
    }

    /** remove */
    @Override
    public ItemStack m_6201_(int amount) {
        return itemHandler.extractItem(handlerIndex, amount, false);
    }
}
