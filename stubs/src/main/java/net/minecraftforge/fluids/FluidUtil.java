// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fluids;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.SoundAction;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public final class FluidUtil {
    private FluidUtil() {
    }

    public static LazyOptional<IFluidHandlerItem> getFluidHandler(ItemStack stack) {
        return stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM);
    }

    /**
     * A player's held container meets a tank: first try to fill the container from the tank, then to empty
     * it into the tank. The changed container goes back to the hand (or inventory). True if fluid moved.
     */
    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, IFluidHandler handler) {
        ItemStack held = player.m_21120_(hand);
        if (held.m_41619_()) return false;
        return tryTransfer(player, hand, held, handler, true) || tryTransfer(player, hand, held, handler, false);
    }

    private static boolean tryTransfer(Player player, InteractionHand hand, ItemStack held, IFluidHandler tank, boolean fillContainer) {
        ItemStack one = held.m_41777_();
        one.m_41764_(1);
        IFluidHandlerItem item = getFluidHandler(one).orElse(null);
        if (item == null) return false;
        IFluidHandler from = fillContainer ? tank : item;
        IFluidHandler to = fillContainer ? item : tank;
        FluidStack offered = from.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE);
        if (offered.isEmpty()) return false;
        int accepted = to.fill(offered, IFluidHandler.FluidAction.SIMULATE);
        if (accepted <= 0) return false;
        FluidStack movable = from.drain(new FluidStack(offered, accepted), IFluidHandler.FluidAction.SIMULATE);
        if (movable.isEmpty() || to.fill(movable, IFluidHandler.FluidAction.SIMULATE) != movable.getAmount()) return false;
        FluidStack moved = from.drain(movable, IFluidHandler.FluidAction.EXECUTE);
        to.fill(moved, IFluidHandler.FluidAction.EXECUTE);
        playSound(player, moved.getFluid(), fillContainer ? SoundActions.BUCKET_FILL : SoundActions.BUCKET_EMPTY);
        giveBack(player, hand, held, item.getContainer());
        return true;
    }

    private static void playSound(Player player, Fluid fluid, SoundAction action) {
        SoundEvent sound = fluid.getFluidType().getSound(action);
        if (sound != null) player.m_9236_().m_5594_(null, player.m_20183_(), sound, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    private static void giveBack(Player player, InteractionHand hand, ItemStack held, ItemStack result) {
        if (player.m_150110_().f_35937_) return;
        if (held.m_41613_() == 1) {
            player.m_21008_(hand, result);
            return;
        }
        held.m_41774_(1);
        if (!player.m_150109_().m_36054_(result)) player.m_36176_(result, false);
    }
}
