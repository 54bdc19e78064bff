/*
 * Wraps a vanilla ShapedRecipe so that it matches, assembles and reports its ingredients,
 * dimensions, category, id and m_6076_ string exactly as the wrapped recipe does. Two answers are
 * its own: leftover stacks come from ReusableToolRecipeHelper rather than from the delegate, and
 * the serializer is fetched from ModRecipes. The nested Serializer hands all reading and writing
 * to a vanilla ShapedRecipe.Serializer, so these recipes use the vanilla shaped JSON and network
 * layout and carry nothing beyond the delegate.
 */
package com.talnetro.sacore.content.recipe;

import com.google.gson.JsonObject;
import com.talnetro.sacore.registry.ModRecipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class ReusableToolShapedRecipe implements CraftingRecipe {
    /**
     * Set once in the constructor; it answers the matching, output and metadata queries and is the
     * only thing the serializer writes.
     */
    private final ShapedRecipe delegate;

    public ReusableToolShapedRecipe(ShapedRecipe delegate) {
        this.delegate = delegate;
    }

    /**
     * The m_5818_ and m_5874_ overrides below forward to these public methods, so a change here
     * affects both call paths.
     */
    public boolean matches(CraftingContainer container, net.minecraft.world.level.Level level) {
        return delegate.m_5818_(container, level);
    }

    public ItemStack assemble(CraftingContainer container, net.minecraft.core.RegistryAccess registryAccess) {
        return delegate.m_5874_(container, registryAccess);
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return delegate.m_8004_(width, height);
    }

    @Override
    public ItemStack m_8043_(net.minecraft.core.RegistryAccess registryAccess) {
        return delegate.m_8043_(registryAccess);
    }

    /**
     * The one piece of logic not taken from the delegate: leftovers are computed by
     * ReusableToolRecipeHelper from the container alone, and m_7457_ routes here.
     */
    public net.minecraft.core.NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        return ReusableToolRecipeHelper.getRemainingItems(container);
    }

    @Override
    public net.minecraft.core.NonNullList<net.minecraft.world.item.crafting.Ingredient> m_7527_() {
        return delegate.m_7527_();
    }

    @Override
    public String m_6076_() {
        return delegate.m_6076_();
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return delegate.m_245232_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return delegate.m_6423_();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Looked up from ModRecipes on each call rather than returning Serializer.INSTANCE, so the
        // recipe reports whichever serializer ModRecipes holds.
        return ModRecipes.REUSABLE_TOOL_SHAPED_SERIALIZER.get();
    }

    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        return getRemainingItems(container);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }

    public static class Serializer implements RecipeSerializer<ReusableToolShapedRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * A private vanilla serializer does all parsing and writing, so this class has no data
         * format of its own.
         */
        private static final ShapedRecipe.Serializer VANILLA = new ShapedRecipe.Serializer();

        @Override
        public ReusableToolShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new ReusableToolShapedRecipe(VANILLA.m_6729_(id, json));
        }

        @Override
        public ReusableToolShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return new ReusableToolShapedRecipe(VANILLA.m_8005_(id, buffer));
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ReusableToolShapedRecipe recipe) {
            // Only the delegate is written, and m_8005_ reads a shaped recipe back and wraps it
            // again, which keeps the round trip symmetric.
            VANILLA.m_6178_(buffer, recipe.delegate);
        }
    }
}
