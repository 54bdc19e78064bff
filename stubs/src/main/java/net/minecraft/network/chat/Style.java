// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.EnumSet;
import java.util.Set;

/** The colour (a ChatFormatting colour) and the formats (bold, italic...) applied to a component. */
public final class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    private final ChatFormatting color;
    private final Set<ChatFormatting> formats;

    private Style(ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    public Style m_131157_(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return f_131099_;
        if (format.m_126664_()) {
            EnumSet<ChatFormatting> set = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
            set.add(format);
            return new Style(color, set);
        }
        return new Style(format, formats);
    }

    /** Stand-in: the colour's ChatFormatting, or null when no colour is set. */
    public ChatFormatting colorFormatting() {
        return color;
    }

    /** Stand-in: the formats (bold, italic, underline, strikethrough, obfuscated) applied. */
    public Set<ChatFormatting> formats() {
        return formats;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && color == s.color && formats.equals(s.formats);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(color, formats);
    }
}
