// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A literal text or a translation key with arguments, plus a style and appended siblings. */
public class MutableComponent implements Component {
    /** Stand-in language table (key -> pattern); empty until the host loads lang files into it. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** Stand-in: the literal text, or null for a translatable component. */
    public String literalText() {
        return text;
    }

    /** Stand-in: the translation key, or null for a literal component. */
    public String translationKey() {
        return key;
    }

    /** Stand-in: the translation arguments. */
    public Object[] translationArgs() {
        return args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.m_131157_(format);
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    private String ownText() {
        if (text != null) return text;
        String pattern = LANGUAGE.get(key);
        if (pattern == null) {
            // With no translation and some arguments, this stub returns the key followed by the
            // argument texts in brackets, while Minecraft uses the key itself as the format
            // pattern.
            if (args.length == 0) return key;
            StringBuilder sb = new StringBuilder(key).append('[');
            for (int i = 0; i < args.length; i++) sb.append(i > 0 ? ", " : "").append(argText(args[i]));
            return sb.append(']').toString();
        }
        Matcher m = ARG.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String rep;
            if (m.group(2).equals("%")) rep = "%";
            else {
                int idx = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An argument index out of range gives an empty string here; in Minecraft that
                // makes the whole component fall back to its raw pattern text.
                rep = idx >= 0 && idx < args.length ? argText(args[idx]) : "";
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String argText(Object arg) {
        return arg instanceof Component c ? c.getString() : String.valueOf(arg);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && java.util.Objects.equals(text, c.text) && java.util.Objects.equals(key, c.key)
                && java.util.Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(text, key, siblings);
    }

    @Override
    public String toString() {
        return getString();
    }
}
