// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** The renderer providers registered per entity type. */
public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** A new renderer from the provider registered for the type, or null when none is. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> create(EntityType<T> type) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(type);
        return provider == null ? null : provider.m_174009_(new EntityRendererProvider.Context());
    }
}
