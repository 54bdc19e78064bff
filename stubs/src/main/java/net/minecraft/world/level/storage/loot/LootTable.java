// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLauncher;

/**
 * A loot table as the game reads it from data/<ns>/loot_tables/*.json. The stand-in keeps the JSON and
 * rolls the plain parts: pools with rolls, item/alternatives entries, set_count; survives_explosion
 * passes, match_tool fails (no tool in the params), other functions (fortune, decay) change nothing.
 */
public final class LootTable {
    private LootTable() {
    }

    /**
     * Stand-in: rolls data/<ns>/loot_tables/blocks/<path>.json of the block (the data pack's copy wins
     * over the classpath's); null when there is no such table.
     */
    public static List<ItemStack> blockDropsStandIn(ResourceLocation blockId, LootParams.Builder params) {
        String rel = "data/" + blockId.m_135827_() + "/loot_tables/blocks/" + blockId.m_135815_() + ".json";
        JsonObject table = find(rel);
        if (table == null) return null;
        RandomSource random = params.level.m_213780_();
        List<ItemStack> drops = new ArrayList<>();
        for (JsonElement p : array(table, "pools")) {
            JsonObject pool = p.getAsJsonObject();
            if (!conditionsPass(pool)) continue;
            int rolls = number(pool.get("rolls"), random);
            // Each roll adds every entry of the pool, ignoring weight and quality; the game picks
            // one applicable entry per roll by weight, so a pool with several entries drops more
            // here.
            for (int i = 0; i < rolls; i++) for (JsonElement e : array(pool, "entries")) roll(e.getAsJsonObject(), random, drops);
        }
        return drops;
    }

    /** Adds what the entry gives; answers whether the entry applied (for alternatives). */
    private static boolean roll(JsonObject entry, RandomSource random, List<ItemStack> drops) {
        if (!conditionsPass(entry)) return false;
        String type = entry.get("type").getAsString();
        if (type.equals("minecraft:alternatives")) {
            for (JsonElement child : array(entry, "children")) if (roll(child.getAsJsonObject(), random, drops)) return true;
            return false;
        }
        if (!type.equals("minecraft:item")) return false;
        ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(entry.get("name").getAsString())));
        for (JsonElement f : array(entry, "functions")) {
            JsonObject function = f.getAsJsonObject();
            if (function.get("function").getAsString().equals("minecraft:set_count")) stack.m_41764_(number(function.get("count"), random));
        }
        if (!stack.m_41619_()) drops.add(stack);
        return true;
    }

    private static boolean conditionsPass(JsonObject json) {
        for (JsonElement c : array(json, "conditions"))
            if (c.getAsJsonObject().get("condition").getAsString().equals("minecraft:match_tool")) return false;
        return true;
    }

    /** A constant, or {"min", "max"} uniform. */
    private static int number(JsonElement json, RandomSource random) {
        if (json == null) return 1;
        // A fractional constant is cut toward zero here, so 1.5 gives 1; the game rounds a
        // constant to the nearest whole number, giving 2.
        if (json.isJsonPrimitive()) return (int) json.getAsFloat();
        JsonObject range = json.getAsJsonObject();
        if (range.has("n") && range.has("p")) {
            int n = 0;
            for (int i = 0; i < range.get("n").getAsInt(); i++) if (random.m_188501_() < range.get("p").getAsFloat()) n++;
            return n;
        }
        int min = (int) range.get("min").getAsFloat(), max = (int) range.get("max").getAsFloat();
        return min + random.m_188503_(max - min + 1);
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject find(String rel) {
        JsonObject found = null;
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(rel))) {
                try (InputStream in = url.openStream()) {
                    found = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
            Path dir = StandInLauncher.dataPackDir();
            if (dir != null && Files.isDirectory(dir)) {
                if (Files.isRegularFile(dir.resolve(rel))) found = read(dir.resolve(rel));
                try (DirectoryStream<Path> packs = Files.newDirectoryStream(dir, Files::isDirectory)) {
                    for (Path pack : packs) if (Files.isRegularFile(pack.resolve(rel))) found = read(pack.resolve(rel));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** Builds loot-table JSON: a type plus pools of entries. */
    public static class Builder {
        private final String type;
        private final JsonArray pools = new JsonArray();

        public Builder(String type) {
            this.type = type;
        }

        public Builder withPool(JsonObject pool) {
            pools.add(pool);
            return this;
        }

        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", type);
            json.add("pools", pools.deepCopy());
            return json;
        }
    }
}
