// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item.crafting;

/** Recipe book tab of a crafting recipe; JSON "category" value is the lower-case name. */
public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC;

    public String jsonName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The category named by a JSON "category" value; MISC when absent or unknown. */
    public static CraftingBookCategory fromJsonName(String name) {
        for (CraftingBookCategory c : values()) if (c.jsonName().equals(name)) return c;
        return MISC;
    }
}
