// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.data.recipes;

import java.util.Locale;

import net.minecraft.world.item.crafting.CraftingBookCategory;

/** Recipe-book grouping used by the recipe builders (advancement folder, crafting book category). */
public enum RecipeCategory {
    BUILDING_BLOCKS, DECORATIONS, REDSTONE, TRANSPORTATION, TOOLS, COMBAT, FOOD, BREWING, MISC;

    public String folderName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** The crafting book tab a crafting recipe of this category goes to. */
    public CraftingBookCategory craftingBookCategory() {
        return switch (this) {
            case BUILDING_BLOCKS -> CraftingBookCategory.BUILDING;
            case TOOLS, COMBAT -> CraftingBookCategory.EQUIPMENT;
            case REDSTONE -> CraftingBookCategory.REDSTONE;
            default -> CraftingBookCategory.MISC;
        };
    }
}
