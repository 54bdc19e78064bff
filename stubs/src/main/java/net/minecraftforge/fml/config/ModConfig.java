// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import javax.annotation.Nullable;

import net.minecraftforge.common.ForgeConfigSpec;

/** One config file of a mod: its spec and its file name under the config folder. */
public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;
    @Nullable
    private Path fullPath;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    /** The file it was loaded from (null before loading). */
    @Nullable
    public Path getFullPath() {
        return fullPath;
    }

    /** Stand-in: loads the spec from configDir/fileName, writing defaults when the file is absent. */
    public void loadFrom(Path configDir) {
        fullPath = configDir.resolve(fileName);
        spec.load(fullPath);
    }
}
