// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

/** Builds a "minecraft:crafting_shapeless" recipe from a list of ingredients. */
public class ShapelessRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<Ingredient> ingredients = new ArrayList<>();
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    /** shapeless */
    public static ShapelessRecipeBuilder m_245498_(RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(category, result, 1);
    }

    /** shapeless with a result count */
    public static ShapelessRecipeBuilder m_246517_(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    /** requires one item */
    public ShapelessRecipeBuilder m_126209_(ItemLike item) {
        return m_126211_(item, 1);
    }

    /** requires the item count times */
    public ShapelessRecipeBuilder m_126211_(ItemLike item, int times) {
        return m_126186_(Ingredient.m_43929_(item), times);
    }

    /** requires one item of the tag */
    public ShapelessRecipeBuilder m_206419_(TagKey<Item> tag) {
        return m_126186_(Ingredient.m_204132_(tag), 1);
    }

    /** requires the ingredient count times */
    public ShapelessRecipeBuilder m_126186_(Ingredient ingredient, int times) {
        for (int i = 0; i < times; i++) ingredients.add(ingredient);
        return this;
    }

    @Override
    public ShapelessRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) {
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public Item resultItem() {
        return result;
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> writer, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject body = new JsonObject();
        // The body never gets a "group" key, because this stub has no way to set a group; the
        // game's builder writes "group" only after one has been set, so output for recipes without
        // a group is the same.
        body.addProperty("category", category.craftingBookCategory().jsonName());
        JsonArray list = new JsonArray();
        ingredients.forEach(i -> list.add(i.m_43942_()));
        body.add("ingredients", list);
        body.add("result", ShapedRecipeBuilder.resultJson(result, count));
        ResourceLocation advancementId = new ResourceLocation(id.m_135827_(), "recipes/" + category.folderName() + "/" + id.m_135815_());
        writer.accept(new BuiltRecipe(id, RecipeSerializer.f_44077_, body, RecipeBuilder.advancement(id, criteria), advancementId));
    }
}
