// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.event.furnace;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Asks the burn time (ticks) of a fuel stack; setBurnTime answers it and cancels the event. */
@Cancelable
public class FurnaceFuelBurnTimeEvent extends Event {
    private final ItemStack itemStack;
    private int burnTime;

    public FurnaceFuelBurnTimeEvent(ItemStack itemStack, int burnTime) {
        this.itemStack = itemStack;
        this.burnTime = burnTime;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setBurnTime(int burnTime) {
        if (burnTime >= 0) {
            this.burnTime = burnTime;
            setCanceled(true);
        }
    }

    public int getBurnTime() {
        return burnTime;
    }
}
