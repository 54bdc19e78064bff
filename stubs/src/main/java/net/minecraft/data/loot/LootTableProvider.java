// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** Writes data/<ns>/loot_tables/<path>.json for every table of its sub-providers; required tables must appear. */
public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider paths;
    private final Set<ResourceLocation> requiredTables;
    private final List<SubProviderEntry> subProviders;

    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_tables");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        Map<ResourceLocation, LootTable.Builder> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders) {
            // The entry's paramSet goes unused and no table is validated. Minecraft gives each
            // table that param set and a random sequence, and validates all tables before saving.
            entry.provider().get().generate((id, table) -> {
                if (tables.put(id, table) != null) throw new IllegalStateException("Duplicate loot table " + id);
            });
        }
        for (ResourceLocation id : requiredTables)
            if (!tables.containsKey(id)) throw new IllegalStateException("Missing built-in table: " + id);
        tables.forEach((id, table) -> DataProvider.saveStable(output, table.toJson(), paths.json(id)));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Loot Tables";
    }

    public record SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
