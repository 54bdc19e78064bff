// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.registries;

import java.util.Iterator;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A Forge view of one of the game's registries (the same entries). */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final MappedRegistry<V> registry;

    public ForgeRegistry(MappedRegistry<V> registry) {
        this.registry = registry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ResourceKey<Registry<V>> getRegistryKey() {
        return (ResourceKey<Registry<V>>) registry.m_123023_();
    }

    @Override
    public V getValue(ResourceLocation key) {
        return registry.m_7745_(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return registry.m_7981_(value);
    }

    @Override
    public Iterator<V> iterator() {
        return registry.iterator();
    }
}
