// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fml.config;

import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus when a config file has been loaded or reloaded. */
public abstract class ModConfigEvent extends Event {
    private final ModConfig config;

    protected ModConfigEvent(ModConfig config) {
        this.config = config;
    }

    public ModConfig getConfig() {
        return config;
    }

    public static class Loading extends ModConfigEvent {
        public Loading(ModConfig config) {
            super(config);
        }
    }

    public static class Reloading extends ModConfigEvent {
        public Reloading(ModConfig config) {
            super(config);
        }
    }
}
