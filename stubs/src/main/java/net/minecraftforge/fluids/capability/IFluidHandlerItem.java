// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

/** A fluid handler held by an item; filling or draining may turn it into another item. */
public interface IFluidHandlerItem extends IFluidHandler {
    ItemStack getContainer();
}
