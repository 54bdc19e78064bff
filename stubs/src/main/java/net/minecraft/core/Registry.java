// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    /** key: this registry's own key */
    ResourceKey<? extends Registry<T>> m_123023_();

    /** get by id (null, or the default entry of a defaulted registry, when absent) */
    @Nullable
    T m_7745_(@Nullable ResourceLocation id);

    /** getKey of a value (null, or the default id of a defaulted registry, when absent) */
    @Nullable
    ResourceLocation m_7981_(T value);

    /** getOptional by id */
    Optional<T> m_6612_(@Nullable ResourceLocation id);

    /** containsKey */
    boolean m_7804_(ResourceLocation id);

    /** keySet */
    Set<ResourceLocation> m_6566_();
}
