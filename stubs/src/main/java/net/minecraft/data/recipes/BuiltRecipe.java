// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

/** A finished recipe made by the builders: fixed body, serializer and unlock advancement. */
record BuiltRecipe(ResourceLocation m_6445_, RecipeSerializer<?> m_6637_, JsonObject body, JsonObject m_5860_, ResourceLocation m_6448_)
        implements FinishedRecipe {
    @Override
    public void m_7917_(JsonObject json) {
        body.entrySet().forEach(e -> json.add(e.getKey(), e.getValue().deepCopy()));
    }
}
