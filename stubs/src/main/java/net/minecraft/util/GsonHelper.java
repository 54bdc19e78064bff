// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    /** Required string member. */
    public static String m_13906_(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString())
            throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }

    /** Optional int member with a fallback. */
    public static int m_13824_(JsonObject json, String key, int fallback) {
        JsonElement e = json.get(key);
        if (e == null) return fallback;
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber())
            throw new JsonSyntaxException("Expected " + key + " to be an int, was " + e);
        return e.getAsInt();
    }
}
