// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import net.minecraft.ChatFormatting;

import java.util.List;
import java.util.Locale;

public interface Component {
    String getString();

    Style m_7383_();

    List<Component> m_7360_();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent m_237119_() {
        return new MutableComponent("", null, new Object[0]);
    }

    /** JSON form of components as the game writes it: text or translate+with, colour and formats, extra. */
    class Serializer {
        public static String m_130703_(Component component) {
            return toJson(component).toString();
        }

        public static MutableComponent m_130701_(String json) {
            return fromJson(JsonParser.parseString(json));
        }

        private static JsonElement toJson(Component component) {
            // Only MutableComponent values can be serialized by this stub; any other Component
            // implementation throws ClassCastException here, and styling beyond colour and the
            // five formats is dropped.
            MutableComponent c = (MutableComponent) component;
            JsonObject o = new JsonObject();
            if (c.translationKey() == null) {
                o.addProperty("text", c.literalText());
            } else {
                o.addProperty("translate", c.translationKey());
                if (c.translationArgs().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : c.translationArgs()) {
                        if (arg instanceof Component a) with.add(toJson(a));
                        else if (arg instanceof Number n) with.add(new JsonPrimitive(n));
                        else if (arg instanceof Boolean b) with.add(new JsonPrimitive(b));
                        else with.add(String.valueOf(arg));
                    }
                    o.add("with", with);
                }
            }
            Style style = c.m_7383_();
            if (style.colorFormatting() != null) o.addProperty("color", style.colorFormatting().name().toLowerCase(Locale.ROOT));
            for (ChatFormatting f : style.formats()) o.addProperty(formatKey(f), true);
            if (!c.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sibling : c.m_7360_()) extra.add(toJson(sibling));
                o.add("extra", extra);
            }
            return o;
        }

        private static MutableComponent fromJson(JsonElement e) {
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            if (e.isJsonArray()) {
                MutableComponent first = null;
                for (JsonElement part : e.getAsJsonArray()) {
                    if (first == null) first = fromJson(part);
                    else first.m_7220_(fromJson(part));
                }
                return first == null ? m_237119_() : first;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement a = with.get(i);
                        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber()) args[i] = a.getAsNumber();
                        else if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isBoolean()) args[i] = a.getAsBoolean();
                        else if (a.isJsonPrimitive()) args[i] = a.getAsString();
                        else args[i] = fromJson(a);
                    }
                }
                c = m_237110_(o.get("translate").getAsString(), args);
            } else {
                // An object with neither text nor translate becomes an empty literal here, where
                // Minecraft's serializer rejects it with a JsonParseException.
                c = m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            }
            if (o.has("color")) {
                // Only named ChatFormatting colours parse here; a hex colour such as "#FF0000",
                // which Minecraft accepts, throws IllegalArgumentException.
                ChatFormatting color = ChatFormatting.valueOf(o.get("color").getAsString().toUpperCase(Locale.ROOT));
                c.m_130940_(color);
            }
            for (ChatFormatting f : ChatFormatting.values()) {
                if (f.m_126664_() && o.has(formatKey(f)) && o.get(formatKey(f)).getAsBoolean()) c.m_130940_(f);
            }
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) c.m_7220_(fromJson(x));
            return c;
        }

        private static String formatKey(ChatFormatting f) {
            return switch (f) {
                case BOLD -> "bold";
                case ITALIC -> "italic";
                case UNDERLINE -> "underlined";
                case STRIKETHROUGH -> "strikethrough";
                default -> "obfuscated";
            };
        }
    }
}
