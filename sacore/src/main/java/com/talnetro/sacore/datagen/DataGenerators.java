/*
 * Registers the mod's data providers when the data run fires GatherDataEvent on the mod bus. Each
 * addProvider call is gated by the event's client or server flag, so a run that includes only one
 * side builds only that side's providers. The output folder and the existing-file helper are read
 * once and shared among the providers.
 */
package com.talnetro.sacore.datagen;

import java.util.List;
import java.util.Set;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds the mod's data providers when Forge's data run fires GatherDataEvent: client-side assets
 * (lang, item models) and server-side data (loot tables, block tags, recipes).
 */
@Mod.EventBusSubscriber(modid = "sa_core", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DataGenerators {
    private DataGenerators() {
    }

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();

        generator.addProvider(event.includeClient(), new ModLangProvider(output));
        generator.addProvider(event.includeClient(), new ModLangProviderPtBr(output));
        generator.addProvider(event.includeClient(), new ModItemModelProvider(output, existingFileHelper));
        // Loot tables go through the vanilla provider with an empty set of required tables and a
        // single sub-provider, ModBlockLootTables, built by constructor reference under
        // LootContextParamSets.f_81421_.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTables::new, LootContextParamSets.f_81421_))));
        // Block tags also take the event's registry lookup future, which the tag provider uses to
        // resolve its entries.
        generator.addProvider(event.includeServer(), new ModBlockTagProvider(output, event.getLookupProvider(), existingFileHelper));
        generator.addProvider(event.includeServer(), new ModRecipeProvider(output));
    }
}
