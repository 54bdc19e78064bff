// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.util;

/** One laid-out line of text; the stand-in keeps its plain string. */
@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence f_13691_ = () -> "";

    String text();
}
