// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.StandInLauncher;

/**
 * A named tag of one registry. Membership is read from data/&lt;ns&gt;/tags/&lt;folder&gt;/&lt;path&gt;.json on the
 * classpath and in the data-pack folder (as &lt;dir&gt;/data/... or &lt;dir&gt;/&lt;pack&gt;/data/...), each time it is asked.
 */
public final class TagKey<T> {
    private final String folder;
    private final ResourceLocation location;

    TagKey(String folder, ResourceLocation location) { this.folder = folder; this.location = location; }

    public ResourceLocation f_203868_() { return location; }


    /** Tells whether the registry entry with this id is in the tag (tag references resolved). */
    public boolean contains(ResourceLocation id) { return members().contains(id); }

    /** Ids of every entry in the tag, nested tags resolved. */
    public Set<ResourceLocation> members() {
        // Members are worked out again on every call, so edits to tag files show at once, whereas
        // the game only picks up tag changes when data packs reload.
        Set<ResourceLocation> out = new LinkedHashSet<>();
        collect(location, out, new HashSet<>());
        return out;
    }

    private void collect(ResourceLocation tag, Set<ResourceLocation> out, Set<ResourceLocation> seen) {
        if (!seen.add(tag)) return;
        for (JsonObject file : files(tag)) {
            if (file.has("replace") && file.get("replace").getAsBoolean()) out.clear();
            for (JsonElement e : file.getAsJsonArray("values")) {
                String ref = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                if (ref.startsWith("#")) collect(new ResourceLocation(ref.substring(1)), out, seen);
                else out.add(new ResourceLocation(ref));
            }
        }
    }

    /**
     * Reading tag files here exists only in this stub: the game's TagKey is just a registry key
     * plus id, and membership comes from tags bound to registry entries when data loads.
     */
    private List<JsonObject> files(ResourceLocation tag) {
        String rel = "data/" + tag.m_135827_() + "/tags/" + folder + "/" + tag.m_135815_() + ".json";
        List<JsonObject> found = new ArrayList<>();
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = TagKey.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources(rel);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) { found.add(parse(new InputStreamReader(in, StandardCharsets.UTF_8))); }
            }
            Path dir = StandInLauncher.dataPackDir();
            if (dir != null && Files.isDirectory(dir)) {
                addFile(found, dir.resolve(rel));
                try (DirectoryStream<Path> packs = Files.newDirectoryStream(dir, Files::isDirectory)) {
                    for (Path pack : packs) addFile(found, pack.resolve(rel));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not read tag " + tag, e);
        }
        return found;
    }

    private static void addFile(List<JsonObject> found, Path file) throws IOException {
        if (Files.isRegularFile(file)) try (Reader r = Files.newBufferedReader(file)) { found.add(parse(r)); }
    }

    private static JsonObject parse(Reader r) { return JsonParser.parseReader(r).getAsJsonObject(); }

    @Override public boolean equals(Object o) { return o instanceof TagKey<?> k && k.folder.equals(folder) && k.location.equals(location); }
    @Override public int hashCode() { return folder.hashCode() * 31 + location.hashCode(); }
    @Override public String toString() { return "TagKey[" + folder + " / " + location + "]"; }
}
