// Stand-in for Curios API (1.20.1): plain working replacement, not the real class.
package top.theillusivec4.curios.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/** Stand-in: an entity's curios slots, grouped by slot type id ("head", "ring"...). */
public class StandInCuriosInventory implements ICuriosItemHandler {
    private final Map<String, StandInCurioStacks> curios = new LinkedHashMap<>();

    @Override
    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
        return Optional.ofNullable(curios.get(identifier));
    }

    @Override
    public void growSlotType(String identifier, int amount) {
        curios.computeIfAbsent(identifier, id -> new StandInCurioStacks()).grow(amount);
    }

    @Override
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        StandInCurioStacks stacks = curios.get(identifier);
        if (stacks != null && index >= 0 && index < stacks.getSlots()) stacks.setStackInSlot(index, stack);
    }
}
