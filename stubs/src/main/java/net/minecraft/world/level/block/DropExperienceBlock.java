// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** A block (ore) that also drops experience within the given range when mined. */
public class DropExperienceBlock extends Block {
    private final UniformInt xpRange;

    public DropExperienceBlock(BlockBehaviour.Properties properties, UniformInt xpRange) {
        super(properties);
        this.xpRange = xpRange;
    }

    /** Forge: experience dropped when broken without silk touch. */
    public int getExpDrop(net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.level.LevelReader level,
            net.minecraft.util.RandomSource random, net.minecraft.core.BlockPos pos, int fortune, int silkTouch) {
        return silkTouch == 0 ? xpRange.m_214085_(random) : 0;
    }
}
