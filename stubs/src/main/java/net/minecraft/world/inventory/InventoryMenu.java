// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * The player's own menu, slot order as in the game: 0 result, 1-4 craft grid (plain holding slots in the
 * stand-in: no crafting), 5-8 armour head..feet, 9-35 main, 36-44 hotbar, 45 offhand.
 */
public class InventoryMenu extends AbstractContainerMenu {
    public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    public InventoryMenu(Inventory inventory, boolean active) {
        super(null, 0);
        SimpleContainer craft = new SimpleContainer(5);
        m_38897_(new Slot(craft, 0, 154, 28) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });
        for (int i = 0; i < 4; i++) m_38897_(new Slot(craft, i + 1, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) {
            EquipmentSlot slot = ARMOR[i];
            // The game's armour slots also refuse to give up a stack with Curse of Binding when
            // the player is not in creative mode. These slots let any armour be taken out.
            m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
                @Override
                public int m_6641_() {
                    return 1;
                }

                @Override
                public boolean m_5857_(ItemStack stack) {
                    return stack.m_41720_() instanceof ArmorItem armor && armor.m_40402_() == slot;
                }
            });
        }
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        m_38897_(new Slot(inventory, 40, 77, 62));
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        EquipmentSlot armorSlot = copy.m_41720_() instanceof ArmorItem armor ? armor.m_40402_() : null;
        boolean moved;
        if (index == 0 || (index >= 1 && index < 9)) {
            moved = m_38903_(stack, 9, 45, index == 0);
        } else if (armorSlot != null && !f_38839_.get(8 - armorSlot.m_20749_()).m_6657_()) {
            int target = 8 - armorSlot.m_20749_();
            moved = m_38903_(stack, target, target + 1, false);
        } else if (index >= 9 && index < 36) {
            moved = m_38903_(stack, 36, 45, false);
        } else if (index >= 36 && index < 45) {
            moved = m_38903_(stack, 9, 36, false);
        } else {
            moved = m_38903_(stack, 9, 45, false);
        }
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_269060_(ItemStack.f_41583_);
        else slot.m_6654_();
        if (stack.m_41613_() == copy.m_41613_()) return ItemStack.f_41583_;
        slot.m_142406_(player, stack);
        return copy;
    }
}
