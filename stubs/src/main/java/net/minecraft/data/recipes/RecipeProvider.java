// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.data.recipes;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/** Writes data/<ns>/recipes/<path>.json (and the unlock advancement) for each recipe buildRecipes gives. */
public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePaths;
    private final PackOutput.PathProvider advancementPaths;

    public RecipeProvider(PackOutput output) {
        this.recipePaths = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipes");
        this.advancementPaths = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancements");
    }

    /** buildRecipes */
    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        Set<Object> ids = new HashSet<>();
        m_245200_(recipe -> {
            if (!ids.add(recipe.m_6445_())) throw new IllegalStateException("Duplicate recipe " + recipe.m_6445_());
            DataProvider.saveStable(output, recipe.m_125966_(), recipePaths.json(recipe.m_6445_()));
            JsonObject advancement = recipe.m_5860_();
            if (advancement != null) DataProvider.saveStable(output, advancement, advancementPaths.json(recipe.m_6448_()));
        });
        // This returns a future that is already complete and drops what each saveStable call
        // returns, whereas Minecraft returns a future that completes once all saves do.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Recipes";
    }

    /** has(item): inventory_changed criterion for the item */
    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        JsonObject predicate = new JsonObject();
        JsonArray items = new JsonArray();
        items.add(BuiltInRegistries.f_257033_.m_7981_(item.m_5456_()).toString());
        predicate.add("items", items);
        return trigger(predicate);
    }

    /** has(tag): inventory_changed criterion for any item of the tag */
    protected static InventoryChangeTrigger.TriggerInstance m_206406_(TagKey<Item> tag) {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("tag", tag.f_203868_().toString());
        return trigger(predicate);
    }

    private static InventoryChangeTrigger.TriggerInstance trigger(JsonObject predicate) {
        JsonArray predicates = new JsonArray();
        predicates.add(predicate);
        return new InventoryChangeTrigger.TriggerInstance(predicates);
    }
}
