// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A set of ingredients placed anywhere in the grid: every filled slot must take exactly one ingredient. */
public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < grid.m_6643_(); i++) if (!grid.m_8020_(i).m_41619_()) stacks.add(grid.m_8020_(i));
        return stacks.size() == ingredients.size() && assign(stacks, 0, new boolean[ingredients.size()]);
    }

    /** Tries to give each stack (from index on) its own ingredient. */
    private boolean assign(List<ItemStack> stacks, int index, boolean[] used) {
        if (index == stacks.size()) return true;
        for (int i = 0; i < ingredients.size(); i++) {
            if (!used[i] && ingredients.get(i).test(stacks.get(index))) {
                used[i] = true;
                if (assign(stacks, index + 1, used)) return true;
                used[i] = false;
            }
        }
        return false;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int w, int h) {
        return w * h >= ingredients.size();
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
        return RecipeSerializer.f_44077_;
    }

    /** Reads and writes the vanilla "minecraft:crafting_shapeless" format. */
    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        @Override
        public ShapelessRecipe m_6729_(ResourceLocation id, JsonObject json) {
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (JsonElement e : json.getAsJsonArray("ingredients")) {
                Ingredient ingredient = Ingredient.m_43917_(e);
                if (!ingredient.m_43947_()) ingredients.add(ingredient);
            }
            if (ingredients.isEmpty()) throw new JsonParseException("No ingredients for shapeless recipe");
            // The limit of 9 is fixed here; Forge checks against its shaped-recipe width and
            // height maxima multiplied together, which mods may raise.
            if (ingredients.size() > 9) throw new JsonParseException("Too many ingredients for shapeless recipe. The maximum is 9");
            String group = json.has("group") ? json.get("group").getAsString() : "";
            CraftingBookCategory category = CraftingBookCategory.fromJsonName(json.has("category") ? json.get("category").getAsString() : "misc");
            return new ShapelessRecipe(id, group, category, ShapedRecipe.m_151274_(json.getAsJsonObject("result")), ingredients);
        }

        @Override
        public ShapelessRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            String group = buf.m_130277_();
            CraftingBookCategory category = buf.m_130066_(CraftingBookCategory.class);
            int n = buf.m_130242_();
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (int i = 0; i < n; i++) ingredients.add(Ingredient.m_43940_(buf));
            return new ShapelessRecipe(id, group, category, buf.m_130267_(), ingredients);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, ShapelessRecipe recipe) {
            buf.m_130070_(recipe.group);
            buf.m_130068_(recipe.category);
            buf.m_130130_(recipe.ingredients.size());
            for (Ingredient ingredient : recipe.ingredients) ingredient.m_43923_(buf);
            buf.m_130055_(recipe.result);
        }
    }
}
