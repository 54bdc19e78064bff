// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Declares only six of the game's block tags, and each key holds a folder name where the game's
 * holds a registry key.
 */
public final class BlockTags {
    public static final TagKey<Block> f_13082_ = vanilla("climbable");
    public static final TagKey<Block> f_144280_ = vanilla("mineable/axe");
    public static final TagKey<Block> f_144282_ = vanilla("mineable/pickaxe");
    public static final TagKey<Block> f_144283_ = vanilla("mineable/shovel");
    public static final TagKey<Block> f_144285_ = vanilla("needs_iron_tool");
    public static final TagKey<Block> f_144286_ = vanilla("needs_stone_tool");

    private static TagKey<Block> vanilla(String path) { return create(new ResourceLocation("minecraft", path)); }

    public static TagKey<Block> create(ResourceLocation id) { return new TagKey<>("blocks", id); }
}
