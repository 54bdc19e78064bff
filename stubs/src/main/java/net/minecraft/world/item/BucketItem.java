// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;

import java.util.function.Supplier;

/** A bucket of one fluid (or empty): picks up a source block or places its fluid. */
public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Fluid content, Properties properties) {
        this(() -> content, properties);
    }

    public BucketItem(Supplier<? extends Fluid> supplier, Properties properties) {
        super(properties);
        this.fluidSupplier = supplier;
    }

    public Fluid getFluid() {
        return fluidSupplier.get();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        Fluid content = getFluid();
        BlockHitResult hit = m_41435_(level, player, content == Fluids.f_76191_ ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
        if (hit.m_6662_() != HitResult.Type.BLOCK) return InteractionResultHolder.m_19098_(stack);
        BlockPos pos = hit.m_82425_();
        if (!level.m_7966_(player, pos)) return InteractionResultHolder.m_19100_(stack);
        if (content == Fluids.f_76191_) {
            FluidState fluidState = level.m_6425_(pos);
            Item filled = fluidState.m_76170_() ? bucketOf(fluidState.m_76152_()) : null;
            if (filled == null) return InteractionResultHolder.m_19100_(stack);
            // Here a source block is just set to air; the game asks the block to give up its
            // fluid, so waterlogged blocks empty too, and it picks the pickup sound by fluid
            // instead of using one fixed sound.
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
            level.m_5594_(player, pos, SoundEvents.f_11781_, SoundSource.BLOCKS, 1.0F, 1.0F);
            return InteractionResultHolder.m_19092_(ItemUtils.m_41817_(stack, player, new ItemStack(filled)), level.f_46443_);
        }
        BlockPos target = level.m_8055_(pos).m_247087_() ? pos : pos.m_121945_(hit.m_82434_());
        if (!m_142073_(player, level, target, hit)) return InteractionResultHolder.m_19100_(stack);
        ItemStack result = player.m_150110_().f_35937_ ? stack : new ItemStack(Items.f_42446_);
        return InteractionResultHolder.m_19092_(result, level.f_46443_);
    }

    /** Puts this bucket's fluid at pos if the block there can be replaced. */
    public boolean m_142073_(Player player, Level level, BlockPos pos, BlockHitResult hit) {
        Fluid content = getFluid();
        if (content == Fluids.f_76191_ || !level.m_8055_(pos).m_247087_()) return false;
        // Water is always placed here, while the game boils it away in the Nether; the game also
        // picks the empty sound by fluid.
        if (!level.f_46443_) level.m_7731_(pos, content.m_76145_().m_76188_(), 11);
        level.m_5594_(player, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
        return true;
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        return new FluidBucketWrapper(stack);
    }

    private static Item bucketOf(Fluid fluid) {
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof BucketItem bucket && bucket.getFluid() == fluid) return item;
        }
        return null;
    }
}
