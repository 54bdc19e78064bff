/*
 * Forge event handlers for unrelated gameplay hooks that share no state. Hurt entities are
 * forwarded to BloodManager, and crafting a SupplyContainerItem takes refill items from the grid.
 * Right-clicking with an empty water bottle on a cauldron or a water source gives a dirty water
 * bottle. A learned-generator flag is carried over when a player is cloned, and several mod items
 * get furnace burn times.
 */
package com.talnetro.sacore.event;

import com.talnetro.sacore.blood.BloodManager;
import com.talnetro.sacore.item.custom.GeneratorManualItem;
import com.talnetro.sacore.item.tool.SupplyContainerItem;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class CommonEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Every hurt event, on any entity, is passed on with its source and amount.
        BloodManager.spawnDamageBlood(event.getEntity(), event.getSource(), event.getAmount());
    }

    @SubscribeEvent
    public static void onSupplyContainerCrafted(PlayerEvent.ItemCraftedEvent event) {
        ItemStack crafted = event.getCrafting();
        if (crafted.m_41720_() instanceof SupplyContainerItem supplyItem) {
            // The first grid slot holding the same item as the result is taken as the container
            // being refilled.
            ItemStack inputContainer = ItemStack.f_41583_;
            for (int i = 0; i < event.getInventory().m_6643_(); i++) {
                ItemStack stack = event.getInventory().m_8020_(i);
                if (stack.m_150930_(crafted.m_41720_())) {
                    inputContainer = stack;
                    break;
                }
            }

            // Nothing is refunded when no such slot exists or when its m_41773_ value is 0.
            if (!inputContainer.m_41619_() && inputContainer.m_41773_() > 0) {
                int remainingToLoad = inputContainer.m_41773_();
                Item refillItem = supplyItem.getContainedItem();

                for (int i = 0; i < event.getInventory().m_6643_(); i++) {
                    ItemStack stack = event.getInventory().m_8020_(i);
                    if (stack.m_150930_(refillItem)) {
                        // The crafting grid removes one more item from each slot afterwards
                        int consumedFromSlot = Math.min(stack.m_41613_(), remainingToLoad);
                        // Example: m_41773_ is 5 and the refill slots hold 3 and 4. The first slot
                        // is set to 1 and the second to 3, leaving 0 and 2 after the grid's
                        // removal, so 5 items were used. Once remainingToLoad reaches 0, later
                        // slots are set one higher and end unchanged.
                        stack.m_41764_(stack.m_41613_() - consumedFromSlot + 1);
                        remainingToLoad -= consumedFromSlot;
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        // Only the empty water bottle item reacts here; other items fall through to normal
        // handling.
        if (!stack.m_150930_(ModItems.WATER_BOTTLE_EMPTY.get())) return;

        Level level = event.getLevel();
        Player player = event.getEntity();
        BlockPos clickedPos = event.getPos();
        BlockState clickedState = level.m_8055_(clickedPos);

        if (clickedState.m_60734_() instanceof LayeredCauldronBlock) {
            fillBottle(level, player, stack, clickedPos);
            event.setCancellationResult(InteractionResult.SUCCESS);
            // Cancelling with SUCCESS happens on both sides and stops the normal block use; only
            // the server actually swaps the bottle inside fillBottle.
            event.setCanceled(true);
            return;
        }

        // Without a cauldron, a water source is looked for up to 5 blocks along the player's view.
        BlockHitResult hit = raycastFluid(level, player);
        BlockPos waterPos = hit.m_82425_();
        FluidState fluid = level.m_6425_(waterPos);

        // The fluid at the hit must equal Fluids.f_76193_ and pass m_76170_; otherwise the event
        // is left untouched.
        if (fluid.m_76152_() == Fluids.f_76193_ && fluid.m_76170_()) {
            fillBottle(level, player, stack, waterPos);
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    private static BlockHitResult raycastFluid(Level level, Player player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F);
        Vec3 end = eye.m_82549_(look.m_82490_(5.0));
        // SOURCE_ONLY lets the ray stop at source fluid blocks, and OUTLINE tests blocks by their
        // outline shapes.
        return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.SOURCE_ONLY, player));
    }

    private static void fillBottle(Level level, Player player, ItemStack stack, BlockPos soundPos) {
        // Client calls return here, although the event cancellation in the caller still happens on
        // both sides.
        if (level.f_46443_) return;

        level.m_5594_(null, soundPos, SoundEvents.f_11770_, SoundSource.PLAYERS, 1.0F, 1.0F);
        // One empty bottle is consumed and a new DIRTY_WATER_BOTTLE stack is passed to m_36356_.
        stack.m_41774_(1);
        player.m_36356_(new ItemStack(ModItems.DIRTY_WATER_BOTTLE.get()));
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only a true flag is copied, so a false original never clears the new player's flag.
        if (GeneratorManualItem.hasLearnedGenerator(event.getOriginal())) {
            GeneratorManualItem.setLearnedGenerator(event.getEntity(), true);
        }
    }

    @SubscribeEvent
    public static void addFuel(FurnaceFuelBurnTimeEvent event) {
        ItemStack stack = event.getItemStack();

        if (stack.m_150930_(ModItems.CHARCOAL_DUST.get())) {
            // Items not listed here keep whatever burn time the event already had.
            event.setBurnTime(800);
        } else if (stack.m_150930_(ModItems.SULFUR.get())) {
            event.setBurnTime(2400);
        } else if (stack.m_150930_(ModItems.SULFUR_DUST.get())) {
            event.setBurnTime(1200);
        } else if (stack.m_150930_(ModItems.CARDBOARD.get())) {
            event.setBurnTime(200);
        } else if (stack.m_150930_(ModBlocks.RAW_SULFUR_BLOCK.get().m_5456_())) {
            // 21600 is nine times the 2400 given to one sulfur.
            event.setBurnTime(21600);
        }
    }
}
