/*
 * Portable liquid can that keeps a liquid id and amount in its stack through SALiquidTankHelper,
 * with a capacity of 5000 and transfers of 1000 at a time. Use with m_6144_ false picks up a fluid
 * source through tryPickupLiquid. Use with m_6144_ true, either in the air or on a block, places
 * liquid through tryPlaceLiquid. Both routes check the fluid type, mixing and free space, and they
 * change the world and the stack only when level.f_46443_ is false. The bar, colour, foil and
 * tooltip overrides read the stored state back, and fillGasoline and drainGasoline let other code
 * move gasoline with the same capacity.
 */
package com.talnetro.sacore.content.item.custom;

import com.talnetro.sacore.registry.ModFluids;
import com.talnetro.sacore.system.liquid.SALiquidTankHelper;
import com.talnetro.sacore.system.network.SACoreNetwork;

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
     * A capacity of 5000 with 1000 per transfer gives exactly five pickups from empty to full.
     */
    public static final int CAPACITY = 5_000;
    public static final int BUCKET_AMOUNT = 1_000;

    public JerryCanItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // With m_6144_ true the item only places liquid; otherwise it only picks up.
        if (player.m_6144_()) {
            if (SALiquidTankHelper.isEmpty(stack, CAPACITY)) {
                return InteractionResultHolder.m_19098_(stack);
            }

            // The ray ignores fluids, so it stops on a block, and tryPlaceLiquid then places the
            // liquid beside that block.
            BlockHitResult blockHit = m_41435_(level, player, ClipContext.Fluid.NONE);
            if (blockHit.m_6662_() != HitResult.Type.BLOCK) {
                return InteractionResultHolder.m_19098_(stack);
            }

            return tryPlaceLiquid(level, player, stack, blockHit);
        }

        // SOURCE_ONLY lets the ray stop on a fluid source so that source can be taken.
        BlockHitResult fluidHit = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
        if (fluidHit.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(stack);
        }

        return tryPickupLiquid(level, player, stack, fluidHit);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        // With no player, or with m_6144_ false, this returns PASS, so block clicks do nothing
        // here.
        if (player == null || !player.m_6144_()) {
            return InteractionResult.PASS;
        }

        ItemStack stack = context.m_43722_();
        if (SALiquidTankHelper.isEmpty(stack, CAPACITY)) {
            return InteractionResult.PASS;
        }

        // A BlockHitResult is rebuilt from the context, so block clicks share the same placement
        // path as air use.
        return tryPlaceLiquid(context.m_43725_(), player, stack, new BlockHitResult(
                context.m_43720_(),
                context.m_43719_(),
                context.m_8083_(),
                context.m_43721_()
        )).m_19089_();
    }

    private InteractionResultHolder<ItemStack> tryPickupLiquid(Level level, Player player, ItemStack stack, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        FluidState fluidState = level.m_6425_(pos);
        if (!fluidState.m_76170_()) {
            return InteractionResultHolder.m_19098_(stack);
        }

        Fluid fluid = fluidState.m_76152_();
        // These two fluids are refused with the no_lava message, which is sent only when
        // level.f_46443_ is false.
        if (fluid == Fluids.f_76195_ || fluid == Fluids.f_76194_) {
            if (!level.f_46443_) {
                SACoreNetwork.sendHudMessage(player,
                        Component.m_237115_("message.sa_core.jerry_can.no_lava")
                                .m_130940_(ChatFormatting.RED));
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        ResourceLocation liquidId = getLiquidId(fluid);
        // Only the WATER and GASOLINE ids get past this check; other fluids, or a fluid with no
        // registry key, are ignored with no message.
        if (liquidId == null || !isAllowedPortableLiquid(fluid, liquidId)) {
            return InteractionResultHolder.m_19098_(stack);
        }

        ResourceLocation currentLiquid = SALiquidTankHelper.getLiquid(stack);
        // A can holding some of a different liquid refuses. An empty can, or one whose amount is 0
        // while an old id is still recorded, accepts either allowed liquid.
        if (currentLiquid != null && SALiquidTankHelper.getAmount(stack, CAPACITY) > 0 && !currentLiquid.equals(liquidId)) {
            if (!level.f_46443_) {
                SACoreNetwork.sendHudMessage(player,
                        Component.m_237115_("message.sa_core.jerry_can.cannot_mix")
                                .m_130940_(ChatFormatting.RED));
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        int freeSpace = SALiquidTankHelper.getSpace(stack, CAPACITY);
        // A whole 1000 must fit. With 4500 stored the free space is 500, so the pickup is refused
        // rather than partly filled.
        if (freeSpace < BUCKET_AMOUNT) {
            if (!level.f_46443_) {
                SACoreNetwork.sendHudMessage(player,
                        Component.m_237115_("message.sa_core.jerry_can.full")
                                .m_130940_(ChatFormatting.RED));
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.f_46443_) {
            int filled = SALiquidTankHelper.fill(stack, liquidId, BUCKET_AMOUNT, CAPACITY);
            // The source block is replaced only after the helper reports exactly 1000 filled.
            if (filled != BUCKET_AMOUNT) {
                return InteractionResultHolder.m_19100_(stack);
            }

            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
            level.m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    private InteractionResultHolder<ItemStack> tryPlaceLiquid(Level level, Player player, ItemStack stack, BlockHitResult hit) {
        ResourceLocation liquidId = SALiquidTankHelper.getLiquid(stack);
        if (liquidId == null) {
            return InteractionResultHolder.m_19098_(stack);
        }

        // A stored minecraft:lava id is refused before the amount or position is checked.
        if (liquidId.equals(new ResourceLocation("minecraft", "lava"))) {
            if (!level.f_46443_) {
                SACoreNetwork.sendHudMessage(player,
                        Component.m_237115_("message.sa_core.jerry_can.no_lava")
                                .m_130940_(ChatFormatting.RED));
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // With fewer than 1000 stored, nothing is placed; for example, a can at 600 keeps its
        // liquid.
        if (SALiquidTankHelper.getAmount(stack, CAPACITY) < BUCKET_AMOUNT) {
            return InteractionResultHolder.m_19100_(stack);
        }

        BlockPos clickedPos = hit.m_82425_();
        // Offsets the clicked position by the hit face direction, so the liquid goes beside the
        // clicked block, not into it.
        BlockPos placePos = clickedPos.m_121945_(hit.m_82434_());
        if (!level.m_7966_(player, placePos)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        Fluid fluid = getFluidFromLiquidId(liquidId);
        // An id with no registered fluid, or one of the three excluded fluids, stops placement.
        if (fluid == null || fluid == Fluids.f_76191_ || fluid == Fluids.f_76195_ || fluid == Fluids.f_76194_) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.m_8055_(placePos).m_247087_()) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.f_46443_) {
            // The block is set first and 1000 is drained afterwards, both only when level.f_46443_
            // is false.
            level.m_7731_(placePos, fluid.m_76145_().m_76188_(), 11);
            SALiquidTankHelper.drain(stack, liquidId, BUCKET_AMOUNT, CAPACITY);
            level.m_5594_(null, placePos, SoundEvents.f_11778_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    private static ResourceLocation getLiquidId(Fluid fluid) {
        // Both water fluid objects map to WATER, and both gasoline fluids map to GASOLINE; any
        // other fluid falls back to its registry key.
        if (fluid == Fluids.f_76193_ || fluid == Fluids.f_76192_) {
            return SALiquidTankHelper.WATER;
        }
        if (fluid == ModFluids.GASOLINE.get() || fluid == ModFluids.FLOWING_GASOLINE.get()) {
            return SALiquidTankHelper.GASOLINE;
        }
        return ForgeRegistries.FLUIDS.getKey(fluid);
    }

    private static Fluid getFluidFromLiquidId(ResourceLocation liquidId) {
        // Reverses getLiquidId for the two accepted ids, using f_76193_ and ModFluids.GASOLINE;
        // other ids go through the registry and may come back null.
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
        // Only the WATER and GASOLINE ids pass, even for fluids that are otherwise registered.
        return liquidId.equals(SALiquidTankHelper.WATER) || liquidId.equals(SALiquidTankHelper.GASOLINE);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return !SALiquidTankHelper.isEmpty(stack, CAPACITY);
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int amount = SALiquidTankHelper.getAmount(stack, CAPACITY);
        // The capacity has a floor of 1 so the division never divides by zero; 2500 of 5000 gives
        // Math.round(6.5F) = 7.
        int capacity = Math.max(1, SALiquidTankHelper.getCapacity(stack, CAPACITY));
        return Math.round(13.0F * amount / capacity);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        ResourceLocation liquid = SALiquidTankHelper.getLiquid(stack);
        // Each liquid has a fixed RGB colour, with 0xAAAAAA for no liquid or an unknown id.
        // DIRTY_WATER has its own colour even though tryPickupLiquid stores only WATER or
        // GASOLINE.
        if (SALiquidTankHelper.GASOLINE.equals(liquid)) {
            return 0xD6B24A;
        }
        if (SALiquidTankHelper.WATER.equals(liquid)) {
            return 0x3F76E4;
        }
        if (SALiquidTankHelper.DIRTY_WATER.equals(liquid)) {
            return 0x6F6A3A;
        }
        return 0xAAAAAA;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // An empty can returns false here; a filled one defers to the super method.
        return !SALiquidTankHelper.isEmpty(stack, CAPACITY) && super.m_5812_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        int amount = SALiquidTankHelper.getAmount(stack, CAPACITY);
        int capacity = SALiquidTankHelper.getCapacity(stack, CAPACITY);
        ResourceLocation liquid = SALiquidTankHelper.getLiquid(stack);

        // An empty can shows its capacity and usage hints instead of liquid details.
        if (SALiquidTankHelper.isEmpty(stack, CAPACITY)) {
            tooltip.add(Component.m_237115_("tooltip.sa_core.jerry_can.empty").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237110_("tooltip.sa_core.jerry_can.capacity", capacity).m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237115_("tooltip.sa_core.jerry_can.use_empty").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        tooltip.add(Component.m_237110_(
                "tooltip.sa_core.jerry_can.liquid",
                Component.m_237115_(SALiquidTankHelper.getLiquidTranslationKey(liquid))
        ).m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237110_("tooltip.sa_core.jerry_can.amount", amount, capacity).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.sa_core.jerry_can.use_filled").m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static int fillGasoline(ItemStack stack, int amount) {
        // Returns the amount the helper reports as filled, so callers can move only what was
        // accepted.
        return SALiquidTankHelper.fill(stack, SALiquidTankHelper.GASOLINE, amount, CAPACITY);
    }

    public static int drainGasoline(ItemStack stack, int amount) {
        // Returns the amount the helper reports as drained, passing only the GASOLINE id and this
        // can's capacity.
        return SALiquidTankHelper.drain(stack, SALiquidTankHelper.GASOLINE, amount, CAPACITY);
    }
}
