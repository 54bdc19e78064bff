/*
 * Exposes a player's progress through the generator manual to a screen as two synced integers:
 * index 0 holds a bitmask of studied sections, and index 1 is 1 once the player has learned the
 * generator. The server-side constructor reads both values live from the player each time they are
 * queried. The client-side constructor starts with a plain two-value store that the menu's
 * data-slot sync fills in. The query methods decode the mask against the section count and
 * full-section mask defined on the manual item.
 */
package com.talnetro.sacore.content.menu;

import com.talnetro.sacore.content.item.custom.GeneratorManualItem;
import com.talnetro.sacore.registry.ModItems;
import com.talnetro.sacore.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

public class GeneratorManualMenu extends AbstractContainerMenu {
    private final ContainerData data;

    /**
     * Client-side entry point: the buffer is not read, and both values stay zero until the
     * server's values arrive through data-slot sync.
     */
    public GeneratorManualMenu(int containerId, Inventory playerInventory, FriendlyByteBuf ignored) {
        this(containerId, playerInventory, new SimpleContainerData(2));
    }

    public GeneratorManualMenu(int containerId, Inventory playerInventory, Player player) {
        this(containerId, playerInventory, new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 -> GeneratorManualItem.getStudyMask(player);
                    case 1 -> GeneratorManualItem.hasLearnedGenerator(player) ? 1 : 0;
                    default -> 0;
                };
            }

            // Writes are dropped on purpose, because the values are always recomputed from the
            // player on read.
            @Override
            public void m_8050_(int index, int value) {
            }

            @Override
            public int m_6499_() {
                return 2;
            }
        });
    }

    private GeneratorManualMenu(int containerId, Inventory playerInventory, ContainerData data) {
        super(ModMenus.GENERATOR_MANUAL_MENU.get(), containerId);
        this.data = data;
        this.m_38884_(data);
    }

    public int getStudyMask() {
        return this.data.m_6413_(0);
    }

    /**
     * The range check runs before the shift, so out-of-range indexes return false instead of
     * testing a wrapped bit; with mask 0b101, section 2 is studied and section 1 is not.
     */
    public boolean isSectionStudied(int sectionIndex) {
        return sectionIndex >= 0
                && sectionIndex < GeneratorManualItem.SECTION_COUNT
                && (this.getStudyMask() & (1 << sectionIndex)) != 0;
    }

    public boolean isTheoryComplete() {
        return (this.getStudyMask() & GeneratorManualItem.ALL_SECTIONS_MASK) == GeneratorManualItem.ALL_SECTIONS_MASK;
    }

    public boolean isQualified() {
        return this.data.m_6413_(1) != 0;
    }

    /**
     * Only bits inside the full-section mask are counted, so stray higher bits never inflate the
     * total; a mask of 0b1011 within range gives 3.
     */
    public int getCompletedSections() {
        return Integer.bitCount(this.getStudyMask() & GeneratorManualItem.ALL_SECTIONS_MASK);
    }

    /**
     * The menu has no slots, so shift-clicking never moves anything.
     */
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    /**
     * The menu stays open only while a generator manual is held in the main hand or the off hand.
     */
    public boolean m_6875_(Player player) {
        return player.m_21205_().m_150930_(ModItems.GENERATOR_MANUAL.get())
                || player.m_21206_().m_150930_(ModItems.GENERATOR_MANUAL.get());
    }
}
