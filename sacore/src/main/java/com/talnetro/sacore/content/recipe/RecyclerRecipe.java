/*
 * Describes a one-input recipe: an ingredient tested against slot 0 of a SimpleContainer, a result
 * stack and a cookTime, with singleton Type and Serializer objects. The Serializer builds
 * instances from the JSON keys ingredient, result and cookTime, and sends the same three values
 * through a FriendlyByteBuf, so its read and write orders must stay aligned.
 */
package com.talnetro.sacore.content.recipe;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;

public record RecyclerRecipe(
        ResourceLocation id,
        Ingredient ingredient,
        ItemStack result,
        int cookTime
) implements Recipe<SimpleContainer> {

    public static class Type implements RecipeType<RecyclerRecipe> {
        public static final Type INSTANCE = new Type();
        public static final String ID = "recycling";
    }

    public static class Serializer implements RecipeSerializer<RecyclerRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("sa_core", "recycling");

        @Override
        public RecyclerRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            Ingredient ingredient = Ingredient.m_43917_(json.get("ingredient"));
            ItemStack result = ShapedRecipe.m_151274_(json.getAsJsonObject("result"));
            // cookTime is required in the JSON and is stored as given, with no range check, so
            // zero or negative values pass through.
            int cookTime = json.get("cookTime").getAsInt();
            return new RecyclerRecipe(recipeId, ingredient, result, cookTime);
        }

        @Override
        public RecyclerRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buf) {
            // Reads ingredient, then result, then cookTime, the exact order written below;
            // changing one side alone misreads the buffer. The id is not in the buffer and comes
            // from the caller.
            Ingredient ingredient = Ingredient.m_43940_(buf);
            ItemStack result = buf.m_130267_();
            int cookTime = buf.readInt();
            return new RecyclerRecipe(recipeId, ingredient, result, cookTime);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, RecyclerRecipe recipe) {
            recipe.ingredient.m_43923_(buf);
            buf.m_130055_(recipe.result);
            buf.writeInt(recipe.cookTime);
        }
    }

    @Override
    public boolean m_5818_(SimpleContainer container, net.minecraft.world.level.Level level) {
        // Only slot 0 is tested, so anything in the other slots does not affect the match.
        return ingredient.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, net.minecraft.core.RegistryAccess registryAccess) {
        // The output ignores the container, so every match yields the stored result through
        // m_41777_.
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(net.minecraft.core.RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }
}
