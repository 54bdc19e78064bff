// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.data.recipes;

import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Common part of the recipe builders: unlock criteria and saving under the default or a given id. */
public interface RecipeBuilder {
    /** unlockedBy */
    RecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion);

    Item resultItem();

    /** save under an explicit id */
    void m_126140_(Consumer<FinishedRecipe> writer, ResourceLocation id);

    /** save under the result item's id */
    default void m_176498_(Consumer<FinishedRecipe> writer) {
        m_126140_(writer, BuiltInRegistries.f_257033_.m_7981_(resultItem()));
    }

    /** save under an id given as text; it must differ from the default id */
    default void m_176500_(Consumer<FinishedRecipe> writer, String id) {
        ResourceLocation given = new ResourceLocation(id);
        if (given.equals(BuiltInRegistries.f_257033_.m_7981_(resultItem())))
            throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        m_126140_(writer, given);
    }

    /** The advancement JSON that unlocks recipe id when any criterion is met. */
    static JsonObject advancement(ResourceLocation id, Map<String, CriterionTriggerInstance> criteria) {
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:recipes/root");
        JsonObject all = new JsonObject();
        JsonObject unlocked = new JsonObject();
        unlocked.addProperty("trigger", "minecraft:recipe_unlocked");
        JsonObject condition = new JsonObject();
        condition.addProperty("recipe", id.toString());
        unlocked.add("conditions", condition);
        all.add("has_the_recipe", unlocked);
        criteria.forEach((name, c) -> all.add(name, c.toJson()));
        json.add("criteria", all);
        JsonArray any = new JsonArray();
        all.keySet().forEach(any::add);
        JsonArray requirements = new JsonArray();
        requirements.add(any);
        json.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        json.add("rewards", rewards);
        json.addProperty("sends_telemetry_event", false);
        return json;
    }
}
