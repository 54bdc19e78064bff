/*
 * Registers three menu types in one deferred register under "sa_core". Each entry's supplier runs
 * only when the register fires, and wraps a constructor that takes a buffer, so the menu can be
 * opened with extra data.
 */
package com.talnetro.sacore.registry;

import com.talnetro.sacore.content.menu.GeneratorManualMenu;
import com.talnetro.sacore.content.menu.GeneratorMenu;
import com.talnetro.sacore.content.menu.RecyclerMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Menu types under "sa_core". Each is built from the menu's client constructor, which reads the
 * extra data the server wrote when opening it.
 */
public class ModMenus {
    /**
     * No entry resolves until this register is attached to the mod event bus; calling get() on a
     * RegistryObject before that throws.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "sa_core");

    /**
     * Each id becomes the path of the key, for example "recycler_menu" gives
     * sa_core:recycler_menu.
     */
    public static final RegistryObject<MenuType<RecyclerMenu>> RECYCLER_MENU =
            MENUS.register("recycler_menu", () -> IForgeMenuType.create(RecyclerMenu::new));
    public static final RegistryObject<MenuType<GeneratorMenu>> GENERATOR_MENU =
            MENUS.register("generator_menu", () -> IForgeMenuType.create(GeneratorMenu::new));
    public static final RegistryObject<MenuType<GeneratorManualMenu>> GENERATOR_MANUAL_MENU =
            MENUS.register("generator_manual_menu", () -> IForgeMenuType.create(GeneratorManualMenu::new));
}
