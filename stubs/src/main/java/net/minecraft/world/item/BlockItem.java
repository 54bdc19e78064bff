// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Places its block through the level where the player clicks. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return m_40576_(new BlockPlaceContext(context));
    }

    /**
     * Unlike the game, this stub does not check whether the state can be placed there. It also
     * copies no block entity data from the item and plays no place sound.
     */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) return InteractionResult.FAIL;
        BlockState state = m_5965_(context);
        if (state == null) return InteractionResult.FAIL;
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (!level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(state.m_60734_())) {
            placed.m_60734_().m_6402_(level, pos, placed, player, stack);
        }
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    protected BlockState m_5965_(BlockPlaceContext context) {
        return block.m_5573_(context);
    }

    @Override
    public String m_5524_() {
        return block.m_7705_();
    }
}
