/*
 * Defines a crafting recipe that takes one charged supply container, alone in the grid, and yields
 * one extracted item. matches accepts exactly one occupied slot holding the container item and
 * requires getCharges to be above zero. assemble then returns a new stack of the extracted item.
 * getRemainingItems puts whatever SupplyContainerItem.consumeOneCharge returns into the
 * container's slot. The nested Serializer reads the container and result ids from JSON or a buffer
 * and rejects a container that is not a SupplyContainerItem.
 */
package com.talnetro.sacore.recipe;

import com.google.gson.JsonObject;
import com.talnetro.sacore.content.item.tool.SupplyContainerItem;

import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class SupplyContainerExtractRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final Item containerItem;
    private final Item extractedItem;

    public SupplyContainerExtractRecipe(ResourceLocation id, Item containerItem, Item extractedItem) {
        this.id = id;
        this.containerItem = containerItem;
        this.extractedItem = extractedItem;
    }

    /**
     * found stays empty until the first container is seen; any later occupied slot, including a
     * second container, takes the else branch and fails the match.
     */
    public boolean matches(CraftingContainer container, Level level) {
        ItemStack found = ItemStack.f_41583_;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }
            if (found.m_41619_() && stack.m_150930_(containerItem)) {
                found = stack;
            } else {
                return false;
            }
        }
        // An empty grid ends here with found still empty; the instanceof pattern also binds supply
        // for the charge check below.
        if (found.m_41619_() || !(found.m_41720_() instanceof SupplyContainerItem supply)) {
            return false;
        }
        // A container with 0 charges does not match, so this recipe never offers an extraction
        // from it.
        return supply.getCharges(found) > 0;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registries) {
        return new ItemStack(extractedItem);
    }

    /**
     * Every slot starts empty, and only the first slot holding the container item is replaced,
     * with consumeOneCharge's result for that stack. Because matches allows just one occupied
     * slot, that is the grid's only non-empty slot.
     */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_150930_(containerItem)) {
                remaining.set(i, SupplyContainerItem.consumeOneCharge(stack));
                break;
            }
        }
        return remaining;
    }

    /**
     * One slot is enough, because the recipe takes a single input.
     */
    @Override
    public boolean m_8004_(int width, int height) {
        return width * height >= 1;
    }

    /**
     * Same output as assemble, since the extracted item does not depend on the container's state.
     */
    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return new ItemStack(extractedItem);
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        ingredients.add(Ingredient.m_43929_(containerItem));
        return ingredients;
    }

    @Override
    public String m_6076_() {
        return "supply_container_extract";
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return CraftingBookCategory.MISC;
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
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    /**
     * Routes to getRemainingItems, which decides what stays in each grid slot after crafting.
     */
    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        return getRemainingItems(container);
    }

    public static class Serializer implements RecipeSerializer<SupplyContainerExtractRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("sa_core", "supply_container_extract");

        @Override
        public SupplyContainerExtractRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Item container = readItem(json, "container");
            Item result = readItem(json, "result");
            validateContainer(container, id);
            return new SupplyContainerExtractRecipe(id, container, result);
        }

        /**
         * Reads the container id, then the result id, matching the writer's order, and applies the
         * same type check as the JSON path.
         */
        @Override
        public SupplyContainerExtractRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            Item container = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            Item result = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            validateContainer(container, id);
            return new SupplyContainerExtractRecipe(id, container, result);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SupplyContainerExtractRecipe recipe) {
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.containerItem));
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.extractedItem));
        }

        private static Item readItem(JsonObject json, String key) {
            ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json, key));
            Optional<Item> item = BuiltInRegistries.f_257033_.m_6612_(id);
            return item.orElseThrow(() -> new IllegalArgumentException("Unknown item '" + id
                    + "' in supply container extract recipe"));
        }

        /**
         * Only the container is validated; the extracted item may be any registered item.
         */
        private static void validateContainer(Item container, ResourceLocation recipeId) {
            if (!(container instanceof SupplyContainerItem)) {
                throw new IllegalArgumentException("Recipe '" + recipeId
                        + "' container must be a SupplyContainerItem");
            }
        }
    }
}
