package com.talnetro.sacore.datagen;

import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Loot tables for every block in ModBlocks.BLOCKS.
 */
public class ModBlockLootTables extends BlockLootSubProvider {
    public ModBlockLootTables() {
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {
        this.dropSelf(ModBlocks.RECYCLER);
        this.dropSelf(ModBlocks.GENERATOR);
        this.dropSelf(ModBlocks.ASHEN_STEEL_BLOCK);
        this.dropSelf(ModBlocks.SCRAP_METAL_BLOCK);
        this.dropSelf(ModBlocks.RAW_SULFUR_BLOCK);

        // Sulfur ore drops ModItems.SULFUR through m_246109_ instead of dropping itself.
        this.m_246481_((Block) ModBlocks.SULFUR_ORE.get(), block -> m_246109_(block, (Item) ModItems.SULFUR.get()));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Every block registered in ModBlocks.BLOCKS is expected to have a table. A new block
        // registered there with no entry above makes the data run fail.
        return ModBlocks.BLOCKS.getEntries().stream().map(Supplier::get).map(block -> (Block) block).toList();
    }

    private void dropSelf(Supplier<? extends Block> block) {
        m_245724_(block.get());
    }
}
