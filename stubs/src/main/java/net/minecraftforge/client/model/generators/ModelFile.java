// Stand-in for Forge 47 (1.20.1): plain working replacement, not the real class.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

/** A model referred to by location (an existing file or one being generated). */
public abstract class ModelFile {
    private final ResourceLocation location;

    protected ModelFile(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    /** A model that already exists (checked when it is looked up). */
    public static class ExistingModelFile extends ModelFile {
        public ExistingModelFile(ResourceLocation location) {
            super(location);
        }
    }
}
