/*
 * Defines a shapeless crafting recipe that turns exactly three items, one packaging, one content
 * and one seal item in any slots, into a single supply container stack. That stack is given one
 * charge through SupplyContainerItem.withCharges. matches scans the whole grid and rejects any
 * extra or repeated item. createResult builds a new result for both the assembled output and the
 * displayed result. The nested Serializer reads the four item ids from JSON or from a network
 * buffer, and in both paths it refuses a container item that is not a SupplyContainerItem before
 * building the recipe.
 */
package com.talnetro.sacore.recipe;

import com.google.gson.JsonObject;
import com.talnetro.sacore.item.tool.SupplyContainerItem;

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

public class SupplyContainerCraftRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    /**
     * Output item; both serializer read paths reject it unless it is a SupplyContainerItem.
     */
    private final Item containerItem;
    private final Item packagingItem;
    private final Item contentItem;
    private final Item sealItem;

    public SupplyContainerCraftRecipe(ResourceLocation id, Item containerItem, Item packagingItem,
            Item contentItem, Item sealItem) {
        this.id = id;
        this.containerItem = containerItem;
        this.packagingItem = packagingItem;
        this.contentItem = contentItem;
        this.sealItem = sealItem;
    }

    /**
     * Each occupied slot must claim a role not yet seen, tried in the order packaging, content,
     * seal; a second copy of a role falls through to return false. Example: packaging, content,
     * content returns false at the third stack, because hasContent is already true and content is
     * not the seal item.
     */
    public boolean matches(CraftingContainer container, Level level) {
        boolean hasPackaging = false;
        boolean hasContent = false;
        boolean hasSeal = false;
        int filled = 0;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }
            filled++;
            if (!hasPackaging && stack.m_150930_(packagingItem)) {
                hasPackaging = true;
            } else if (!hasContent && stack.m_150930_(contentItem)) {
                hasContent = true;
            } else if (!hasSeal && stack.m_150930_(sealItem)) {
                hasSeal = true;
            } else {
                return false;
            }
        }

        // An empty grid leaves filled at 0 and every flag false, so it never matches. A slot
        // holding a stack of several items still counts as one filled slot.
        return filled == 3 && hasPackaging && hasContent && hasSeal;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registries) {
        return createResult();
    }

    /**
     * Builds a new stack on every call, then sets one charge on it through withCharges.
     */
    private ItemStack createResult() {
        ItemStack result = new ItemStack(containerItem);
        return SupplyContainerItem.withCharges(result, 1);
    }

    /**
     * Needs at least three slots: a 2x2 grid (4) qualifies, but a 1x2 grid (2) does not.
     */
    @Override
    public boolean m_8004_(int width, int height) {
        return width * height >= 3;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return createResult();
    }

    /**
     * Lists the inputs in packaging, content, seal order for display; matching itself ignores slot
     * order.
     */
    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        ingredients.add(Ingredient.m_43929_(packagingItem));
        ingredients.add(Ingredient.m_43929_(contentItem));
        ingredients.add(Ingredient.m_43929_(sealItem));
        return ingredients;
    }

    @Override
    public String m_6076_() {
        return "supply_container_craft";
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

    public static class Serializer implements RecipeSerializer<SupplyContainerCraftRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("sa_core", "supply_container_craft");

        /**
         * All four ids are read before validation, so an unknown id fails in readItem with its own
         * message before the type check runs.
         */
        @Override
        public SupplyContainerCraftRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Item container = readItem(json, "container");
            Item packaging = readItem(json, "packaging");
            Item content = readItem(json, "content");
            Item seal = readItem(json, "seal");
            validateContainer(container, id);
            return new SupplyContainerCraftRecipe(id, container, packaging, content, seal);
        }

        /**
         * Reads four ids in the same container, packaging, content, seal order that the writer
         * below uses.
         */
        @Override
        public SupplyContainerCraftRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            Item container = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            Item packaging = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            Item content = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            Item seal = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            validateContainer(container, id);
            return new SupplyContainerCraftRecipe(id, container, packaging, content, seal);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SupplyContainerCraftRecipe recipe) {
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.containerItem));
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.packagingItem));
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.contentItem));
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.sealItem));
        }

        /**
         * Throws IllegalArgumentException naming the id when the item registry has no entry for
         * it.
         */
        private static Item readItem(JsonObject json, String key) {
            ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json, key));
            Optional<Item> item = BuiltInRegistries.f_257033_.m_6612_(id);
            return item.orElseThrow(() -> new IllegalArgumentException("Unknown item '" + id
                    + "' in supply container craft recipe"));
        }

        /**
         * Only the container is type-checked; packaging, content and seal may be any registered
         * item.
         */
        private static void validateContainer(Item container, ResourceLocation recipeId) {
            if (!(container instanceof SupplyContainerItem)) {
                throw new IllegalArgumentException("Recipe '" + recipeId
                        + "' result must be a SupplyContainerItem");
            }
        }
    }
}
