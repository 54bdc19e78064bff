// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A named key binding with its held state and a count of clicks not yet consumed. */
public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> BY_KEY = new HashMap<>();

    private final String name;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = new InputConstants.Key(type, keyCode);
        ALL.put(name, this);
        BY_KEY.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
    }

    public boolean m_90857_() {
        return isDown;
    }

    /** True once per click counted, so a loop can drain queued clicks. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public void m_7249_(boolean down) {
        isDown = down;
    }

    public void m_90848_(InputConstants.Key key) {
        this.key = key;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    /** Rebuilds which mappings a key drives, after bindings changed. */
    public static void m_90854_() {
        BY_KEY.clear();
        for (KeyMapping mapping : ALL.values()) BY_KEY.computeIfAbsent(mapping.key, k -> new ArrayList<>()).add(mapping);
    }

    /** Stand-in input: the host presses or releases a keyboard key; every mapping bound to it follows, and a press counts a click. */
    public static void keyStandIn(int keyCode, boolean down) {
        if (down) InputConstants.heldKeys.add(keyCode);
        else InputConstants.heldKeys.remove(keyCode);
        for (KeyMapping mapping : BY_KEY.getOrDefault(new InputConstants.Key(InputConstants.Type.KEYSYM, keyCode), List.of())) {
            if (down) mapping.clickCount++;
            mapping.isDown = down;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
