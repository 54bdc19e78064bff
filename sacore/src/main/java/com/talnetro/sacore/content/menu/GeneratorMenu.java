/*
 * Links a generator block entity to its screen through one fuel slot, then 27 player inventory
 * slots, then 9 hotbar slots, plus seven synced integers. The client constructor reads the block
 * position from the open packet, looks up the block entity in the client level, and uses a blank
 * seven-value store that sync fills in. The server constructor instead receives the block entity's
 * own data. The getters decode indexes 0–6 as energy, max energy, burn time, max burn time, fluid
 * amount, fluid capacity and the enabled flag. The scaled getters turn these values into pixel
 * heights for the screen.
 */
package com.talnetro.sacore.content.menu;

import com.talnetro.sacore.content.block.entity.GeneratorBlockEntity;
import com.talnetro.sacore.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class GeneratorMenu extends AbstractContainerMenu {
    /**
     * Slot 0 is the fuel slot, and every slot from this index onward belongs to the player.
     */
    private static final int BLOCK_ENTITY_SLOT_COUNT = 1;

    private final GeneratorBlockEntity blockEntity;
    private final ContainerData data;

    public GeneratorMenu(int id, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(id, playerInventory,
                (GeneratorBlockEntity) playerInventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
                new SimpleContainerData(7));
    }

    public GeneratorMenu(int id, Inventory playerInventory, GeneratorBlockEntity blockEntity, ContainerData data) {
        super(ModMenus.GENERATOR_MENU.get(), id);
        this.blockEntity = blockEntity;
        this.data = data;

        addBlockEntitySlots(blockEntity.getItemHandler());
        addPlayerInventory(playerInventory);
        addPlayerHotbar(playerInventory);
        this.m_38884_(data);
    }

    private void addBlockEntitySlots(ItemStackHandler handler) {
        // The fuel slot is always added, which keeps it at index 0, but for non-solid generators
        // it is placed at -1000,-1000, outside the drawn screen.
        boolean solid = blockEntity.isSolidFuelGenerator();
        int fuelSlotX = solid ? 26 : -1000;
        int fuelSlotY = solid ? 42 : -1000;
        this.m_38897_(new SlotItemHandler(handler, GeneratorBlockEntity.SLOT_FUEL, fuelSlotX, fuelSlotY));
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory indexes 9–35 are laid out in three rows spaced 18 pixels apart;
                // the hotbar uses indexes 0–8.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack quickMovedStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            quickMovedStack = stackInSlot.m_41777_();

            // A stack from the fuel slot goes to the player slots, filling from the last slot
            // backward. A stack from any player slot can only go into the fuel slot, so
            // shift-click never moves items between the inventory and the hotbar.
            if (index < BLOCK_ENTITY_SLOT_COUNT) {
                if (!this.m_38903_(stackInSlot, BLOCK_ENTITY_SLOT_COUNT, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stackInSlot, 0, BLOCK_ENTITY_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }

            // An emptied source slot is reset to the empty stack; otherwise the slot is marked
            // changed so its new count is synced.
            if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return quickMovedStack;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays valid while the block at the generator's position is still this
        // generator's block and the player passes the standard reach check.
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()),
                player, blockEntity.m_58900_().m_60734_());
    }

    public GeneratorBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public int getEnergy() { return data.m_6413_(0); }
    public int getMaxEnergy() { return data.m_6413_(1); }
    public int getBurnTime() { return data.m_6413_(2); }
    public int getMaxBurnTime() { return data.m_6413_(3); }
    public int getFluidAmount() { return data.m_6413_(4); }
    public int getFluidCapacity() { return data.m_6413_(5); }
    public boolean isGeneratorEnabled() { return data.m_6413_(6) != 0; }

    public boolean isSolidFuelGenerator() {
        return blockEntity.isSolidFuelGenerator();
    }

    public boolean isGasolineGenerator() {
        return blockEntity.isGasolineGenerator();
    }

    public int getScaledEnergyHeight() {
        int energy = getEnergy();
        int max = getMaxEnergy();
        if (max <= 0 || energy <= 0) {
            return 0;
        }
        // The energy bar is 64 pixels tall: 5000 of 10000 gives 32. A zero max returns 0 before
        // any division by zero can happen.
        return (energy * 64) / max;
    }

    public int getScaledFluidHeight() {
        int amount = getFluidAmount();
        int capacity = getFluidCapacity();
        if (capacity <= 0 || amount <= 0) {
            return 0;
        }
        // The fluid tank uses the same 64-pixel scale: 3000 of 4000 gives 48.
        return (amount * 64) / capacity;
    }

    public int getScaledBurnHeight() {
        int burnTime = getBurnTime();
        int maxBurnTime = getMaxBurnTime();
        if (maxBurnTime <= 0 || burnTime <= 0) {
            return 0;
        }
        // The burn flame is 13 pixels tall and integer division rounds down: 100 of 200 ticks
        // gives 6.
        return (burnTime * 13) / maxBurnTime;
    }
}
