// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /** Throws until the entry's registry has been filled by its RegisterEvent. */
    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + id + "]";
    }
}
