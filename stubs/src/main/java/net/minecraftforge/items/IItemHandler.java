// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/** Slots of items that machines, hoppers and pipes insert into and extract from. */
public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** Returns the remainder that did not fit (the whole stack if nothing fit). */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Returns what was (or, simulating, would be) taken out. */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
