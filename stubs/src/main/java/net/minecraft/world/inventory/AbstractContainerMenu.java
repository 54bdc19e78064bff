// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** A menu: slots over containers, synced int values, the carried stack and the game's click rules. */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) m_38895_(DataSlot.m_39401_(data, i));
    }

    public void m_7511_(int id, int value) {
        dataSlots.get(id).m_6422_(value);
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
    }

    public ItemStack m_142621_() {
        return carried;
    }

    /** Stand-in: the client-side copy of this menu; broadcastChanges copies slot contents and data values into it. */
    public void setRemote(AbstractContainerMenu clientMenu) {
        this.remote = clientMenu;
        m_38946_();
    }

    /**
     * In the game, broadcastChanges sends changed slots, data values and the carried stack to the
     * menu's synchronizer, which sends them to the client. This stub has no synchronizer. It
     * copies them straight into the menu given to setRemote, and does nothing until one is set. It
     * copies the carried stack on every call, even when it has not changed.
     */
    public void m_38946_() {
        if (remote == null) return;
        for (int i = 0; i < f_38839_.size() && i < remote.f_38839_.size(); i++) {
            ItemStack here = f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(here, remote.f_38839_.get(i).m_7993_())) remote.f_38839_.get(i).m_5852_(here.m_41777_());
        }
        for (int i = 0; i < dataSlots.size() && i < remote.dataSlots.size(); i++) {
            DataSlot slot = dataSlots.get(i);
            if (slot.m_39409_() || remote.dataSlots.get(i).m_6501_() != slot.m_6501_()) remote.m_7511_(i, slot.m_6501_());
        }
        remote.carried = carried.m_41777_();
    }

    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            if (player.m_6084_()) player.m_150109_().m_36054_(carried);
            if (!carried.m_41619_()) player.m_36176_(carried, false);
            carried = ItemStack.f_41583_;
        }
    }

    /** Moves the stack into slots [start, end): first merging into equal stacks, then into the first empty slot. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.m_41753_()) {
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = f_38839_.get(i);
                ItemStack target = slot.m_7993_();
                if (!target.m_41619_() && ItemStack.m_150942_(stack, target)) {
                    int total = target.m_41613_() + stack.m_41613_();
                    int max = Math.min(slot.m_6641_(), stack.m_41741_());
                    if (total <= max) {
                        stack.m_41764_(0);
                        target.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (target.m_41613_() < max) {
                        stack.m_41774_(max - target.m_41613_());
                        target.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.m_269060_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    /** A click on a slot (-999 = outside the window) with the game's rules for each click type. */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // The game also handles CLONE, QUICK_CRAFT and PICKUP_ALL clicks: copying a stack in
        // creative mode, splitting a stack by dragging it over slots, and collecting matching
        // items. This stub falls through all three and does nothing for them.
        Inventory inventory = player.m_150109_();
        if (clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) {
            ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
            if (slotId == -999) {
                if (!carried.m_41619_()) {
                    if (action == ClickAction.PRIMARY) {
                        player.m_36176_(carried, true);
                        carried = ItemStack.f_41583_;
                    } else {
                        player.m_36176_(carried.m_41620_(1), true);
                    }
                }
            } else if (clickType == ClickType.QUICK_MOVE) {
                if (slotId < 0) return;
                Slot slot = f_38839_.get(slotId);
                if (!slot.m_8010_(player)) return;
                ItemStack moved = m_7648_(player, slotId);
                while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) moved = m_7648_(player, slotId);
            } else {
                if (slotId < 0) return;
                pickup(f_38839_.get(slotId), action, player);
            }
        } else if (clickType == ClickType.SWAP && slotId >= 0) {
            swap(f_38839_.get(slotId), button, inventory, player);
        } else if (clickType == ClickType.THROW && carried.m_41619_() && slotId >= 0) {
            Slot slot = f_38839_.get(slotId);
            int count = button == 0 ? 1 : slot.m_7993_().m_41613_();
            player.m_36176_(slot.m_150647_(count, Integer.MAX_VALUE, player), true);
        }
    }

    private void pickup(Slot slot, ClickAction action, Player player) {
        ItemStack slotItem = slot.m_7993_();
        ItemStack held = carried;
        SlotAccess carriedAccess = new SlotAccess() {
            @Override
            public ItemStack m_142196_() {
                return carried;
            }

            @Override
            public boolean m_142104_(ItemStack stack) {
                carried = stack;
                return true;
            }
        };
        if (held.m_150926_(slot, action, player) || slotItem.m_150932_(held, slot, action, player, carriedAccess)) return;
        if (slotItem.m_41619_()) {
            if (!held.m_41619_()) carried = slot.m_150656_(held, action == ClickAction.PRIMARY ? held.m_41613_() : 1);
        } else if (slot.m_8010_(player)) {
            if (held.m_41619_()) {
                int count = action == ClickAction.PRIMARY ? slotItem.m_41613_() : (slotItem.m_41613_() + 1) / 2;
                slot.m_150641_(count, Integer.MAX_VALUE, player).ifPresent(taken -> {
                    carried = taken;
                    slot.m_142406_(player, taken);
                });
            } else if (slot.m_5857_(held)) {
                if (ItemStack.m_150942_(slotItem, held)) {
                    carried = slot.m_150656_(held, action == ClickAction.PRIMARY ? held.m_41613_() : 1);
                } else if (held.m_41613_() <= slot.m_5866_(held)) {
                    carried = slotItem;
                    slot.m_269060_(held);
                }
            } else if (ItemStack.m_150942_(slotItem, held)) {
                Optional<ItemStack> taken = slot.m_150641_(slotItem.m_41613_(), held.m_41741_() - held.m_41613_(), player);
                taken.ifPresent(t -> {
                    held.m_41769_(t.m_41613_());
                    slot.m_142406_(player, t);
                });
            }
        }
        slot.m_6654_();
    }

    private void swap(Slot slot, int button, Inventory inventory, Player player) {
        ItemStack fromInventory = inventory.m_8020_(button);
        ItemStack slotItem = slot.m_7993_();
        if (fromInventory.m_41619_() && slotItem.m_41619_()) return;
        if (fromInventory.m_41619_()) {
            if (slot.m_8010_(player)) {
                inventory.m_6836_(button, slotItem);
                slot.m_269060_(ItemStack.f_41583_);
                slot.m_142406_(player, slotItem);
            }
        } else if (slotItem.m_41619_()) {
            if (slot.m_5857_(fromInventory)) {
                int max = slot.m_5866_(fromInventory);
                if (fromInventory.m_41613_() > max) {
                    slot.m_269060_(fromInventory.m_41620_(max));
                } else {
                    inventory.m_6836_(button, ItemStack.f_41583_);
                    slot.m_269060_(fromInventory);
                }
            }
        } else if (slot.m_8010_(player) && slot.m_5857_(fromInventory)) {
            int max = slot.m_5866_(fromInventory);
            if (fromInventory.m_41613_() > max) {
                slot.m_269060_(fromInventory.m_41620_(max));
                slot.m_142406_(player, slotItem);
                if (!inventory.m_36054_(slotItem)) player.m_36176_(slotItem, true);
            } else {
                inventory.m_6836_(button, slotItem);
                slot.m_269060_(fromInventory);
                slot.m_142406_(player, slotItem);
            }
        }
    }
}
