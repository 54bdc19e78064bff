// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    /** The client leaves the world. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
