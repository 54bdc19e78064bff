// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /** Returns true if the event was canceled. */
    boolean post(Event event);
}
