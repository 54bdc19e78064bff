/*
 * Single-item can that stores up to CAPACITY of one liquid through SALiquidTankHelper, which keeps
 * the liquid id and amount on the stack. Using it without m_6144_ traces for a source fluid, and
 * tryPickupLiquid moves one BUCKET_AMOUNT into the can and removes the source block. With m_6144_,
 * either m_7203_ or m_6225_ leads to tryPlaceLiquid, which drains one BUCKET_AMOUNT and sets that
 * fluid's block beside the clicked face. Only water and gasoline can be picked up, lava is refused
 * on both paths, and block changes, sounds and messages happen only when level.f_46443_ is false.
 * The remaining overrides turn the stored amount and id into their return values and the tooltip
 * lines.
 */
package com.talnetro.sacore.item.custom;

import com.talnetro.sacore.common.liquid.SALiquidTankHelper;
import com.talnetro.sacore.registry.ModFluids;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class JerryCanItem extends Item {

    /**
     * Five BUCKET_AMOUNT units. It is also passed to SALiquidTankHelper's fill, getSpace and
     * getCapacity.
     */
    public static final int CAPACITY = 5000;
    public static final int BUCKET_AMOUNT = 1000;

    public JerryCanItem(Properties pProperties) {
        super(pProperties.m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        if (pPlayer.m_6144_()) {
            if (SALiquidTankHelper.isEmpty(stack)) {
                return InteractionResultHolder.m_19098_(stack);
            }

            // Fluid.NONE lets the trace pass through fluids to the solid block behind them, so
            // liquid is placed against a block. Pickup below uses SOURCE_ONLY so the trace stops
            // on a source fluid.
            BlockHitResult hit = m_41435_(pLevel, pPlayer, ClipContext.Fluid.NONE);
            if (hit.m_6662_() != HitResult.Type.BLOCK) {
                return InteractionResultHolder.m_19098_(stack);
            }

            return tryPlaceLiquid(pLevel, pPlayer, stack, hit);
        }

        BlockHitResult hit = m_41435_(pLevel, pPlayer, ClipContext.Fluid.SOURCE_ONLY);
        if (hit.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(stack);
        }

        return tryPickupLiquid(pLevel, pPlayer, stack, hit);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Player player = pContext.m_43723_();
        // Only an m_6144_ player holding a non-empty can places liquid from here; every other case
        // returns PASS.
        if (player == null || !player.m_6144_()) {
            return InteractionResult.PASS;
        }

        ItemStack stack = pContext.m_43722_();
        if (SALiquidTankHelper.isEmpty(stack)) {
            return InteractionResult.PASS;
        }

        // Rebuilds a hit from the context's location, face, block position and inside flag, so the
        // same tryPlaceLiquid serves both entry points.
        BlockHitResult hit = new BlockHitResult(
                pContext.m_43720_(),
                pContext.m_43719_(),
                pContext.m_8083_(),
                pContext.m_43721_()
        );
        return tryPlaceLiquid(pContext.m_43725_(), player, stack, hit).m_19089_();
    }

    private InteractionResultHolder<ItemStack> tryPickupLiquid(
            Level level,
            Player player,
            ItemStack stack,
            BlockHitResult hit
    ) {
        BlockPos pos = hit.m_82425_();
        FluidState state = level.m_6425_(pos);
        if (!state.m_76170_()) {
            return InteractionResultHolder.m_19098_(stack);
        }

        Fluid fluid = state.m_76152_();
        // f_76195_ and f_76194_ are refused with the no_lava message and the m_19100_ result,
        // before any id lookup.
        if (fluid == Fluids.f_76195_ || fluid == Fluids.f_76194_) {
            if (!level.f_46443_) {
                player.m_5661_(
                        Component.m_237115_("message.sa_core.jerry_can.no_lava")
                                .m_130940_(ChatFormatting.RED),
                        true
                );
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        ResourceLocation liquidId = getLiquidId(fluid);
        // getLiquidId may yield the key of any registered fluid, but isAllowedPortableLiquid
        // passes only the WATER and GASOLINE ids.
        if (liquidId == null || !isAllowedPortableLiquid(fluid, liquidId)) {
            return InteractionResultHolder.m_19098_(stack);
        }

        ResourceLocation contained = SALiquidTankHelper.getLiquid(stack);
        // A can whose id is set but whose amount is 0 accepts a different liquid. Mixing is
        // refused only while some amount remains; for example, 2000 of water blocks gasoline.
        if (contained != null && SALiquidTankHelper.getAmount(stack) > 0 && !contained.equals(liquidId)) {
            if (!level.f_46443_) {
                player.m_5661_(
                        Component.m_237115_("message.sa_core.jerry_can.cannot_mix")
                                .m_130940_(ChatFormatting.RED),
                        true
                );
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // The can takes liquid only when a full 1000 fits, and only then is the source block
        // removed. With less room, nothing goes in, the can reports full and the block stays.
        int filled = SALiquidTankHelper.getSpace(stack, CAPACITY) < BUCKET_AMOUNT ? 0
                : SALiquidTankHelper.fill(stack, liquidId, BUCKET_AMOUNT, CAPACITY);
        // Holding 4500 leaves 500 of space, so filled is 0 and the full message is sent. Holding
        // 4000 leaves exactly 1000, so fill is asked for the whole bucket.
        if (filled < BUCKET_AMOUNT) {
            if (!level.f_46443_) {
                player.m_5661_(
                        Component.m_237115_("message.sa_core.jerry_can.full")
                                .m_130940_(ChatFormatting.RED),
                        true
                );
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // The fill above runs whether or not level.f_46443_ is set; only the block removal and the
        // sound are limited to one side.
        if (!level.f_46443_) {
            // 11 = update neighbours and clients, immediately
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
            level.m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.PLAYERS, 1f, 1f);
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    private InteractionResultHolder<ItemStack> tryPlaceLiquid(
            Level level,
            Player player,
            ItemStack stack,
            BlockHitResult hit
    ) {
        ResourceLocation liquidId = SALiquidTankHelper.getLiquid(stack);
        if (liquidId == null) {
            return InteractionResultHolder.m_19098_(stack);
        }

        // A stored lava id is refused here by id and again below by fluid, so neither check alone
        // lets it be placed.
        if (liquidId.equals(new ResourceLocation("minecraft", "lava"))) {
            if (!level.f_46443_) {
                player.m_5661_(
                        Component.m_237115_("message.sa_core.jerry_can.no_lava")
                                .m_130940_(ChatFormatting.RED),
                        true
                );
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // Amounts below one BUCKET_AMOUNT, such as 500 left over, cannot be placed and stay in the
        // can.
        if (SALiquidTankHelper.getAmount(stack) < BUCKET_AMOUNT) {
            return InteractionResultHolder.m_19100_(stack);
        }

        BlockPos clicked = hit.m_82425_();
        // The fluid goes into the neighbour of the clicked block on the hit face, and m_7966_ must
        // allow the player to change that position.
        BlockPos target = clicked.m_121945_(hit.m_82434_());
        if (!level.m_7966_(player, target)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        Fluid fluid = getFluidFromLiquidId(liquidId);
        if (fluid == null || fluid == Fluids.f_76191_ || fluid == Fluids.f_76195_ || fluid == Fluids.f_76194_) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // The target's current state must report m_247087_() true; otherwise nothing is set or
        // drained.
        if (!level.m_8055_(target).m_247087_()) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.f_46443_) {
            // Sets the block from fluid.m_76145_().m_76188_() with flag 11, then drains exactly
            // one BUCKET_AMOUNT of the stored id, so 3000 becomes 2000.
            level.m_7731_(target, fluid.m_76145_().m_76188_(), 11);
            SALiquidTankHelper.drain(stack, liquidId, BUCKET_AMOUNT);
            level.m_5594_(null, target, SoundEvents.f_11778_, SoundSource.PLAYERS, 1f, 1f);
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Maps f_76193_ and f_76192_ to WATER, and GASOLINE or FLOWING_GASOLINE to GASOLINE, so each
     * pair shares one stored id. Any other fluid falls back to the Forge registry key, and the
     * caller checks that for null.
     */
    private static ResourceLocation getLiquidId(Fluid fluid) {
        if (fluid == Fluids.f_76193_ || fluid == Fluids.f_76192_) {
            return SALiquidTankHelper.WATER;
        }

        if (fluid == ModFluids.GASOLINE.get() || fluid == ModFluids.FLOWING_GASOLINE.get()) {
            return SALiquidTankHelper.GASOLINE;
        }

        return ForgeRegistries.FLUIDS.getKey(fluid);
    }

    private static Fluid getFluidFromLiquidId(ResourceLocation liquidId) {
        // Inverse of getLiquidId: the fixed ids return f_76193_ or the GASOLINE fluid, and other
        // ids go to the Forge registry. The caller rejects a null result.
        if (liquidId.equals(SALiquidTankHelper.WATER)) {
            return Fluids.f_76193_;
        }
        if (liquidId.equals(SALiquidTankHelper.GASOLINE)) {
            return ModFluids.GASOLINE.get();
        }

        return ForgeRegistries.FLUIDS.getValue(liquidId);
    }

    private static boolean isAllowedPortableLiquid(Fluid fluid, ResourceLocation liquidId) {
        if (fluid == Fluids.f_76191_ || fluid == Fluids.f_76195_ || fluid == Fluids.f_76194_) {
            return false;
        }

        return liquidId.equals(SALiquidTankHelper.WATER) || liquidId.equals(SALiquidTankHelper.GASOLINE);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return !SALiquidTankHelper.isEmpty(stack);
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int amount = SALiquidTankHelper.getAmount(stack);
        // Capacity is floored at 1 to keep the division defined. 2500 of 5000 gives round(6.5) =
        // 7, a full can gives 13 and an empty one 0.
        int capacity = Math.max(1, SALiquidTankHelper.getCapacity(stack, CAPACITY));
        return Math.round(13.0F * amount / capacity);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        // Returns a fixed int for each known id; any other id, or none, gets 0xAAAAAA.
        ResourceLocation liquidId = SALiquidTankHelper.getLiquid(stack);
        if (SALiquidTankHelper.GASOLINE.equals(liquidId)) {
            return 0xD6B24A;
        }
        if (SALiquidTankHelper.WATER.equals(liquidId)) {
            return 0x3F76E4;
        }
        if (SALiquidTankHelper.DIRTY_WATER.equals(liquidId)) {
            return 0x6F6A3A;
        }
        return 0xAAAAAA;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // An empty can returns false whatever super.m_5812_ says.
        return !SALiquidTankHelper.isEmpty(stack) && super.m_5812_(stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        int amount = SALiquidTankHelper.getAmount(pStack);
        int capacity = SALiquidTankHelper.getCapacity(pStack, CAPACITY);
        ResourceLocation liquidId = SALiquidTankHelper.getLiquid(pStack);

        // An empty can lists only its state, its capacity and a usage line. A filled one names the
        // liquid through its translation key and shows the amount over the capacity.
        if (SALiquidTankHelper.isEmpty(pStack)) {
            pTooltipComponents.add(
                    Component.m_237115_("tooltip.sa_core.jerry_can.empty")
                            .m_130940_(ChatFormatting.GRAY)
            );
            pTooltipComponents.add(
                    Component.m_237110_("tooltip.sa_core.jerry_can.capacity", capacity)
                            .m_130940_(ChatFormatting.DARK_GRAY)
            );
            pTooltipComponents.add(
                    Component.m_237115_("tooltip.sa_core.jerry_can.use_empty")
                            .m_130940_(ChatFormatting.DARK_GRAY)
            );
            return;
        }

        pTooltipComponents.add(
                Component.m_237110_(
                        "tooltip.sa_core.jerry_can.liquid",
                        Component.m_237115_(SALiquidTankHelper.getLiquidTranslationKey(liquidId))
                ).m_130940_(ChatFormatting.YELLOW)
        );
        pTooltipComponents.add(
                Component.m_237110_("tooltip.sa_core.jerry_can.amount", amount, capacity)
                        .m_130940_(ChatFormatting.GRAY)
        );
        pTooltipComponents.add(
                Component.m_237115_("tooltip.sa_core.jerry_can.use_filled")
                        .m_130940_(ChatFormatting.DARK_GRAY)
        );
    }

    /**
     * Static entry points for other code to move gasoline, with fill capped by CAPACITY. Each
     * returns what the matching SALiquidTankHelper call returns.
     */
    public static int fillGasoline(ItemStack stack, int maxFill) {
        return SALiquidTankHelper.fill(stack, SALiquidTankHelper.GASOLINE, maxFill, CAPACITY);
    }

    public static int drainGasoline(ItemStack stack, int maxDrain) {
        return SALiquidTankHelper.drain(stack, SALiquidTankHelper.GASOLINE, maxDrain);
    }
}
