/*
 * Matches a crafting grid holding a set number of packaging items plus one content item and one
 * seal item, and produces the container item given one charge by SupplyContainerItem.withCharges.
 * With a packaging count of exactly 2 the items must form a 2x2 block, seal and content over two
 * packaging, placed anywhere in the grid and optionally mirrored. Any other count is matched
 * shapelessly by classifying each occupied slot. The Serializer reads the four items and the count
 * from JSON or a buffer and rejects a container item that is not a SupplyContainerItem.
 */
package com.talnetro.sacore.content.recipe;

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

public class SupplyContainerCraftRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final Item containerItem;
    private final Item packagingItem;
    private final Item contentItem;
    private final Item sealItem;
    private final int packagingCount;

    public SupplyContainerCraftRecipe(ResourceLocation id, Item containerItem, Item packagingItem, Item contentItem, Item sealItem, int packagingCount) {
        this.id = id;
        this.containerItem = containerItem;
        this.packagingItem = packagingItem;
        this.contentItem = contentItem;
        this.sealItem = sealItem;
        // Values below 1 become 1, so a packaging_count of 0 or -3 yields a recipe needing one
        // packaging item.
        this.packagingCount = Math.max(1, packagingCount);
    }

    public boolean matches(CraftingContainer container, Level level) {
        if (packagingCount == 2) {
            int width = container.m_39347_();
            int height = container.m_39346_();
            // Tries every top-left position that keeps the 2x2 window inside the grid, each plain
            // and mirrored: a 3x3 grid gives offsets 0 and 1 on both axes, four positions and
            // eight checks. A grid narrower or shorter than 2 runs no iteration and fails.
            for (int offsetY = 0; offsetY <= height - 2; offsetY++) {
                for (int offsetX = 0; offsetX <= width - 2; offsetX++) {
                    if (matchesTwoByTwo(container, offsetX, offsetY, false)
                            || matchesTwoByTwo(container, offsetX, offsetY, true)) {
                        return true;
                    }
                }
            }
            return false;
        }
        int packagingFound = 0;
        boolean foundContent = false;
        boolean foundSeal = false;
        int nonEmptySlots = 0;

        // Each occupied slot goes to the first category with room left, packaging first, then
        // content, then seal; a stack fitting none ends the match at once. Stack sizes are never
        // read, so a slot counts once however many items it holds.
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }
            nonEmptySlots++;
            // Once packagingCount packaging stacks are found, a further one falls through to the
            // content and seal tests and fails unless it is also one of those items; with count 3,
            // a fourth packaging stack fails the match.
            if (stack.m_150930_(packagingItem) && packagingFound < packagingCount) {
                packagingFound++;
            } else if (!foundContent && stack.m_150930_(contentItem)) {
                foundContent = true;
            } else if (!foundSeal && stack.m_150930_(sealItem)) {
                foundSeal = true;
            } else {
                return false;
            }
        }

        // With count 3 the grid must hold exactly five occupied slots: three packaging, one
        // content and one seal.
        return nonEmptySlots == packagingCount + 2
                && packagingFound == packagingCount
                && foundContent
                && foundSeal;
    }

    // Top row holds seal and content (swapped when mirrored), bottom row the packaging; all other slots must be empty.
    private boolean matchesTwoByTwo(CraftingContainer container, int offsetX, int offsetY, boolean mirrored) {
        int width = container.m_39347_();
        int height = container.m_39346_();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Item expected = null;
                int localX = x - offsetX;
                int localY = y - offsetY;
                if (localX >= 0 && localX < 2 && localY >= 0 && localY < 2) {
                    if (localY == 0) {
                        // The XOR applies to the result of localX == 0, so the seal sits in local
                        // column 0 unless mirrored and in column 1 when mirrored.
                        expected = localX == 0 ^ mirrored ? sealItem : contentItem;
                    } else {
                        expected = packagingItem;
                    }
                }
                // Slots are indexed row-major: at offset (1,1) in a 3x3 grid the seal is checked
                // at 1 + 1*3 = 4, content at 5 and packaging at 7 and 8.
                ItemStack stack = container.m_8020_(x + y * width);
                if (expected == null) {
                    if (!stack.m_41619_()) {
                        return false;
                    }
                } else if (!stack.m_150930_(expected)) {
                    return false;
                }
            }
        }
        return true;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        return createResult();
    }

    private ItemStack createResult() {
        // The result does not depend on the grid: a new stack of containerItem with one charge,
        // shared by assemble and m_8043_.
        return SupplyContainerItem.withCharges(new ItemStack(containerItem), 1);
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Only the slot count is compared: packagingCount 3 needs five slots, so a 2x2 grid (four)
        // is rejected and a 3x2 grid (six) is accepted.
        return width * height >= packagingCount + 2;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return createResult();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        // For count 2 the list follows the unmirrored 2x2 layout in row-major order: seal,
        // content, then the two packaging cells.
        if (packagingCount == 2) {
            ingredients.add(Ingredient.m_43929_(sealItem));
            ingredients.add(Ingredient.m_43929_(contentItem));
            ingredients.add(Ingredient.m_43929_(packagingItem));
            ingredients.add(Ingredient.m_43929_(packagingItem));
            return ingredients;
        }
        // Otherwise the list holds packagingCount packaging entries followed by content and seal,
        // so its size is packagingCount + 2.
        for (int i = 0; i < packagingCount; i++) {
            ingredients.add(Ingredient.m_43929_(packagingItem));
        }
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
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }

    public static class Serializer implements RecipeSerializer<SupplyContainerCraftRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("sa_core", "supply_container_craft");

        @Override
        public SupplyContainerCraftRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Item container = readItem(json, "container");
            Item packaging = readItem(json, "packaging");
            Item content = readItem(json, "content");
            Item seal = readItem(json, "seal");
            // 1 is passed alongside packaging_count, and the constructor raises anything below 1
            // to 1.
            int packagingCount = GsonHelper.m_13824_(json, "packaging_count", 1);
            validateContainer(container, id);
            return new SupplyContainerCraftRecipe(id, container, packaging, content, seal, packagingCount);
        }

        @Override
        public SupplyContainerCraftRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Reads the four item keys in the order the write method emits them, then the count;
            // the recipe id is not carried in the buffer.
            Item container = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            Item packaging = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            Item content = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            Item seal = BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_());
            int packagingCount = buffer.m_130242_();
            validateContainer(container, id);
            return new SupplyContainerCraftRecipe(id, container, packaging, content, seal, packagingCount);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SupplyContainerCraftRecipe recipe) {
            // Items are written as their registry keys; the count written last has already been
            // raised to at least 1 by the constructor.
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.containerItem));
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.packagingItem));
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.contentItem));
            buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(recipe.sealItem));
            buffer.m_130130_(recipe.packagingCount);
        }

        private static Item readItem(JsonObject json, String key) {
            // The value under key is parsed as an item id, and an id absent from the item registry
            // throws IllegalArgumentException naming it.
            ResourceLocation itemId = new ResourceLocation(GsonHelper.m_13906_(json, key));
            Optional<Item> item = BuiltInRegistries.f_257033_.m_6612_(itemId);
            return item.orElseThrow(() -> new IllegalArgumentException("Unknown item '" + itemId + "' in supply container craft recipe"));
        }

        private static void validateContainer(Item container, ResourceLocation recipeId) {
            if (!(container instanceof SupplyContainerItem)) {
                throw new IllegalArgumentException("Recipe '" + recipeId + "' result must be a SupplyContainerItem");
            }
        }
    }
}
