// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

/** Block loot tables (ids <ns>:blocks/<path>); every known block with a loot table needs one or generation fails. */
public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private static final ResourceLocation EMPTY = new ResourceLocation("minecraft", "empty");
    private final Set<Item> explosionResistant;
    private final Map<Block, LootTable.Builder> tables = new HashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
        // The feature flags are ignored here. In Minecraft they are stored, and generate skips
        // every block those flags do not enable, whereas this stub demands a table for each known
        // block.
        this.explosionResistant = explosionResistant;
    }

    /** generate: calls add/dropSelf for each block */
    protected abstract void m_245660_();

    /** Forge: the blocks that must have a table. */
    protected Iterable<Block> getKnownBlocks() {
        return BuiltInRegistries.BLOCK;
    }

    @Override
    public void generate(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        tables.clear();
        m_245660_();
        Set<ResourceLocation> written = new HashSet<>();
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = block.m_60589_();
            if (id.equals(EMPTY)) continue;
            // Tables are keyed by block here, so two blocks sharing a loot table id each need
            // their own add. Minecraft keys tables by loot table id, so one add serves every block
            // with that id.
            LootTable.Builder table = tables.remove(block);
            if (table == null) throw new IllegalStateException("Missing loottable '" + id + "' for '" + BuiltInRegistries.BLOCK.m_7981_(block) + "'");
            if (written.add(id)) output.accept(id, table);
        }
        if (!tables.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + tables.keySet());
    }

    /** add(block, table made from the block) */
    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) {
        tables.put(block, factory.apply(block));
    }

    /** dropSelf */
    protected void m_245724_(Block block) {
        m_246481_(block, b -> single(itemEntry(b), b));
    }

    /** createOreDrop: the block itself with silk touch, otherwise the item (fortune bonus, explosion decay) */
    protected LootTable.Builder m_246109_(Block block, Item item) {
        JsonObject silk = itemEntry(block);
        JsonArray conditions = new JsonArray();
        conditions.add(silkTouchCondition());
        silk.add("conditions", conditions);
        JsonObject drop = itemEntry(item);
        JsonArray functions = new JsonArray();
        JsonObject bonus = new JsonObject();
        bonus.addProperty("function", "minecraft:apply_bonus");
        bonus.addProperty("enchantment", "minecraft:fortune");
        bonus.addProperty("formula", "minecraft:ore_drops");
        functions.add(bonus);
        JsonObject decay = new JsonObject();
        decay.addProperty("function", "minecraft:explosion_decay");
        functions.add(decay);
        drop.add("functions", functions);
        JsonObject alternatives = new JsonObject();
        alternatives.addProperty("type", "minecraft:alternatives");
        JsonArray children = new JsonArray();
        children.add(silk);
        children.add(drop);
        alternatives.add("children", children);
        return new LootTable.Builder("minecraft:block").withPool(pool(alternatives, false));
    }

    /** One pool with one entry; survives_explosion unless the item resists explosions. */
    private LootTable.Builder single(JsonObject entry, ItemLike item) {
        return new LootTable.Builder("minecraft:block").withPool(pool(entry, !explosionResistant.contains(item.m_5456_())));
    }

    private static JsonObject pool(JsonObject entry, boolean survivesExplosion) {
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0);
        pool.addProperty("bonus_rolls", 0.0);
        JsonArray entries = new JsonArray();
        entries.add(entry);
        pool.add("entries", entries);
        if (survivesExplosion) {
            JsonArray conditions = new JsonArray();
            JsonObject condition = new JsonObject();
            condition.addProperty("condition", "minecraft:survives_explosion");
            conditions.add(condition);
            pool.add("conditions", conditions);
        }
        return pool;
    }

    private static JsonObject itemEntry(ItemLike item) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", BuiltInRegistries.f_257033_.m_7981_(item.m_5456_()).toString());
        return entry;
    }

    private static JsonObject silkTouchCondition() {
        JsonObject levels = new JsonObject();
        levels.addProperty("min", 1);
        JsonObject enchantment = new JsonObject();
        enchantment.addProperty("enchantment", "minecraft:silk_touch");
        enchantment.add("levels", levels);
        JsonArray enchantments = new JsonArray();
        enchantments.add(enchantment);
        JsonObject predicate = new JsonObject();
        predicate.add("enchantments", enchantments);
        JsonObject condition = new JsonObject();
        condition.addProperty("condition", "minecraft:match_tool");
        condition.add("predicate", predicate);
        return condition;
    }
}
