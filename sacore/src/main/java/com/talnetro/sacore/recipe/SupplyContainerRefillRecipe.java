/*
 * Defines a crafting recipe that combines one supply container with any number of refill items and
 * produces that container refilled through SupplyContainerItem.refill. matches and assemble both
 * walk the whole grid, pick out the container stack and sum the counts of every refill stack.
 * matches also requires a positive m_41773_ value on the container. getRemainingItems hands back
 * an all-empty list, so every input in the grid is consumed by the craft. The nested Serializer
 * reads the two item ids from JSON or a buffer.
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

public class SupplyContainerRefillRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final Item containerItem;
    private final Item refillItem;

    public SupplyContainerRefillRecipe(ResourceLocation id, Item containerItem, Item refillItem) {
        this.id = id;
        this.containerItem = containerItem;
        this.refillItem = refillItem;
    }

    /**
     * Refill stacks may fill any number of slots, and their whole counts add up: stacks of 3 and 5
     * give a refillCount of 8. A second container, or any other item, ends the match with false.
     */
    public boolean matches(CraftingContainer container, Level level) {
        ItemStack supply = ItemStack.f_41583_;
        int refillCount = 0;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }
            if (stack.m_150930_(containerItem)) {
                if (!supply.m_41619_()) {
                    return false;
                }
                supply = stack;
                continue;
            }
            if (stack.m_150930_(refillItem)) {
                refillCount += stack.m_41613_();
                continue;
            }
            return false;
        }
        // Needs a container, a positive m_41773_ on it, and at least one refill item; an empty
        // grid fails on the first test.
        return !supply.m_41619_() && supply.m_41773_() > 0 && refillCount > 0;
    }

    /**
     * Repeats the scan from matches without its rejections, so it relies on a grid that already
     * matched. If several containers were present, the last one found would be used.
     */
    public ItemStack assemble(CraftingContainer container, RegistryAccess registries) {
        ItemStack supply = ItemStack.f_41583_;
        int refillCount = 0;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }
            if (stack.m_150930_(containerItem)) {
                supply = stack;
            } else if (stack.m_150930_(refillItem)) {
                refillCount += stack.m_41613_();
            }
        }
        // Without a container there is nothing to refill, so the craft yields an empty stack.
        if (supply.m_41619_()) {
            return ItemStack.f_41583_;
        }
        // The full summed count is passed on, for example 8 for two refill stacks of 3 and 5.
        return SupplyContainerItem.refill(supply, refillCount);
    }

    /**
     * Every slot comes back empty, so the old container stack and all refill items in the grid are
     * removed by the craft.
     */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        return NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
    }

    /**
     * Two slots at minimum: one for the container and one for a refill item.
     */
    @Override
    public boolean m_8004_(int width, int height) {
        return width * height >= 2;
    }

    /**
     * Shows a plain container stack, because the real output depends on the input container and
     * the refill count.
     */
    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return new ItemStack(containerItem);
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        ingredients.add(Ingredient.m_43929_(containerItem));
        ingredients.add(Ingredient.m_43929_(refillItem));
        return ingredients;
    }

    @Override
    public String m_6076_() {
        return "supply_refill";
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

    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        return getRemainingItems(container);
    }

    public static class Serializer implements RecipeSerializer<SupplyContainerRefillRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("sa_core", "supply_refill");

        /**
         * Both ids go through readItem, which throws for an id with no registered item; the
         * container's type is not checked here.
         */
        @Override
        public SupplyContainerRefillRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Item container = readItem(json, "container");
            Item refillItem = readItem(json, "refill_item");
            return new SupplyContainerRefillRecipe(id, container, refillItem);
        }

        /**
         * Reads the container id, then the refill id, the same order the writer below uses.
         */
        @Override
        public SupplyContainerRefillRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            Item container = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            Item refillItem = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            return new SupplyContainerRefillRecipe(id, container, refillItem);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SupplyContainerRefillRecipe recipe) {
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.containerItem));
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.refillItem));
        }

        private static Item readItem(JsonObject json, String key) {
            ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json, key));
            Optional<Item> item = BuiltInRegistries.f_257033_.m_6612_(id);
            return item.orElseThrow(() -> new IllegalArgumentException(
                    "Unknown item '" + id + "' in supply refill recipe"));
        }
    }
}
