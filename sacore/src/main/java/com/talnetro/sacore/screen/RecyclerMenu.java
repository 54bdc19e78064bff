/*
 * Builds the recycler's menu: input, fuel and output slots over the block entity's item-handler
 * capability, then 27 main inventory slots and 9 hotbar slots, plus four synced data values. The
 * slot filters and shift-click use the same checks: fuel by Forge burn time, and input by a
 * recycler recipe lookup in the block entity's level. The getters scale the data values into
 * widths for the screen's progress arrow and fuel indicator.
 */
package com.talnetro.sacore.screen;

import com.talnetro.sacore.block.entity.RecyclerBlockEntity;
import com.talnetro.sacore.recipe.RecyclerRecipe;
import com.talnetro.sacore.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class RecyclerMenu extends AbstractContainerMenu {
    /**
     * Index layout: machine slots 0–2, main inventory 3–29, hotbar 30–38; each END value is
     * exclusive.
     */
    private static final int MACHINE_SLOTS = 3;
    private static final int INV_START = MACHINE_SLOTS;
    private static final int INV_END = INV_START + 27;
    private static final int HOTBAR_START = INV_END;
    private static final int HOTBAR_END = HOTBAR_START + 9;

    private final RecyclerBlockEntity be;
    /**
     * Index order: 0 progress, 1 total progress, 2 remaining burn, 3 burn total of the current
     * fuel.
     */
    private final ContainerData data;

    public RecyclerMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, (RecyclerBlockEntity) inv.f_35978_.m_9236_().m_7702_(buf.m_130135_()), new SimpleContainerData(4));
    }

    public RecyclerMenu(int id, Inventory inv, RecyclerBlockEntity be, ContainerData data) {
        super(ModMenus.RECYCLER_MENU.get(), id);
        this.be = be;
        this.data = data;
        m_38884_(data);

        // A block entity without the capability makes menu creation throw, so no menu is built
        // without its slots.
        IItemHandler handler = be.getCapability(ForgeCapabilities.ITEM_HANDLER)
                .orElseThrow(() -> new IllegalStateException("Recycler missing item handler"));

        m_38897_(new SlotItemHandler(handler, RecyclerBlockEntity.SLOT_INPUT, 56, 17) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return hasRecipe(stack);
            }
        });

        m_38897_(new SlotItemHandler(handler, RecyclerBlockEntity.SLOT_FUEL, 56, 53) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return isFuel(stack);
            }
        });

        // Players can take items from the output but can never place items into it.
        m_38897_(new SlotItemHandler(handler, RecyclerBlockEntity.SLOT_OUTPUT, 116, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        addPlayerInventory(inv);
        addPlayerHotbar(inv);
    }

    private void addPlayerInventory(Inventory inv) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory inv) {
        for (int i = 0; i < 9; i++) {
            m_38897_(new Slot(inv, i, 8 + i * 18, 142));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();

        boolean moved;
        if (index < MACHINE_SLOTS) {
            // Machine slots unload into the player slots, searched from the end.
            moved = m_38903_(stack, INV_START, HOTBAR_END, true);
            if (!moved) return ItemStack.f_41583_;
            slot.m_40234_(stack, copy);
        } else {
            // Fuel is tested before recipes, so an item that is both goes only to the fuel slot
            // (index 1), and nothing moves if that slot cannot take it. Items that are neither
            // fuel nor recyclable switch between the main inventory and the hotbar.
            if (isFuel(stack)) {
                moved = m_38903_(stack, 1, 2, false);
            } else if (hasRecipe(stack)) {
                moved = m_38903_(stack, 0, 1, false);
            } else if (index < INV_END) {
                moved = m_38903_(stack, HOTBAR_START, HOTBAR_END, false);
            } else if (index < HOTBAR_END) {
                moved = m_38903_(stack, INV_START, INV_END, false);
            } else {
                // Indices past the hotbar move nothing.
                return ItemStack.f_41583_;
            }

            if (!moved) return ItemStack.f_41583_;

            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            // An unchanged count means nothing moved, so the empty stack is returned; otherwise
            // the slot is called with the player and the remaining stack, and the pre-move copy is
            // returned.
            if (stack.m_41613_() == copy.m_41613_()) return ItemStack.f_41583_;
            slot.m_142406_(player, stack);
            return copy;
        }

        // Same tail as above, for moves out of a machine slot.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        if (stack.m_41613_() == copy.m_41613_()) return ItemStack.f_41583_;
        slot.m_142406_(player, stack);
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return be.stillValid(player);
    }

    public boolean isCrafting() {
        return data.m_6413_(0) > 0;
    }

    public boolean isBurning() {
        return data.m_6413_(2) > 0;
    }

    public int getScaledProgress() {
        int progress = data.m_6413_(0);
        int max = data.m_6413_(1);
        // Width of the 24-pixel arrow; e.g. progress 50 of 200 gives 6. A zero total or zero
        // progress gives 0.
        return max != 0 && progress != 0 ? progress * 24 / max : 0;
    }

    public int getScaledFuelProgress() {
        int burn = data.m_6413_(2);
        int fuel = data.m_6413_(3);
        // Width of the 15-pixel indicator; e.g. 800 of 1600 burn gives 7. A zero fuel total gives
        // 0.
        return fuel != 0 ? burn * 15 / fuel : 0;
    }

    private boolean isFuel(ItemStack stack) {
        return ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) > 0;
    }

    private boolean hasRecipe(ItemStack stack) {
        // Wraps the stack in a one-slot container so the recipe query can match it; a block entity
        // with no level has no recipe.
        SimpleContainer inv = new SimpleContainer(1);
        inv.m_6836_(0, stack);
        if (be.m_58904_() == null) return false;
        return be.m_58904_().m_7465_().m_44015_(RecyclerRecipe.Type.INSTANCE, inv, be.m_58904_()).isPresent();
    }
}
