// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Accepts stacks whose item is one of its items or in one of its item tags (tags resolve when asked). */
public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(List.of());

    /** One accepted thing: a fixed stack or an item tag. */
    private record Value(@Nullable ItemStack stack, @Nullable TagKey<Item> tag) {
        List<ItemStack> stacks() {
            if (stack != null) return List.of(stack);
            List<ItemStack> out = new ArrayList<>();
            for (Item item : ItemTags.standInMembers(tag)) out.add(new ItemStack(item));
            return out;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            if (stack != null) json.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
            else json.addProperty("tag", tag.f_203868_().toString());
            return json;
        }
    }

    private final List<Value> values;

    private Ingredient(List<Value> values) {
        this.values = values;
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    /** of(ItemStack...) */
    public static Ingredient m_43927_(ItemStack... stacks) {
        List<Value> values = new ArrayList<>();
        for (ItemStack s : stacks) if (!s.m_41619_()) values.add(new Value(s, null));
        return values.isEmpty() ? f_43901_ : new Ingredient(values);
    }

    /** of(TagKey) */
    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(new Value(null, tag)));
    }

    /** getItems: every accepted stack, tags resolved now */
    public ItemStack[] m_43908_() {
        // Tags are resolved again on every call, with duplicates kept; vanilla resolves once,
        // removes duplicates and keeps the array.
        List<ItemStack> out = new ArrayList<>();
        for (Value v : values) out.addAll(v.stacks());
        return out.toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (values.isEmpty()) return stack.m_41619_();
        for (ItemStack s : m_43908_()) if (stack.m_150930_(s.m_41720_())) return true;
        return false;
    }

    /** isEmpty */
    public boolean m_43947_() {
        return values.isEmpty();
    }

    /** toJson */
    public JsonElement m_43942_() {
        if (values.size() == 1) return values.get(0).toJson();
        JsonArray array = new JsonArray();
        for (Value v : values) array.add(v.toJson());
        return array;
    }

    /** fromJson: {"item": id}, {"tag": id} or an array of those */
    public static Ingredient m_43917_(@Nullable JsonElement json) {
        // Forge first hands a JSON object with a "type" field to its registered ingredient
        // serializers; this stub never reads "type", so such an entry fails below unless it also
        // has an item or a tag.
        if (json == null || json.isJsonNull()) throw new JsonParseException("Item cannot be null");
        List<Value> values = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) values.add(valueFromJson(e.getAsJsonObject()));
            if (values.isEmpty()) throw new JsonParseException("Item array cannot be empty, at least one item must be defined");
        } else {
            values.add(valueFromJson(json.getAsJsonObject()));
        }
        return new Ingredient(values);
    }

    private static Value valueFromJson(JsonObject json) {
        if (json.has("item") && json.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (json.has("item")) {
            // Vanilla rejects minecraft:air here with an error; this stub accepts it as an entry.
            ResourceLocation id = new ResourceLocation(json.get("item").getAsString());
            Item item = BuiltInRegistries.f_257033_.m_6612_(id).orElseThrow(() -> new JsonParseException("Unknown item '" + id + "'"));
            return new Value(new ItemStack(item), null);
        }
        if (json.has("tag")) return new Value(null, ItemTags.create(new ResourceLocation(json.get("tag").getAsString())));
        throw new JsonParseException("An ingredient entry needs either a tag or an item");
    }

    /** toNetwork: the resolved stacks */
    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] stacks = m_43908_();
        buf.m_130130_(stacks.length);
        for (ItemStack s : stacks) buf.m_130055_(s);
    }

    /** fromNetwork */
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        ItemStack[] stacks = new ItemStack[n];
        for (int i = 0; i < n; i++) stacks[i] = buf.m_130267_();
        return m_43927_(stacks);
    }
}
