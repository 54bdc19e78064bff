/*
 * Builds the generator's container menu: one fuel slot backed by the block entity's item handler,
 * then the player's 27 main inventory slots and 9 hotbar slots in that index order, plus seven
 * synced data values. The client constructor resolves the block entity from data in the opening
 * buffer and starts with a blank seven-value data holder, while the other constructor takes both
 * directly. Shift-click moves stacks between the fuel slot and the player slots, and the getters
 * turn the data values into bar heights for the screen.
 */
package com.talnetro.sacore.screen;

import com.talnetro.sacore.block.entity.GeneratorBlockEntity;
import com.talnetro.sacore.registry.ModBlocks;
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
     * Slot indices below this belong to the generator; every index from here to the end of the
     * slot list is a player slot, which the shift-click ranges rely on.
     */
    private static final int BLOCK_ENTITY_SLOT_COUNT = 1;

    private final GeneratorBlockEntity blockEntity;
    /**
     * Index order: 0 energy, 1 max energy, 2 burn time, 3 max burn time, 4 fluid amount, 5 fluid
     * capacity, 6 enabled flag (nonzero means on).
     */
    private final ContainerData data;

    public GeneratorMenu(int id, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(id, playerInventory, (GeneratorBlockEntity) playerInventory.f_35978_.m_9236_()
                .m_7702_(extraData.m_130135_()), new SimpleContainerData(7));
    }

    public GeneratorMenu(int id, Inventory playerInventory, GeneratorBlockEntity blockEntity, ContainerData data) {
        super(ModMenus.GENERATOR_MENU.get(), id);
        this.blockEntity = blockEntity;
        this.data = data;

        // This call order fixes the slot indices: fuel is 0, main inventory 1–27, hotbar 28–36.
        addBlockEntitySlots(blockEntity.getItemHandler());
        addPlayerInventory(playerInventory);
        addPlayerHotbar(playerInventory);
        m_38884_(data);
    }

    private void addBlockEntitySlots(ItemStackHandler handler) {
        m_38897_(new SlotItemHandler(handler, GeneratorBlockEntity.SLOT_FUEL, 80, 43));
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Inventory indices 9–35 form the main grid; e.g. row 1, column 2 uses inventory
                // index 20, placed at (44, 102).
                m_38897_(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int column = 0; column < 9; ++column) {
            // Inventory indices 0–8, in one row at y 142.
            m_38897_(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack currentStack = slot.m_7993_();
            result = currentStack.m_41777_();

            // Index 0 (the fuel slot) goes to the player slots, searched from the end; any player
            // slot goes only to the fuel slot. A failed merge returns the empty stack instead of
            // the copy.
            if (index < BLOCK_ENTITY_SLOT_COUNT) {
                if (!m_38903_(currentStack, BLOCK_ENTITY_SLOT_COUNT, f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!m_38903_(currentStack, 0, BLOCK_ENTITY_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }

            // An emptied source slot is cleared outright; otherwise it is marked changed.
            if (currentStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Validity is judged from the block entity's level and position against the registered
        // generator block.
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()), player, ModBlocks.GENERATOR.get());
    }

    public GeneratorBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public int getEnergy() {
        return data.m_6413_(0);
    }

    public int getMaxEnergy() {
        return data.m_6413_(1);
    }

    public int getBurnTime() {
        return data.m_6413_(2);
    }

    public int getMaxBurnTime() {
        return data.m_6413_(3);
    }

    public int getFluidAmount() {
        return data.m_6413_(4);
    }

    public int getFluidCapacity() {
        return data.m_6413_(5);
    }

    public boolean isGeneratorEnabled() {
        return data.m_6413_(6) != 0;
    }

    public int getScaledEnergyHeight() {
        int energy = getEnergy();
        int maxEnergy = getMaxEnergy();
        // A nonpositive max or value gives 0, so an unsynced or empty generator draws no bar and
        // never divides by zero.
        if (maxEnergy <= 0 || energy <= 0) {
            return 0;
        }
        // Maps onto the 64-pixel bar, e.g. 2500 of 10000 gives 16.
        return energy * 64 / maxEnergy;
    }

    public int getScaledFluidHeight() {
        int fluid = getFluidAmount();
        int capacity = getFluidCapacity();
        if (capacity <= 0 || fluid <= 0) {
            return 0;
        }
        return fluid * 64 / capacity;
    }

    public int getScaledBurnHeight() {
        int burnTime = getBurnTime();
        int maxBurnTime = getMaxBurnTime();
        if (maxBurnTime <= 0 || burnTime <= 0) {
            return 0;
        }
        // Scales to 13 pixels; 100 of 200 gives 6 after integer division.
        return burnTime * 13 / maxBurnTime;
    }
}
