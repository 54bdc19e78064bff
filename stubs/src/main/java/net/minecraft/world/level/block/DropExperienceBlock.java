// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** A block (ore) given an experience range; the stand-in drops no experience. */
public class DropExperienceBlock extends Block {
    public DropExperienceBlock(BlockBehaviour.Properties properties, UniformInt xpRange) {
        super(properties);
    }
}
