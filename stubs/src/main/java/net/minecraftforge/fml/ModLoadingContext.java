// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeModId = "minecraft";
    private final List<ModConfig> configs = new ArrayList<>();

    private ModLoadingContext() {
    }

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** fileName is relative to the config folder. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.add(new ModConfig(type, spec, activeModId, fileName));
    }

    /** Stand-in: the loader names the mod being constructed. */
    public void setActiveModId(String modId) {
        activeModId = modId;
    }

    /** Stand-in: the configs registered so far, for the loader to load. */
    public List<ModConfig> configs() {
        return Collections.unmodifiableList(configs);
    }
}
