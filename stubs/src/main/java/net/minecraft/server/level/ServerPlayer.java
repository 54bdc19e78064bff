// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

import java.util.OptionalInt;

/**
 * The server's player. Stand-in actions (plain names) do what the server does when the client sends
 * the matching packet: interactBlock, useItem, releaseUsing, attack, breakBlock.
 */
public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public int m_9217_() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** Opens the provider's menu on the server side and makes it the player's container menu. */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != f_36095_) m_6915_();
        int id = m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(id, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        return OptionalInt.of(id);
    }

    /** Right-click on a block: Forge's RightClickBlock event, then the block's use, then the held item's useOn. */
    public InteractionResult interactBlock(InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = m_21120_(hand);
        BlockPos pos = hit.m_82425_();
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, hand, pos);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        boolean holding = !m_21205_().m_41619_() || !m_21206_().m_41619_();
        boolean bypassBlock = m_6144_() && holding;
        if (event.getUseBlock() == Event.Result.ALLOW || (event.getUseBlock() != Event.Result.DENY && !bypassBlock)) {
            BlockState state = m_9236_().m_8055_(pos);
            InteractionResult result = state.m_60664_(m_9236_(), this, hand, hit);
            if (result.m_19077_()) return result;
        }
        if (event.getUseItem() == Event.Result.ALLOW || (!stack.m_41619_() && event.getUseItem() != Event.Result.DENY)) {
            int count = stack.m_41613_();
            InteractionResult result = stack.m_41661_(new UseOnContext(this, hand, hit));
            if (m_150110_().f_35937_) stack.m_41764_(count);
            return result;
        }
        return InteractionResult.PASS;
    }

    /** Right-click in the air with the item in hand: the item's use; the hand gets the returned stack. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        int count = stack.m_41613_();
        int damage = stack.m_41773_();
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(m_9236_(), this, hand);
        ItemStack result = holder.m_19095_();
        if (result == stack && result.m_41613_() == count && result.m_41779_() <= 0 && result.m_41773_() == damage) {
            return holder.m_19089_();
        }
        if (holder.m_19089_() == InteractionResult.FAIL && result.m_41779_() > 0 && !m_6117_()) return holder.m_19089_();
        if (stack != result) m_21008_(hand, result);
        if (m_150110_().f_35937_ && result != ItemStack.f_41583_) {
            result.m_41764_(count);
            if (result.m_41763_() && result.m_41773_() != damage) result.m_41721_(damage);
        }
        if (result.m_41619_()) m_21008_(hand, ItemStack.f_41583_);
        return holder.m_19089_();
    }

    /** Right-click on a living entity: the held item's interactLivingEntity. */
    public InteractionResult interactEntity(LivingEntity target, InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResult result = stack.m_41720_().m_6880_(stack, this, target, hand);
        if (stack.m_41619_()) m_21008_(hand, ItemStack.f_41583_);
        return result;
    }

    /** Keeps using the item for ticksHeld ticks (the use may finish on its own), then lets go if still using it. */
    public void releaseUsing(int ticksHeld) {
        for (int i = 0; i < ticksHeld && m_6117_(); i++) updatingUsingItem();
        if (m_6117_()) m_21253_();
    }

    /** A melee hit with the main hand: attack-damage attribute as a player attack, then the item's hurtEnemy. */
    public void attack(Entity target) {
        updateEquipmentModifiers();
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (!target.m_6469_(m_269291_().m_269075_(this), damage)) return;
        ItemStack main = m_21205_();
        if (target instanceof LivingEntity living && !main.m_41619_()) {
            main.m_41640_(living, this);
            if (main.m_41619_()) m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
        m_36399_(0.1F);
    }

    /** Breaks the block as the player would (drops unless creative); the main-hand item takes its mining wear. */
    public boolean breakBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        boolean canHarvest = !state.m_60834_() || m_21205_().m_41735_(state);
        boolean removed = m_9236_().m_7740_(pos, !m_7500_() && canHarvest, this, 512);
        if (removed && !m_7500_()) {
            ItemStack main = m_21205_();
            if (!main.m_41619_()) {
                main.m_41720_().m_6813_(main, m_9236_(), state, pos, this);
                if (main.m_41619_()) m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
        }
        return removed;
    }
}
