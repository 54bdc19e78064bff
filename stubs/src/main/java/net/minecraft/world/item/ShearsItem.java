// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IForgeShearable;

/** Shears: fast on wool, leaves and cobweb, the right tool for cobweb, worn by each block mined; they shear what is shearable. */
public class ShearsItem extends Item {
    private static final TagKey<Block> WOOL = BlockTags.create(new ResourceLocation("minecraft", "wool"));
    private static final TagKey<Block> LEAVES = BlockTags.create(new ResourceLocation("minecraft", "leaves"));

    public ShearsItem(Properties properties) {
        super(properties);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Vanilla also gives vines and glow lichen a speed of 2; this stub leaves them to the item
        // default.
        if (state.m_60713_(Blocks.f_50033_) || state.m_204336_(LEAVES)) return 15.0F;
        return state.m_204336_(WOOL) ? 5.0F : super.m_8102_(stack, state);
    }

    @Override
    public boolean m_8096_(BlockState state) {
        // Vanilla also counts redstone wire and tripwire as correct; this stub counts only cobweb.
        return state.m_60713_(Blocks.f_50033_);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // Vanilla skips wear on fire blocks and returns true only for a fixed set of blocks; this
        // stub wears on every block and always returns true.
        if (!level.f_46443_) stack.m_41622_(1, miner, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    /** A shearable target gives its drops at its feet, and the shears wear by one. */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        Level level = target.m_9236_();
        if (!(target instanceof IForgeShearable shearable) || !shearable.isShearable(stack, level, target.m_20183_())) {
            return InteractionResult.PASS;
        }
        if (!level.f_46443_) {
            for (ItemStack drop : shearable.onSheared(player, stack, level, target.m_20183_(), 0)) {
                level.m_7967_(new ItemEntity(level, target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), drop));
            }
            stack.m_41622_(1, player, e -> e.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
