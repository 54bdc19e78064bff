// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

/** A menu kind: makes the client-side menu from a container id and the player's inventory. */
public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        this.constructor = constructor;
    }

    /** Forge: the client copy built from the opening extra data when the supplier takes it. */
    @Override
    public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        if (constructor instanceof IContainerFactory<T> factory) return factory.create(containerId, inventory, extraData);
        return constructor.m_39994_(containerId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int containerId, Inventory inventory);
    }
}
