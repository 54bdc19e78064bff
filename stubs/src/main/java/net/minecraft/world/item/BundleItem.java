// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;

import java.util.List;

/** Holds up to 64 "weight" of other stacks in its tag ("Items"); right-click moves stacks in and out. */
public class BundleItem extends Item {
    private static final String TAG_ITEMS = "Items";
    public static final int MAX_WEIGHT = 64;

    public BundleItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_142207_(ItemStack bundle, Slot slot, ClickAction action, Player player) {
        if (action != ClickAction.SECONDARY) return false;
        ItemStack other = slot.m_7993_();
        if (other.m_41619_()) {
            // No sound plays on any move in or out in this stub; the game plays insert, remove and
            // drop sounds.
            ItemStack removed = removeOne(bundle);
            if (!removed.m_41619_()) add(bundle, slot.m_150659_(removed));
        } else if (canFit(other)) {
            int room = (MAX_WEIGHT - weight(bundle)) / weightOf(other);
            add(bundle, slot.m_150647_(other.m_41613_(), room, player));
        }
        return true;
    }

    @Override
    public boolean m_142305_(ItemStack bundle, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (action != ClickAction.SECONDARY || !slot.m_150651_(player)) return false;
        if (other.m_41619_()) {
            ItemStack removed = removeOne(bundle);
            if (!removed.m_41619_()) access.m_142104_(removed);
        } else {
            int added = add(bundle, other);
            if (added > 0) other.m_41774_(added);
        }
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack bundle = player.m_21120_(hand);
        ListTag list = items(bundle);
        if (list.isEmpty()) return InteractionResultHolder.m_19100_(bundle);
        if (!level.f_46443_) {
            for (int i = 0; i < list.size(); i++) player.m_36176_(ItemStack.m_41712_(list.m_128728_(i)), true);
        }
        // The game also awards a use statistic here.
        bundle.m_41749_(TAG_ITEMS);
        return InteractionResultHolder.m_19092_(bundle, level.f_46443_);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return weight(stack) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        return Math.min(1 + 12 * weight(stack) / MAX_WEIGHT, 13);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0x6666FF;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237110_("item.minecraft.bundle.fullness", weight(stack), MAX_WEIGHT));
    }

    private static boolean canFit(ItemStack stack) {
        // Here a bundle that holds anything is refused and shulker boxes are let in; the game does
        // the reverse, taking nested bundles at 4 plus their contents' weight and refusing shulker
        // boxes.
        return !(stack.m_41720_() instanceof BundleItem) || items(stack).isEmpty();
    }

    private static ListTag items(ItemStack bundle) {
        CompoundTag tag = bundle.m_41783_();
        return tag != null && tag.m_128425_(TAG_ITEMS, 9) ? tag.m_128437_(TAG_ITEMS, 10) : new ListTag();
    }

    private static int weightOf(ItemStack stack) {
        if (stack.m_41720_() instanceof BundleItem) return 4 + weight(stack);
        return MAX_WEIGHT / stack.m_41741_();
    }

    private static int weight(ItemStack bundle) {
        int total = 0;
        ListTag list = items(bundle);
        for (int i = 0; i < list.size(); i++) {
            ItemStack s = ItemStack.m_41712_(list.m_128728_(i));
            total += weightOf(s) * s.m_41613_();
        }
        return total;
    }

    /** Adds as much of the stack as fits (merging into an equal stored stack); returns how many went in. */
    private static int add(ItemStack bundle, ItemStack stack) {
        if (stack.m_41619_() || !canFit(stack)) return 0;
        int count = Math.min(stack.m_41613_(), (MAX_WEIGHT - weight(bundle)) / weightOf(stack));
        if (count <= 0) return 0;
        CompoundTag tag = bundle.m_41784_();
        if (!tag.m_128425_(TAG_ITEMS, 9)) tag.m_128365_(TAG_ITEMS, new ListTag());
        ListTag list = tag.m_128437_(TAG_ITEMS, 10);
        for (int i = 0; i < list.size(); i++) {
            ItemStack stored = ItemStack.m_41712_(list.m_128728_(i));
            // The count check means a full stored stack starts a new entry here; the game merges
            // into the first equal stored stack whatever its count, and never merges bundles.
            if (ItemStack.m_150942_(stored, stack) && stored.m_41613_() < stored.m_41741_()) {
                stored.m_41769_(count);
                list.remove(i);
                list.add(0, stored.m_41739_(new CompoundTag()));
                return count;
            }
        }
        list.add(0, stack.m_255036_(count).m_41739_(new CompoundTag()));
        return count;
    }

    private static ItemStack removeOne(ItemStack bundle) {
        CompoundTag tag = bundle.m_41784_();
        if (!tag.m_128425_(TAG_ITEMS, 9)) return ItemStack.f_41583_;
        ListTag list = tag.m_128437_(TAG_ITEMS, 10);
        if (list.isEmpty()) return ItemStack.f_41583_;
        ItemStack removed = ItemStack.m_41712_(list.m_128728_(0));
        list.remove(0);
        if (list.isEmpty()) bundle.m_41749_(TAG_ITEMS);
        return removed;
    }
}
