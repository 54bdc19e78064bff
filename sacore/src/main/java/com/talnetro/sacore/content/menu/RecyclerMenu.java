/*
 * Links a recycler block entity to its screen through three machine slots (input, output, bonus)
 * taken from its item handler capability, then the player inventory and hotbar, plus four synced
 * integers: progress, max progress, energy and max energy. The input slot accepts only stacks that
 * have a recycler recipe, as decided by hasRecipe. The same check steers shift-clicks from the
 * player side into the input. hasRecipe remembers its last answer for an item, so repeated checks
 * of the same item skip the recipe lookup.
 */
package com.talnetro.sacore.content.menu;

import com.talnetro.sacore.content.block.entity.RecyclerBlockEntity;
import com.talnetro.sacore.content.recipe.RecyclerRecipe;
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
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class RecyclerMenu extends AbstractContainerMenu {

    private static final int MACHINE_SLOTS  = 3;

    /**
     * Slot ranges are machine 0–2, inventory 3–29 and hotbar 30–38, with each end value exclusive,
     * as the stack-moving helper expects.
     */
    private static final int INV_START      = MACHINE_SLOTS;
    private static final int INV_END        = INV_START + 27;
    private static final int HOTBAR_START   = INV_END;
    private static final int HOTBAR_END     = HOTBAR_START + 9;

    private final RecyclerBlockEntity be;
    private final ContainerData data;
    /**
     * This one-slot container exists only to ask the recipe manager whether an item matches a
     * recipe. The two cache fields hold the last probed item (at count 1) and its result.
     */
    private final SimpleContainer recipeProbe = new SimpleContainer(1);
    private ItemStack cachedProbeStack = ItemStack.f_41583_;
    private boolean cachedProbeResult;

    public RecyclerMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv,
                (RecyclerBlockEntity) inv.f_35978_.m_9236_().m_7702_(buf.m_130135_()),
                new SimpleContainerData(4));
    }

    public RecyclerMenu(int id, Inventory inv, RecyclerBlockEntity be, ContainerData data) {
        super(ModMenus.RECYCLER_MENU.get(), id);
        this.be   = be;
        this.data = data;
        this.m_38884_(data);

        // Slots cannot be built without the handler, so a missing capability fails construction
        // with an exception.
        IItemHandler handler = be.getCapability(ForgeCapabilities.ITEM_HANDLER)
                .orElseThrow(() -> new IllegalStateException("Recycler missing item handler"));

        this.m_38897_(new SlotItemHandler(handler, RecyclerBlockEntity.SLOT_INPUT, 56, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return hasRecipe(stack);
            }
        });
        
        // The output and bonus slots reject all player placement, so only the machine fills them.
        this.m_38897_(new SlotItemHandler(handler, RecyclerBlockEntity.SLOT_OUTPUT, 116, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) { return false; }
        });
        
        this.m_38897_(new SlotItemHandler(handler, RecyclerBlockEntity.SLOT_BONUS, 140, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) { return false; }
        });

        addPlayerInventory(inv);
        addPlayerHotbar(inv);
    }

    private void addPlayerInventory(Inventory inv) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.m_38897_(new Slot(inv, col + row * 9 + 9,
                        8 + col * 18, 84 + row * 18));
    }

    private void addPlayerHotbar(Inventory inv) {
        for (int i = 0; i < 9; i++)
            this.m_38897_(new Slot(inv, i, 8 + i * 18, 142));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        ItemStack copy  = stack.m_41777_();

        // Routing works as follows: a machine slot sends its stack to the player slots, last slot
        // first; a recyclable item goes to the input slot; inventory items go to the hotbar and
        // hotbar items go to the inventory; any other index moves nothing.
        if (index < MACHINE_SLOTS) {
            if (!this.m_38903_(stack, INV_START, HOTBAR_END, true))
                return ItemStack.f_41583_;
            // The slot is told the count moved, found by comparing the stack with its pre-move
            // copy.
            slot.m_40234_(stack, copy);
        } else if (hasRecipe(stack)) {
            if (!this.m_38903_(stack, 0, 1, false))
                return ItemStack.f_41583_;
        } else if (index < HOTBAR_START) {
            if (!this.m_38903_(stack, HOTBAR_START, HOTBAR_END, false))
                return ItemStack.f_41583_;
        } else if (index < HOTBAR_END) {
            if (!this.m_38903_(stack, INV_START, INV_END, false))
                return ItemStack.f_41583_;
        } else {
            return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        // An unchanged count means nothing moved, so the empty stack is returned instead of the
        // copy.
        if (stack.m_41613_() == copy.m_41613_())
            return ItemStack.f_41583_;

        // The slot's take handling runs for the player with what remains in the slot.
        slot.m_142406_(player, stack);
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The reach and validity check is delegated to the block entity.
        return be.stillValid(player);
    }

    public boolean isCrafting() {
        return data.m_6413_(0) > 0;
    }

    public int getScaledProgress() {
        int progress = data.m_6413_(0);
        int maxProgress = data.m_6413_(1);
        // The progress arrow is 24 pixels wide: 50 of 200 gives 6.
        return maxProgress > 0 && progress > 0 ? progress * 24 / maxProgress : 0;
    }

    public int getEnergy()    { return data.m_6413_(2); }
    public int getMaxEnergy() { return data.m_6413_(3); }

    public int getScaledEnergyHeight() {
        int max = getMaxEnergy();
        // The energy bar is 47 pixels tall: 7500 of 10000 gives 35.
        return max > 0 ? getEnergy() * 47 / max : 0;
    }

    private boolean hasRecipe(ItemStack stack) {
        // Empty stacks, or a block entity with no level, answer false without a recipe lookup.
        if (stack.m_41619_() || be.m_58904_() == null) {
            return false;
        }

        // A cache hit compares item and tags but not count, so one item and a stack of 64 of the
        // same item share a result.
        if (!cachedProbeStack.m_41619_() && ItemStack.m_150942_(cachedProbeStack, stack)) {
            return cachedProbeResult;
        }

        // The cache key is a separate one-count copy, so later changes to the passed stack do not
        // alter it.
        cachedProbeStack = stack.m_41777_();
        cachedProbeStack.m_41764_(1);

        // The probe receives the stack being tested, and the answer is stored before it is
        // returned.
        recipeProbe.m_6836_(0, stack);
        cachedProbeResult = be.m_58904_().m_7465_()
                .m_44015_(RecyclerRecipe.Type.INSTANCE, recipeProbe, be.m_58904_())
                .isPresent();
        return cachedProbeResult;
    }
}
