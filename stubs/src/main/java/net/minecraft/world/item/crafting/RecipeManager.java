// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.StandInLauncher;

/**
 * All loaded recipes. Reads data/<ns>/recipes/**.json from every classpath "data" root, then from the
 * data-pack folder (a later file replaces an earlier one with the same id), through the serializer
 * registered under each file's "type".
 */
public class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
    private static final RecipeManager SHARED = new RecipeManager();

    private Map<ResourceLocation, Recipe<?>> recipes;
    /** Stand-in: one line per recipe file that failed to load ("id: reason"). */
    public final List<String> loadErrors = new ArrayList<>();

    /** Stand-in: the one recipe manager of the combined client+server; every Level hands out this one. */
    public static RecipeManager shared() {
        return SHARED;
    }

    /** Stand-in: (re)reads every recipe file, as the server does when it loads its data packs. */
    public synchronized void reload() {
        Map<ResourceLocation, JsonObject> files = new TreeMap<>();
        loadErrors.clear();
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources("data");
            for (URL url : Collections.list(roots)) readRoot(url.toURI(), files);
            Path packs = StandInLauncher.dataPackDir();
            if (Files.isDirectory(packs.resolve("data"))) readDataDir(packs.resolve("data"), files);
            if (Files.isDirectory(packs)) {
                try (Stream<Path> list = Files.list(packs)) {
                    for (Path pack : list.sorted().toList())
                        if (Files.isDirectory(pack.resolve("data"))) readDataDir(pack.resolve("data"), files);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("Could not list recipe roots", e);
        }
        Map<ResourceLocation, Recipe<?>> loaded = new TreeMap<>();
        files.forEach((id, json) -> {
            try {
                // Forge skips a recipe whose "conditions" are not met before it reads the type;
                // this stub ignores that field and loads every file.
                ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.m_6612_(type)
                        .orElseThrow(() -> new IllegalArgumentException("Invalid or unsupported recipe type '" + type + "'"));
                Recipe<?> recipe = serializer.m_6729_(id, json);
                if (recipe != null) loaded.put(id, recipe);
            } catch (RuntimeException e) {
                loadErrors.add(id + ": " + e.getMessage());
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        });
        recipes = loaded;
        LOGGER.info("Loaded {} recipes", loaded.size());
    }

    private static void readRoot(URI uri, Map<ResourceLocation, JsonObject> files) throws IOException {
        if ("jar".equals(uri.getScheme())) {
            FileSystem fs;
            try {
                fs = FileSystems.newFileSystem(uri, Map.of());
            } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                fs = FileSystems.getFileSystem(uri);
            }
            readDataDir(fs.provider().getPath(uri), files);
        } else {
            readDataDir(Path.of(uri), files);
        }
    }

    /** Reads <data>/<namespace>/recipes/**.json into files. */
    private static void readDataDir(Path data, Map<ResourceLocation, JsonObject> files) throws IOException {
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path ns : namespaces.toList()) {
                Path dir = ns.resolve("recipes");
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> walk = Files.walk(dir)) {
                    for (Path file : walk.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                        String rel = dir.relativize(file).toString().replace('\\', '/');
                        String namespace = ns.getFileName().toString().replace("/", "");
                        ResourceLocation id = new ResourceLocation(namespace, rel.substring(0, rel.length() - 5));
                        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                            files.put(id, JsonParser.parseReader(reader).getAsJsonObject());
                        }
                    }
                }
            }
        }
    }

    private synchronized Map<ResourceLocation, Recipe<?>> recipes() {
        // This stub loads on the first lookup; vanilla's manager starts empty and finds no recipe
        // until data packs have been loaded.
        if (recipes == null) reload();
        return recipes;
    }

    /** getAllRecipesFor */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> out = new ArrayList<>();
        for (Recipe<?> r : recipes().values()) if (r.m_6671_() == type) out.add((T) r);
        return out;
    }

    /** getRecipeFor: the first recipe of the type that matches the container */
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (T recipe : m_44013_(type)) if (recipe.m_5818_(container, level)) return Optional.of(recipe);
        return Optional.empty();
    }

    /** byKey */
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(recipes().get(id));
    }
}
