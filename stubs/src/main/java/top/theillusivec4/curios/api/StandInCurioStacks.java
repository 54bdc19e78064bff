// Stand-in for Curios API (1.20.1): plain working replacement, not the real class.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/** Stand-in: the slots of one curio slot type; it is its own item handler. */
public class StandInCurioStacks implements ICurioStacksHandler, IDynamicStackHandler {
    private final List<ItemStack> stacks = new ArrayList<>();

    /**
     * Returns itself, so slot storage and stacks handler are one object. Curios keeps a separate
     * dynamic stack handler behind getStacks.
     */
    @Override
    public IDynamicStackHandler getStacks() {
        return this;
    }

    @Override
    public void grow(int amount) {
        for (int i = 0; i < amount; i++) stacks.add(ItemStack.f_41583_);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !stacks.get(slot).m_41619_()) return stack;
        ItemStack placed = stack.m_41777_();
        placed.m_41764_(1);
        ItemStack rest = stack.m_41777_();
        rest.m_41774_(1);
        if (!simulate) stacks.set(slot, placed);
        return rest;
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack current = stacks.get(slot);
        if (current.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack out = current.m_41777_();
        out.m_41764_(Math.min(amount, current.m_41613_()));
        if (!simulate) {
            ItemStack left = current.m_41777_();
            left.m_41774_(out.m_41613_());
            stacks.set(slot, left.m_41619_() ? ItemStack.f_41583_ : left);
        }
        return out;
    }

    public int getSlotLimit(int slot) {
        return 1;
    }

    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }
}
