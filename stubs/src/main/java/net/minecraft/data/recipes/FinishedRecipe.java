// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.data.recipes;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

/** A recipe ready to be written: its JSON body, id, serializer and optional unlock advancement. */
public interface FinishedRecipe {
    /** serializeRecipeData: adds the body keys */
    void m_7917_(JsonObject json);

    /** serializeRecipe: {"type": serializer id, ...body} */
    default JsonObject m_125966_() {
        JsonObject json = new JsonObject();
        json.addProperty("type", BuiltInRegistries.RECIPE_SERIALIZER.m_7981_(m_6637_()).toString());
        m_7917_(json);
        return json;
    }

    /** getId */
    ResourceLocation m_6445_();

    /** getType: the serializer */
    RecipeSerializer<?> m_6637_();

    /** serializeAdvancement */
    @Nullable
    JsonObject m_5860_();

    /** getAdvancementId */
    @Nullable
    ResourceLocation m_6448_();
}
