/*
 * Defines a single-input recipe keyed on the first slot of a simple container. A match tests slot
 * 0 against one ingredient, and the result stack and cook time come straight from the record's
 * fields. The nested Serializer builds instances either from JSON (keys ingredient, result and
 * cookTime) or from a network buffer. It writes them back in the same order it reads them, so the
 * two buffer methods must stay in step. Type and Serializer each expose one shared INSTANCE, which
 * the recipe's own accessors return.
 */
package com.talnetro.sacore.recipe;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public record RecyclerRecipe(
        ResourceLocation id,
        Ingredient ingredient,
        ItemStack result,
        int cookTime) implements Recipe<SimpleContainer> {

    /**
     * Only slot 0 is inspected, so items in any other slot of the container have no effect on
     * whether this matches.
     */
    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        ItemStack inputItem = container.m_8020_(0);
        return ingredient.test(inputItem);
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registries) {
        return result.m_41777_();
    }

    /**
     * Accepts every width and height, including zero, because matching never looks at the grid's
     * shape.
     */
    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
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

    public static class Type implements RecipeType<RecyclerRecipe> {
        public static final Type INSTANCE = new Type();
        public static final String ID = "recycling";
    }

    public static class Serializer implements RecipeSerializer<RecyclerRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("sa_core", "recycling");

        /**
         * json.get returns null for an absent key, so a recipe file without cookTime fails with a
         * NullPointerException at getAsInt instead of falling back to a default.
         */
        @Override
        public RecyclerRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Ingredient ingredient = Ingredient.m_43917_(json.get("ingredient"));
            ItemStack result = ShapedRecipe.m_151274_(json.getAsJsonObject("result"));
            int cookTime = json.get("cookTime").getAsInt();
            return new RecyclerRecipe(id, ingredient, result, cookTime);
        }

        /**
         * Reads the ingredient, then the result stack, then a 4-byte int; this order must match
         * the writer below, or every field after a mismatch is misread.
         */
        @Override
        public RecyclerRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            Ingredient ingredient = Ingredient.m_43940_(buf);
            ItemStack result = buf.m_130267_();
            int cookTime = buf.readInt();
            return new RecyclerRecipe(id, ingredient, result, cookTime);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, RecyclerRecipe recipe) {
            recipe.ingredient.m_43923_(buf);
            buf.m_130055_(recipe.result);
            buf.writeInt(recipe.cookTime);
        }
    }
}
