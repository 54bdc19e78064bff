// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A named thing a tool can do (dig with a pickaxe, strip with an axe...); one instance per name. */
public final class ToolAction {
    private static final Map<String, ToolAction> ACTIONS = new ConcurrentHashMap<>();

    private final String name;

    private ToolAction(String name) {
        this.name = name;
    }

    public static ToolAction get(String name) {
        return ACTIONS.computeIfAbsent(name, ToolAction::new);
    }

    @Override
    public String toString() {
        return "ToolAction[" + name + "]";
    }
}
