// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** Writes data/<ns>/tags/<folder>/<path>.json ({"values": [...]}) for each tag addTags builds. */
public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput.PathProvider paths;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<ResourceLocation, List<String>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, String folder, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/" + folder);
        this.lookupProvider = lookupProvider;
    }

    /** addTags */
    protected abstract void m_6577_(HolderLookup.Provider provider);

    /** The values list of a tag, created empty on first use. */
    protected List<String> getOrCreateRawBuilder(TagKey<T> tag) {
        return builders.computeIfAbsent(tag.f_203868_(), id -> new ArrayList<>());
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenAccept(provider -> {
            builders.clear();
            m_6577_(provider);
            // Values are written unchecked, whereas Minecraft first checks that every required
            // entry exists in the lookup and fails on missing references.
            builders.forEach((id, values) -> {
                JsonObject json = new JsonObject();
                JsonArray array = new JsonArray();
                values.forEach(array::add);
                json.add("values", array);
                DataProvider.saveStable(output, json, paths.json(id));
            });
        });
    }

    /** Adds entries to one tag. */
    public static class TagAppender<T> {
        protected final List<String> values;

        protected TagAppender(List<String> values) {
            this.values = values;
        }
    }
}
