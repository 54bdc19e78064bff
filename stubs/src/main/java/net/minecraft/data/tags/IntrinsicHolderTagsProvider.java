// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A tags provider whose entries are added as the objects themselves (blocks, items...). */
public abstract class IntrinsicHolderTagsProvider<T> extends TagsProvider<T> {
    private final Function<T, ResourceLocation> keyExtractor;

    protected IntrinsicHolderTagsProvider(PackOutput output, String folder, CompletableFuture<HolderLookup.Provider> lookupProvider,
            Function<T, ResourceLocation> keyExtractor) {
        super(output, folder, lookupProvider);
        this.keyExtractor = keyExtractor;
    }

    /** tag */
    protected IntrinsicTagAppender<T> m_206424_(TagKey<T> tag) {
        return new IntrinsicTagAppender<>(getOrCreateRawBuilder(tag), keyExtractor);
    }

    public static class IntrinsicTagAppender<T> extends TagAppender<T> {
        private final Function<T, ResourceLocation> keyExtractor;

        IntrinsicTagAppender(java.util.List<String> values, Function<T, ResourceLocation> keyExtractor) {
            super(values);
            this.keyExtractor = keyExtractor;
        }

        /** add */
        public IntrinsicTagAppender<T> m_255245_(T value) {
            // Only single objects can be added here, whereas Minecraft's appender also adds other
            // tags and optional entries.
            values.add(keyExtractor.apply(value).toString());
            return this;
        }
    }
}
