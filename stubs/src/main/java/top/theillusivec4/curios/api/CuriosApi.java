// Stand-in for Curios API (1.20.1): plain working replacement, not the real class.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/** Entry point of the Curios API: each player has a curios inventory (other entities have none). */
public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {
    }

    public static synchronized Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (!(entity instanceof Player)) return Optional.empty();
        return Optional.of(INVENTORIES.computeIfAbsent(entity, e -> new StandInCuriosInventory()));
    }
}
