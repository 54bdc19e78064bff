// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Collects entries of one mod for one registry; they are created and registered when its RegisterEvent fires. */
public class DeferredRegister<T> {
    private record Entry<T>(RegistryObject<T> object, Supplier<? extends T> supplier) {
    }

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final List<Entry<T>> entries = new ArrayList<>();
    private final List<RegistryObject<T>> objects = new ArrayList<>();
    private boolean attached;
    private boolean filled;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        return new DeferredRegister<>(registryKey, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (filled) throw new IllegalStateException("Cannot register " + name + " after " + registryKey.m_135782_() + " was filled");
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        if (objects.stream().anyMatch(o -> o.getId().equals(object.getId())))
            throw new IllegalArgumentException("Duplicate registration " + object.getId());
        entries.add(new Entry<>((RegistryObject<T>) object, supplier));
        objects.add((RegistryObject<T>) object);
        return object;
    }

    /** Listens on the mod bus for the RegisterEvent of this register's registry. */
    public void register(IEventBus bus) {
        if (attached) throw new IllegalStateException("DeferredRegister for " + registryKey.m_135782_() + " attached twice");
        attached = true;
        bus.register(new Object() {
            @SubscribeEvent
            public void onRegister(RegisterEvent event) {
                if (!event.getRegistryKey().equals(registryKey)) return;
                filled = true;
                for (Entry<T> entry : entries) {
                    // The stub stores the value in the RegistryObject inside the supplier, so it
                    // is set only when RegisterEvent.register runs that supplier. Forge instead
                    // registers the bare supplier and afterwards updates the RegistryObject from
                    // the filled registry.
                    event.register(registryKey, entry.object().getId(), () -> {
                        T value = entry.supplier().get();
                        entry.object().value = value;
                        return value;
                    });
                }
            }
        });
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableList(objects);
    }
}
