// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** Lights an unlit campfire or candle, else sets fire in the air beside the clicked face; each light wears it by one. */
public class FlintAndSteelItem extends Item {
    private static final TagKey<Block> CAMPFIRES = BlockTags.create(new ResourceLocation("minecraft", "campfires"));
    private static final TagKey<Block> CANDLES = BlockTags.create(new ResourceLocation("minecraft", "candles"));

    public FlintAndSteelItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        BlockState lit;
        // Waterlogged campfires and candles light here too; the game leaves those unlit and also
        // lights candle cakes.
        if ((state.m_204336_(CAMPFIRES) || state.m_204336_(CANDLES)) && state.m_61138_(BlockStateProperties.f_61443_)
                && !state.m_61143_(BlockStateProperties.f_61443_)) {
            lit = state.m_61124_(BlockStateProperties.f_61443_, true);
        } else {
            pos = pos.m_121945_(context.m_43719_());
            if (!level.m_8055_(pos).m_60795_()) return InteractionResult.FAIL;
            // Plain fire goes into any air block; the game also checks that fire can stand there
            // and places soul fire on soul soil or sand.
            lit = Blocks.f_50083_.m_49966_();
        }
        Player player = context.m_43723_();
        level.m_5594_(player, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, 1.0F);
        level.m_7731_(pos, lit, 11);
        if (player != null) {
            InteractionHand hand = context.m_43724_();
            context.m_43722_().m_41622_(1, player, e -> e.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
