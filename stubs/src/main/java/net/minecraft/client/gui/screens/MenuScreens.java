// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** The screen factory registered for each menu type. */
public class MenuScreens {
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U m_96214_(T menu, Inventory inventory, Component title);
    }

    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }

    /** Stand-in for the client opening a menu: makes its screen with the local player's inventory, sets it as the player's open menu and shows it; null when no screen is registered. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen openScreenStandIn(M menu, Component title) {
        ScreenConstructor<M, ?> factory = (ScreenConstructor<M, ?>) SCREENS.get(menu.m_6772_());
        if (factory == null) return null;
        Minecraft minecraft = Minecraft.m_91087_();
        Screen screen = factory.m_96214_(menu, minecraft.f_91074_.m_150109_(), title);
        minecraft.f_91074_.f_36096_ = menu;
        minecraft.m_91152_(screen);
        return screen;
    }
}
