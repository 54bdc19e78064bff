// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    public static final Key f_84822_ = new Key(Type.KEYSYM, -1);
    /** Key codes held down now; KeyMapping.keyStandIn keeps it up to date. */
    public static final Set<Integer> heldKeys = new HashSet<>();

    public enum Type { KEYSYM, SCANCODE, MOUSE }

    public record Key(Type type, int value) {
    }
}
