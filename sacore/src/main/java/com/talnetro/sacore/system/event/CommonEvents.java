/*
 * Forge-bus event handlers that hook into gameplay. Damage triggers blood through BloodManager,
 * and crafting a SupplyContainerItem draws refill items out of the grid. Right-clicking with
 * WATER_BOTTLE_EMPTY turns it into DIRTY_WATER_BOTTLE, drawn from a cauldron or from a fluid
 * source the player looks at. Cloning a player carries over GeneratorManualItem progress, and a
 * fixed table assigns furnace burn times. The handlers share no state; each one reads only its own
 * event.
 */
package com.talnetro.sacore.system.event;

import com.talnetro.sacore.content.block.SupplyContainerBlock;
import com.talnetro.sacore.content.item.custom.GeneratorManualItem;
import com.talnetro.sacore.content.item.tool.SupplyContainerItem;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;
import com.talnetro.sacore.system.blood.BloodManager;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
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

@Mod.EventBusSubscriber(modid = "sa_core")
public class CommonEvents {
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Suppression is checked before spawning, so an entity flagged by BloodManager gets no
        // blood for this hit while the hurt event itself still proceeds.
        if (BloodManager.isDamageBloodSuppressed(event.getEntity())) {
            return;
        }

        BloodManager.spawnDamageBlood(event.getEntity(), event.getSource(), event.getAmount());
    }

    @SubscribeEvent
    public static void onSupplyContainerCrafted(PlayerEvent.ItemCraftedEvent event) {
        ItemStack crafted = event.getCrafting();
        // Only crafts whose result is a SupplyContainerItem are handled; its getContainedItem()
        // names the refill item.
        if (crafted.m_41720_() instanceof SupplyContainerItem supplyItem) {
            ItemStack inputContainer = ItemStack.f_41583_;
            // Finds the first grid slot holding the same item as the result and treats it as the
            // container being refilled; if there is none, inputContainer stays ItemStack.f_41583_
            // and nothing is consumed.
            for (int i = 0; i < event.getInventory().m_6643_(); i++) {
                ItemStack stack = event.getInventory().m_8020_(i);
                if (stack.m_150930_(crafted.m_41720_())) {
                    inputContainer = stack;
                    break;
                }
            }

            if (!inputContainer.m_41619_() && inputContainer.m_41773_() > 0) {
                // The input container's m_41773_() value is the number of refill items to pull
                // from the grid; a value of 0 skips the refill entirely.
                int remainingToLoad = inputContainer.m_41773_();
                Item refillItem = supplyItem.getContainedItem();

                for (int i = 0; i < event.getInventory().m_6643_(); i++) {
                    ItemStack stack = event.getInventory().m_8020_(i);
                    if (stack.m_150930_(refillItem)) {
                        // The crafting grid removes one more item from each slot afterwards
                        int consumedFromSlot = Math.min(stack.m_41613_(), remainingToLoad);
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
        Level level = event.getLevel();
        Player player = event.getEntity();
        BlockPos clickedPos = event.getPos();
        BlockState clickedState = level.m_8055_(clickedPos);

        // ================= SUPPLY CONTAINER =================
        if (player.m_6144_() && clickedState.m_60734_() instanceof SupplyContainerBlock supplyBox && supplyBox.accepts(stack)) {
            InteractionResult result = supplyBox.insertFromHand(
                    clickedState,
                    level,
                    clickedPos,
                    player,
                    event.getHand(),
                    true
            );

            if (result != InteractionResult.PASS) {
                event.setCancellationResult(result);
                event.setCanceled(true);
                return;
            }
        }

        // Everything after this applies only to WATER_BOTTLE_EMPTY; any other item leaves the
        // event untouched.
        if (!stack.m_150930_(ModItems.WATER_BOTTLE_EMPTY.get())) return;

        // ================= CAULDRON LOGIC =================
        if (clickedState.m_60713_(Blocks.f_152476_)) {
            // The block change and the bottle fill happen only when level.f_46443_ is false, but
            // the event is canceled in both cases so the normal interaction does not also run.
            if (!level.f_46443_) {
                fillBottle(level, player, stack, clickedPos);
                int cauldronLevel = clickedState.m_61143_(LayeredCauldronBlock.f_153514_);
                // For example, a level of 3 becomes 2, while a level of 1 or less replaces the
                // block with the default state of Blocks.f_50256_.
                BlockState newState = cauldronLevel <= 1
                        ? Blocks.f_50256_.m_49966_()
                        : clickedState.m_61124_(LayeredCauldronBlock.f_153514_, cauldronLevel - 1);

                level.m_7731_(clickedPos, newState, 3);
            }
            event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
            event.setCanceled(true);
            return;
        }

        // ================= WORLD WATER LOGIC =================
        // Raycast along the player's view to find a water source block
        BlockHitResult hit = raycastFluid(level, player);
        BlockPos waterPos = hit.m_82425_();
        FluidState fluid = level.m_6425_(waterPos);
        // Only a fluid equal to Fluids.f_76193_ for which m_76170_() holds fills the bottle;
        // otherwise the event is left uncanceled.
        if (fluid.m_76152_() == Fluids.f_76193_ && fluid.m_76170_()) {
            fillBottle(level, player, stack, waterPos);
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    /**
     * Raycast from the player's eyes that stops at fluid source blocks.
     */
    private static BlockHitResult raycastFluid(Level level, Player player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F);
        Vec3 end = eye.m_82549_(look.m_82490_(5.0)); // 5 blocks reach


        // SOURCE_ONLY makes the ray stop on fluid source blocks and pass through flowing fluid,
        // while OUTLINE tests blocks against their outline shapes.
        return level.m_45547_(new ClipContext(
                eye,
                end,
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.SOURCE_ONLY,
                player
        ));
    }

    private static void fillBottle(Level level, Player player, ItemStack stack, BlockPos soundPos) {
        // Returns when level.f_46443_ is true, so the sound, the stack change and the new bottle
        // run only in the other case, which matches the guard in the cauldron branch.
        if (level.f_46443_) return;

        level.m_5594_(null, soundPos, SoundEvents.f_11770_, SoundSource.PLAYERS, 1.0F, 1.0F);

        // One empty bottle is used up unless player.m_150110_().f_35937_ is set; the filled bottle
        // is handed out either way.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        ItemStack filledBottle = new ItemStack(ModItems.DIRTY_WATER_BOTTLE.get());
        // If m_36054_ cannot place the bottle in the inventory, the same stack is passed to
        // m_36176_ instead.
        if (!player.m_150109_().m_36054_(filledBottle)) {
            player.m_36176_(filledBottle, false);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Passes the old and new player entities to copyProgress so that manual progress carries
        // over when the player is cloned.
        GeneratorManualItem.copyProgress(event.getOriginal(), event.getEntity());
    }

    /**
     * The first matching branch sets the burn time; stacks that match none keep whatever burn time
     * the event already had.
     */
    @SubscribeEvent
    public static void addFuel(FurnaceFuelBurnTimeEvent event) {


        ItemStack stack = event.getItemStack();

        if (stack.m_150930_(ModItems.CHARCOAL_DUST.get())) {
            event.setBurnTime(800);

        } else if (stack.m_150930_(ModItems.SULFUR.get())) {
            event.setBurnTime(2400);

        } else if (stack.m_150930_(ModItems.SULFUR_DUST.get())) {
            event.setBurnTime(1200);


        } else if (stack.m_150930_(ModBlocks.RAW_SULFUR_BLOCK.get().m_5456_())) {
            // 21600 is nine times SULFUR's burn time of 2400.
            event.setBurnTime(21600);

        } else if (stack.m_150930_(ModItems.SCRAP_WOOD.get())) {
            event.setBurnTime(75);

        } else if (stack.m_150930_(ModItems.CARDBOARD.get())) {
            event.setBurnTime(200);

        } else if (stack.m_150930_(ModItems.RAGS.get())) {
            event.setBurnTime(50);

        } else if (stack.m_150930_(ModItems.DIRTY_RAGS.get())) {
            event.setBurnTime(40);

        } else if (stack.m_150930_(ModItems.STERILIZED_RAGS.get())) {
            event.setBurnTime(100);


        } else if (stack.m_150930_(ModItems.CLOTH.get())) {
            event.setBurnTime(100);

        } else if (stack.m_150930_(ModItems.DISH_TOWEL.get())) {
            event.setBurnTime(200);

        } else if (stack.m_150930_(ModItems.THREAD.get())) {
            event.setBurnTime(50);

        } else if (stack.m_150930_(ModItems.FABRIC_PATCH.get())) {
            event.setBurnTime(50);

        } else if (stack.m_150930_(ModItems.ROPE.get())) {
            event.setBurnTime(200);



        } else if (stack.m_150930_(ModItems.PLASTIC.get())) {
            event.setBurnTime(100);

        } else if (stack.m_150930_(ModItems.PLASTIC_PLATE.get())) {
            event.setBurnTime(75);


        } else if (stack.m_150930_(ModItems.RUBBER.get())) {
            event.setBurnTime(200);

        }
    }
}
