// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;

/** The "minecraft:inventory_changed" criterion. */
public final class InventoryChangeTrigger {
    private InventoryChangeTrigger() {
    }

    /** Met when the inventory holds an item matching each predicate ({"items": [...]} or {"tag": ...}). */
    public static final class TriggerInstance implements CriterionTriggerInstance {
        private final JsonArray items;

        public TriggerInstance(JsonArray items) {
            this.items = items;
        }

        @Override
        public JsonObject toJson() {
            JsonObject conditions = new JsonObject();
            conditions.add("items", items.deepCopy());
            JsonObject json = new JsonObject();
            json.addProperty("trigger", "minecraft:inventory_changed");
            json.add("conditions", conditions);
            return json;
        }
    }
}
