// Stand-in for Curios API (1.20.1): plain working replacement, not the real class.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/** An entity's curios inventory: slot types by id. */
public interface ICuriosItemHandler {
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);

    /** Adds slots to a slot type, creating the type when the entity has none of it yet. */
    void growSlotType(String identifier, int amount);

    void setEquippedCurio(String identifier, int index, ItemStack stack);
}
