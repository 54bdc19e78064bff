// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

/** One advancement criterion: its trigger id and conditions, as written in advancement JSON. */
public interface CriterionTriggerInstance {
    JsonObject toJson();
}
