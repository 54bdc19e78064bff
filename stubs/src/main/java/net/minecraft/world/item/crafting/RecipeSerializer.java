// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/** Reads a recipe from its JSON file and moves it over the network. The vanilla ones register themselves. */
public interface RecipeSerializer<T extends Recipe<?>> {
    /** SHAPED_RECIPE */
    RecipeSerializer<ShapedRecipe> f_44076_ = BuiltInRegistries.RECIPE_SERIALIZER.register(new ResourceLocation("crafting_shaped"), new ShapedRecipe.Serializer());
    /** SHAPELESS_RECIPE */
    RecipeSerializer<ShapelessRecipe> f_44077_ = BuiltInRegistries.RECIPE_SERIALIZER.register(new ResourceLocation("crafting_shapeless"), new ShapelessRecipe.Serializer());

    /** fromJson */
    T m_6729_(ResourceLocation id, JsonObject json);

    /** fromNetwork */
    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);

    /** toNetwork */
    void m_6178_(FriendlyByteBuf buffer, T recipe);
}
