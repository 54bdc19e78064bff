// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fml.config;

import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus when a config file has been loaded or reloaded. */
public abstract class ModConfigEvent extends Event {
    public static class Loading extends ModConfigEvent {
        public Loading() {
        }
    }

    public static class Reloading extends ModConfigEvent {
        public Reloading() {
        }
    }
}
