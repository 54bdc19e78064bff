// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

/** A data generator step that writes files when run. */
public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);

    String getName();

    /** Writes the JSON, pretty-printed, to path. */
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        String text = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json) + "\n";
        try {
            output.writeIfNeeded(path, text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return CompletableFuture.completedFuture(null);
    }
}
