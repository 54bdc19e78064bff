// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.storage.loot.parameters;

/** Names the kind of context a loot table is rolled in (block, entity, chest...). */
public record LootContextParamSet(String name) {
}
