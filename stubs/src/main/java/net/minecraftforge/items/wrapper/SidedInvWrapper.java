// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.items.wrapper;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/** The slots a WorldlyContainer exposes on one face, as an item handler (what hoppers and pipes use). */
public class SidedInvWrapper implements IItemHandlerModifiable {
    protected final WorldlyContainer inv;
    @Nullable
    protected final Direction side;

    /**
     * Forge also gives this class a static create method that returns one LazyOptional wrapper per
     * requested side; this stub offers only the constructor, so each side's wrapper has to be
     * built by hand.
     */
    public SidedInvWrapper(WorldlyContainer inv, @Nullable Direction side) {
        this.inv = inv;
        this.side = side;
    }

    private int[] slots() {
        return inv.m_7071_(side);
    }

    @Override
    public int getSlots() {
        return slots().length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        int[] slots = slots();
        return slot < 0 || slot >= slots.length ? ItemStack.f_41583_ : inv.m_8020_(slots[slot]);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        int[] slots = slots();
        if (slot < 0 || slot >= slots.length) return stack;
        int target = slots[slot];
        if (!inv.m_7013_(target, stack) || !inv.m_7155_(target, stack, side)) return stack;
        ItemStack existing = inv.m_8020_(target);
        int limit = Math.min(stack.m_41741_(), inv.m_6893_());
        if (!existing.m_41619_()) {
            if (!ItemStack.m_150942_(stack, existing)) return stack;
            limit -= existing.m_41613_();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(existing.m_41613_() + moved);
            inv.m_6836_(target, placed);
            inv.m_6596_();
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest.m_41613_() > 0 ? rest : ItemStack.f_41583_;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) return ItemStack.f_41583_;
        int[] slots = slots();
        if (slot < 0 || slot >= slots.length) return ItemStack.f_41583_;
        int target = slots[slot];
        ItemStack existing = inv.m_8020_(target);
        if (existing.m_41619_() || !inv.m_7157_(target, existing, side)) return ItemStack.f_41583_;
        int taken = Math.min(amount, existing.m_41613_());
        ItemStack result = existing.m_41777_();
        result.m_41764_(taken);
        if (!simulate) {
            inv.m_7407_(target, taken);
            inv.m_6596_();
        }
        return result;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        int[] slots = slots();
        if (slot >= 0 && slot < slots.length) {
            inv.m_6836_(slots[slot], stack);
            inv.m_6596_();
        }
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.m_6893_();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        int[] slots = slots();
        return slot >= 0 && slot < slots.length && inv.m_7013_(slots[slot], stack) && inv.m_7155_(slots[slot], stack, side);
    }
}
