/*
 * Builds the block loot tables for data generation. The table method sets a drop for each block,
 * and getKnownBlocks supplies the full block list the superclass checks those tables against.
 */
package com.talnetro.sacore.datagen;

import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;

public class ModBlockLootTables extends BlockLootSubProvider {

    public ModBlockLootTables() {
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {
        // Blocks that drop themselves
        this.dropSelf(ModBlocks.SALVAGE_BIN);
        this.dropSelf(ModBlocks.RECYCLER);
        this.dropSelf(ModBlocks.SOLID_FUEL_GENERATOR);
        this.dropSelf(ModBlocks.GENERATOR);
        this.dropSelf(ModBlocks.ASHEN_STEEL_BLOCK);
        this.dropSelf(ModBlocks.SCRAP_METAL_BLOCK);
        this.dropSelf(ModBlocks.RAW_SULFUR_BLOCK);
        this.dropSelf(ModBlocks.ROPE);
        this.dropSelf(ModBlocks.BOX_OF_NAILS);
        this.dropSelf(ModBlocks.BOX_OF_SCREWS);
        this.dropSelf(ModBlocks.BOX_OF_PAPERCLIPS);
        this.dropSelf(ModBlocks.GUNPOWDER_BOTTLE);

        // Sulfur ore drops sulfur as an ore drop
        this.m_246481_(ModBlocks.SULFUR_ORE.get(), block ->
                this.m_246109_(block, ModItems.SULFUR.get())
        );
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Every entry of ModBlocks.BLOCKS is resolved here. A block added to that registry with no
        // matching line in the table method makes the superclass report a missing loot table when
        // data is generated.
        return ModBlocks.BLOCKS.getEntries()
                .stream()
                .map(Supplier::get)
                .toList();
    }

    /**
     * Unwraps a registry supplier with get(), which works only once the block registry has been
     * filled, as it is during data generation.
     */
    private void dropSelf(Supplier<? extends Block> block) {
        this.m_245724_(block.get());
    }
}
