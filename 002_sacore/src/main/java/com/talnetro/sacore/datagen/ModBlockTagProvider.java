package com.talnetro.sacore.datagen;

import com.talnetro.sacore.registry.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Tags are generated under the "sa_core" namespace.
 */
public class ModBlockTagProvider extends BlockTagsProvider {
    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "sa_core", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // A block may belong to several tags. RECYCLER, SCRAP_METAL_BLOCK, RAW_SULFUR_BLOCK and
        // SULFUR_ORE go in both f_144282_ and f_144286_.
        this.m_206424_(BlockTags.f_144282_)
                .m_255245_((Block) ModBlocks.RECYCLER.get())
                .m_255245_((Block) ModBlocks.ASHEN_STEEL_BLOCK.get())
                .m_255245_((Block) ModBlocks.SCRAP_METAL_BLOCK.get())
                .m_255245_((Block) ModBlocks.RAW_SULFUR_BLOCK.get())
                .m_255245_((Block) ModBlocks.SULFUR_ORE.get());

        this.m_206424_(BlockTags.f_144286_)
                .m_255245_((Block) ModBlocks.SCRAP_METAL_BLOCK.get())
                .m_255245_((Block) ModBlocks.RAW_SULFUR_BLOCK.get())
                .m_255245_((Block) ModBlocks.SULFUR_ORE.get())
                .m_255245_((Block) ModBlocks.RECYCLER.get());

        // ASHEN_STEEL_BLOCK is the only block in f_144285_, besides being in f_144282_. GENERATOR
        // is added to none of these tags.
        this.m_206424_(BlockTags.f_144285_)
                .m_255245_((Block) ModBlocks.ASHEN_STEEL_BLOCK.get());
    }
}
