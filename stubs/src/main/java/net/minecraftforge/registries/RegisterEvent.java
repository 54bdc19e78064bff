// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus once per registry; listeners add their entries to it. */
public class RegisterEvent extends Event {
    private final MappedRegistry<?> registry;

    public RegisterEvent(MappedRegistry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registry.m_123023_();
    }

    /** Registers the supplied value when key names the registry of this event; otherwise does nothing. */
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier) {
        if (key.equals(registry.m_123023_())) ((MappedRegistry<T>) registry).register(name, valueSupplier.get());
    }
}
