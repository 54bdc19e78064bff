/*
 * Declares which sa_core blocks belong to which block tags during data generation. Each group
 * chains its blocks into one tag, and the blocks are fetched from their registry suppliers only
 * when the tags are built.
 */
package com.talnetro.sacore.datagen;

import com.talnetro.sacore.registry.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagProvider extends BlockTagsProvider {

    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                @Nullable ExistingFileHelper existingFileHelper) {
        // The mod id given here is the namespace this provider writes its tag files under.
        super(output, lookupProvider, "sa_core", existingFileHelper);
    }

    /**
     * A block can sit in a tool tag and also in a tier tag. The recycler is in both the pickaxe
     * and stone lists, and the generator is in the pickaxe and iron lists. The salvage bin has no
     * tier entry, and the rope is only in the first group. A new machine block usually needs an
     * entry in the pickaxe list and, if it should resist weak tools, in exactly one tier list.
     */
    @Override
    protected void m_6577_(HolderLookup.Provider lookup) {
        // Climbable
        m_206424_(BlockTags.f_13082_)
                .m_255245_(ModBlocks.ROPE.get());

        // Pickaxe mineable
        m_206424_(BlockTags.f_144282_)
                .m_255245_(ModBlocks.SALVAGE_BIN.get())
                .m_255245_(ModBlocks.RECYCLER.get())
                .m_255245_(ModBlocks.SOLID_FUEL_GENERATOR.get())
                .m_255245_(ModBlocks.GENERATOR.get())
                .m_255245_(ModBlocks.ASHEN_STEEL_BLOCK.get())
                .m_255245_(ModBlocks.SCRAP_METAL_BLOCK.get())
                .m_255245_(ModBlocks.RAW_SULFUR_BLOCK.get())
                .m_255245_(ModBlocks.SULFUR_ORE.get());

        // Stone needs stone pick or better
        m_206424_(BlockTags.f_144286_)
                .m_255245_(ModBlocks.SCRAP_METAL_BLOCK.get())
                .m_255245_(ModBlocks.RAW_SULFUR_BLOCK.get())
                .m_255245_(ModBlocks.SULFUR_ORE.get())
                .m_255245_(ModBlocks.RECYCLER.get())
                .m_255245_(ModBlocks.SOLID_FUEL_GENERATOR.get());

        // Iron needs iron pick or better
        m_206424_(BlockTags.f_144285_)
                .m_255245_(ModBlocks.ASHEN_STEEL_BLOCK.get())
                .m_255245_(ModBlocks.GENERATOR.get());
    }
}
