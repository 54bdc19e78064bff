// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** A width x height pattern of ingredients that may sit anywhere in the grid, plain or mirrored. */
public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height,
            NonNullList<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        for (int dx = 0; dx <= grid.m_39347_() - width; dx++)
            for (int dy = 0; dy <= grid.m_39346_() - height; dy++)
                if (matchesAt(grid, dx, dy, true) || matchesAt(grid, dx, dy, false)) return true;
        return false;
    }

    private boolean matchesAt(CraftingContainer grid, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < grid.m_39347_(); x++) {
            for (int y = 0; y < grid.m_39346_(); y++) {
                int px = x - dx, py = y - dy;
                Ingredient wanted = Ingredient.f_43901_;
                if (px >= 0 && py >= 0 && px < width && py < height)
                    wanted = ingredients.get((mirrored ? width - px - 1 : px) + py * width);
                if (!wanted.test(grid.m_8020_(x + y * grid.m_39347_()))) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int w, int h) {
        return w >= width && h >= height;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    @Override
    public String m_6076_() {
        return group;
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return category;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44076_;
    }

    /** itemStackFromJson: {"item": id, "count": n} */
    public static ItemStack m_151274_(JsonObject json) {
        ResourceLocation itemId = new ResourceLocation(json.get("item").getAsString());
        Item item = BuiltInRegistries.f_257033_.m_6612_(itemId).orElseThrow(() -> new JsonParseException("Unknown item '" + itemId + "'"));
        if (item == Items.f_41852_) throw new JsonParseException("Invalid item: " + itemId);
        // Only item and count are read; the game throws when the object has a data field, and
        // Forge also reads an nbt field into the stack, while both fields are ignored here.
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        if (count < 1) throw new JsonParseException("Invalid output count: " + count);
        return new ItemStack(item, count);
    }

    /** Reads and writes the vanilla "minecraft:crafting_shaped" format. */
    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Map<String, Ingredient> key = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("key").entrySet()) {
                if (e.getKey().length() != 1) throw new JsonParseException("Invalid key entry: '" + e.getKey() + "' is an invalid symbol (must be 1 character only).");
                if (" ".equals(e.getKey())) throw new JsonParseException("Invalid key entry: ' ' is a reserved symbol.");
                key.put(e.getKey(), Ingredient.m_43917_(e.getValue()));
            }
            key.put(" ", Ingredient.f_43901_);
            List<String> pattern = shrink(readPattern(json.getAsJsonArray("pattern")));
            int w = pattern.get(0).length(), h = pattern.size();
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(w * h, Ingredient.f_43901_);
            List<String> unused = new ArrayList<>(key.keySet());
            unused.remove(" ");
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    String symbol = pattern.get(y).substring(x, x + 1);
                    Ingredient ingredient = key.get(symbol);
                    if (ingredient == null) throw new JsonParseException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
                    unused.remove(symbol);
                    ingredients.set(x + w * y, ingredient);
                }
            }
            if (!unused.isEmpty()) throw new JsonParseException("Key defines symbols that aren't used in pattern: " + unused);
            String group = json.has("group") ? json.get("group").getAsString() : "";
            CraftingBookCategory category = CraftingBookCategory.fromJsonName(json.has("category") ? json.get("category").getAsString() : "misc");
            // The game also reads an optional show_notification flag, true by default, into the
            // recipe; this stub keeps no such value.
            return new ShapedRecipe(id, group, category, w, h, ingredients, m_151274_(json.getAsJsonObject("result")));
        }

        private static List<String> readPattern(JsonArray array) {
            if (array.isEmpty()) throw new JsonParseException("Invalid pattern: empty pattern not allowed");
            // The 3 by 3 limit is fixed here; Forge keeps the width and height maxima in settable
            // values that mods may raise, and its error messages name the current maximum.
            if (array.size() > 3) throw new JsonParseException("Invalid pattern: too many rows, 3 is maximum");
            List<String> rows = new ArrayList<>();
            for (JsonElement e : array) {
                String row = e.getAsString();
                if (row.length() > 3) throw new JsonParseException("Invalid pattern: too many columns, 3 is maximum");
                if (!rows.isEmpty() && rows.get(0).length() != row.length()) throw new JsonParseException("Invalid pattern: each row must be the same width");
                rows.add(row);
            }
            return rows;
        }

        /** Drops blank rows and columns around the pattern. */
        private static List<String> shrink(List<String> rows) {
            int top = 0, bottom = rows.size() - 1, left = Integer.MAX_VALUE, right = -1;
            while (top <= bottom && rows.get(top).isBlank()) top++;
            while (bottom >= top && rows.get(bottom).isBlank()) bottom--;
            if (top > bottom) throw new JsonParseException("Invalid pattern: empty pattern not allowed");
            for (int y = top; y <= bottom; y++) {
                String row = rows.get(y);
                for (int x = 0; x < row.length(); x++) {
                    if (row.charAt(x) != ' ') {
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                    }
                }
            }
            List<String> out = new ArrayList<>();
            for (int y = top; y <= bottom; y++) out.add(rows.get(y).substring(left, right + 1));
            return out;
        }

        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            int w = buf.m_130242_(), h = buf.m_130242_();
            String group = buf.m_130277_();
            CraftingBookCategory category = buf.m_130066_(CraftingBookCategory.class);
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(w * h, Ingredient.f_43901_);
            for (int i = 0; i < ingredients.size(); i++) ingredients.set(i, Ingredient.m_43940_(buf));
            return new ShapedRecipe(id, group, category, w, h, ingredients, buf.m_130267_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, ShapedRecipe recipe) {
            // This layout has no show-notification flag, while the game writes a boolean after the
            // result and reads it back, so these bytes do not match the game's packets.
            buf.m_130130_(recipe.width);
            buf.m_130130_(recipe.height);
            buf.m_130070_(recipe.group);
            buf.m_130068_(recipe.category);
            for (Ingredient ingredient : recipe.ingredients) ingredient.m_43923_(buf);
            buf.m_130055_(recipe.result);
        }
    }
}
