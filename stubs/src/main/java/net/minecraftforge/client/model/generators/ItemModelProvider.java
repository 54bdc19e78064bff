// Stand-in for Forge 47 (1.20.1): plain working replacement, not the real class.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Writes assets/<modid>/models/item/<name>.json for each model registerModels builds. */
public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput output;
    protected final String modid;
    protected final ExistingFileHelper existingFileHelper;
    private final Map<ResourceLocation, ItemModelBuilder> builders = new LinkedHashMap<>();

    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    /** The builder for a model name ("x" -> <modid>:item/x); the same name gives the same builder. */
    public ItemModelBuilder getBuilder(String path) {
        ResourceLocation loc = path.contains(":") ? new ResourceLocation(path) : new ResourceLocation(modid, path);
        if (!loc.m_135815_().contains("/")) loc = new ResourceLocation(loc.m_135827_(), "item/" + loc.m_135815_());
        ResourceLocation key = loc;
        return builders.computeIfAbsent(key, k -> {
            existingFileHelper.trackGenerated(k, "models", ".json");
            return new ItemModelBuilder(k, existingFileHelper);
        });
    }

    /** A model file that must already exist. */
    public ModelFile.ExistingModelFile getExistingFile(ResourceLocation path) {
        if (!existingFileHelper.exists(path, "models", ".json")) throw new IllegalStateException("Model " + path + " does not exist");
        return new ModelFile.ExistingModelFile(path);
    }

    public ItemModelBuilder withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(getExistingFile(parent));
    }

    public ResourceLocation modLoc(String path) {
        return new ResourceLocation(modid, path);
    }

    public ResourceLocation mcLoc(String path) {
        return new ResourceLocation(path);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        builders.clear();
        registerModels();
        PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        builders.forEach((loc, builder) -> DataProvider.saveStable(cache, builder.toJson(), paths.json(loc)));
        // Returns a future that is already complete; Forge's provider returns one that combines
        // each saveStable future with CompletableFuture.allOf.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Item Models: " + modid;
    }
}
