// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

/** The context a loot table is rolled in (level, position, tool...). */
public class LootParams {
    private LootParams() {
    }

    public static class Builder {
        final ServerLevel level;

        public Builder(ServerLevel level) {
            this.level = level;
        }
    }
}
