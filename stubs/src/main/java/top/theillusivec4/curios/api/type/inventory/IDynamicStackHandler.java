// Stand-in for Curios API (1.20.1): plain working replacement, not the real class.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraftforge.items.IItemHandlerModifiable;

/** An item handler whose slot count can grow. */
public interface IDynamicStackHandler extends IItemHandlerModifiable {
    void grow(int amount);
}
