// Stand-in for Forge 47 (1.20.1): plain working replacement, not the real class.
package net.minecraftforge.common.data;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.world.level.block.Block;

/** Block tags of one mod, written to data/<ns>/tags/blocks/. */
public abstract class BlockTagsProvider extends IntrinsicHolderTagsProvider<Block> {
    private final String modId;

    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
            @Nullable ExistingFileHelper existingFileHelper) {
        // existingFileHelper is ignored here, so tag references are not checked for existence as
        // Forge does.
        super(output, "blocks", lookupProvider, BuiltInRegistries.BLOCK::m_7981_);
        this.modId = modId;
    }

    @Override
    public String getName() {
        return "Block Tags: " + modId;
    }
}
