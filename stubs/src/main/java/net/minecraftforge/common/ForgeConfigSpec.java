// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

/** A config layout (sections, commented values with defaults and checks) read from and written to a TOML file. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    @Nullable
    private CommentedConfig config;
    @Nullable
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Stand-in: the spec's values in definition order, so the start can print what was read. */
    public List<ConfigValue<?>> valuesStandIn() {
        return values;
    }

    /** Stand-in: reads the file (or starts empty when absent), puts defaults for missing or invalid values, writes it back if it changed. */
    public void load(Path path) {
        CommentedConfig read = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        boolean changed = !Files.exists(path);
        if (!changed) {
            try (Reader reader = Files.newBufferedReader(path)) {
                new TomlParser().parse(reader, read, ParsingMode.REPLACE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        sectionComments.forEach(read::setComment);
        for (ConfigValue<?> value : values) {
            Object raw = read.get(value.path);
            Object corrected = raw == null ? null : value.corrector.apply(raw);
            if (corrected == null) corrected = value.defaultValue;
            if (!corrected.equals(raw)) {
                read.set(value.path, corrected);
                changed = true;
            }
            if (value.comment != null) read.setComment(value.path, value.comment);
        }
        config = read;
        file = path;
        if (changed) save();
    }

    /** Writes the current values to the file they were loaded from. */
    public void save() {
        if (config == null || file == null) throw new IllegalStateException("Config is not loaded");
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                new TomlWriter().write(config, writer);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        @Nullable
        private String pendingComment;

        public Builder comment(String... lines) {
            pendingComment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            if (pendingComment != null) sectionComments.put(List.copyOf(currentPath), pendingComment);
            pendingComment = null;
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " levels of " + currentPath);
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(Arrays.asList(name.split("\\.")));
            return path;
        }

        private String takeComment(@Nullable String extra) {
            String c = pendingComment;
            pendingComment = null;
            return extra == null ? c : c == null ? extra : c + "\n" + extra;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(this, path(name), defaultValue, raw -> raw instanceof Boolean ? raw : null, takeComment(null)));
        }

        /**
         * The range comment is always "min ~ max"; Forge writes "> min" when max is
         * Integer.MAX_VALUE and "< max" when min is Integer.MIN_VALUE.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(this, path(name), defaultValue,
                    raw -> raw instanceof Number n ? (int) Math.max(min, Math.min(max, n.longValue())) : null,
                    takeComment("Range: " + min + " ~ " + max)));
        }

        /** Entries failing elementValidator are dropped when the file is read. */
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(this, path(name), defaultValue, raw -> {
                if (!(raw instanceof List<?> list)) return null;
                return new ArrayList<>(list.stream().filter(elementValidator).toList());
            }, takeComment(null)));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Missing pop() for " + currentPath);
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Function<Object, Object> corrector;
        @Nullable
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(Builder builder, List<String> path, T defaultValue, Function<Object, Object> corrector, @Nullable String comment) {
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
            this.corrector = corrector;
            this.comment = comment;
        }

        public List<String> getPath() {
            return path;
        }

        /** The loaded value; the default while the config is not loaded yet. */
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            // Throws IllegalStateException when the spec is not built; Forge uses
            // Preconditions.checkNotNull here, which throws NullPointerException.
            if (spec == null) throw new IllegalStateException("Cannot get config value before spec is built");
            if (spec.config == null) return defaultValue;
            return (T) spec.config.get(path);
        }

        public void set(T value) {
            if (spec == null || spec.config == null) throw new IllegalStateException("Config is not loaded: " + path);
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder b, List<String> path, Boolean d, Function<Object, Object> corrector, @Nullable String comment) {
            super(b, path, d, corrector, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder b, List<String> path, Integer d, Function<Object, Object> corrector, @Nullable String comment) {
            super(b, path, d, corrector, comment);
        }
    }
}
