// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
    /** BLOCK: tables rolled when a block is broken */
    public static final LootContextParamSet f_81421_ = new LootContextParamSet("minecraft:block");

    private LootContextParamSets() {
    }
}
