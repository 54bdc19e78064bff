/*
 * Stores one liquid per item stack in the stack's NBT tag as three entries: the liquid id as a
 * string, the amount and the capacity. Reads return defaults for empty stacks or stacks without a
 * tag, while fill and drain keep a tank to one liquid and within its capacity, and return how much
 * actually moved. getLiquidTranslationKey maps a liquid id to the key used for its display name.
 */
package com.talnetro.sacore.common.liquid;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class SALiquidTankHelper {
    public static final String LIQUID_TAG = "sa_core_liquid";
    public static final String AMOUNT_TAG = "sa_core_liquid_amount";
    public static final String CAPACITY_TAG = "sa_core_liquid_capacity";
    public static final ResourceLocation GASOLINE = new ResourceLocation("sa_core", "gasoline");
    public static final ResourceLocation WATER = new ResourceLocation("minecraft", "water");
    public static final ResourceLocation DIRTY_WATER = new ResourceLocation("sa_core", "dirty_water");

    private SALiquidTankHelper() {
    }

    /**
     * Reading capacity can write to the stack: a tag with no capacity entry gets the default
     * stored in it, and a stored value below 1 is reported as 1.
     */
    public static int getCapacity(ItemStack stack, int defaultCapacity) {
        if (stack.m_41619_()) {
            return defaultCapacity;
        }
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(CAPACITY_TAG)) {
            tag.m_128405_(CAPACITY_TAG, defaultCapacity);
        }
        return Math.max(1, tag.m_128451_(CAPACITY_TAG));
    }

    public static int getAmount(ItemStack stack) {
        // Unlike getCapacity, this checks for an existing tag first, so reading an amount does not
        // add a tag to the stack.
        if (stack.m_41619_() || !stack.m_41782_()) {
            return 0;
        }
        return Math.max(0, stack.m_41784_().m_128451_(AMOUNT_TAG));
    }

    public static ResourceLocation getLiquid(ItemStack stack) {
        if (stack.m_41619_() || !stack.m_41782_()) {
            return null;
        }
        String value = stack.m_41784_().m_128461_(LIQUID_TAG);
        if (value == null || value.isBlank()) {
            return null;
        }
        return ResourceLocation.m_135820_(value);
    }

    public static boolean isEmpty(ItemStack stack) {
        // A tank counts as empty if the amount is not positive or no liquid id is stored, so a
        // leftover id with zero amount is still empty.
        return getAmount(stack) <= 0 || getLiquid(stack) == null;
    }

    public static int getSpace(ItemStack stack, int defaultCapacity) {
        return Math.max(0, getCapacity(stack, defaultCapacity) - getAmount(stack));
    }

    public static int fill(ItemStack stack, ResourceLocation liquid, int amount, int defaultCapacity) {
        if (stack.m_41619_() || liquid == null || amount <= 0) {
            return 0;
        }
        ResourceLocation stored = getLiquid(stack);
        int currentAmount = getAmount(stack);
        int capacity = getCapacity(stack, defaultCapacity);
        // A different liquid is refused only while the tank holds a positive amount; at zero
        // amount the new liquid replaces the stored id.
        if (stored != null && currentAmount > 0 && !stored.equals(liquid)) {
            return 0;
        }
        // Example: capacity 1000, current 900 and a request of 250 give filled = min(250, 100) =
        // 100.
        int filled = Math.min(amount, Math.max(0, capacity - currentAmount));
        if (filled <= 0) {
            return 0;
        }
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(LIQUID_TAG, liquid.toString());
        tag.m_128405_(AMOUNT_TAG, currentAmount + filled);
        // Writing the capacity back fixes the default used here onto the stack for later calls.
        tag.m_128405_(CAPACITY_TAG, capacity);
        return filled;
    }

    public static int drain(ItemStack stack, ResourceLocation liquid, int amount) {
        if (stack.m_41619_() || liquid == null || amount <= 0) {
            return 0;
        }
        ResourceLocation stored = getLiquid(stack);
        if (stored == null || !stored.equals(liquid)) {
            return 0;
        }
        int currentAmount = getAmount(stack);
        int drained = Math.min(amount, currentAmount);
        if (drained <= 0) {
            return 0;
        }
        int remaining = currentAmount - drained;
        CompoundTag tag = stack.m_41784_();
        // Draining to zero removes the liquid and amount entries, so getLiquid then returns null
        // and isEmpty returns true, while the capacity entry stays.
        if (remaining <= 0) {
            tag.m_128473_(LIQUID_TAG);
            tag.m_128473_(AMOUNT_TAG);
        } else {
            tag.m_128405_(AMOUNT_TAG, remaining);
        }
        return drained;
    }

    public static int getPercent(ItemStack stack, int defaultCapacity) {
        int capacity = Math.max(1, getCapacity(stack, defaultCapacity));
        // Example: 333 of 1000 gives 33.3, which rounds to 33; capacity is at least 1, so there is
        // no division by zero.
        return Math.round((getAmount(stack) * 100.0f) / capacity);
    }

    public static String getLiquidTranslationKey(ResourceLocation liquid) {
        if (liquid == null) {
            return "liquid.sa_core.empty";
        }
        if (liquid.equals(GASOLINE)) {
            return "liquid.sa_core.gasoline";
        }
        if (liquid.equals(WATER)) {
            return "liquid.minecraft.water";
        }
        if (liquid.equals(DIRTY_WATER)) {
            return "liquid.sa_core.dirty_water";
        }
        // Any other liquid gets a key built from its namespace and path, so sa_core:example
        // becomes "liquid.sa_core.example".
        return "liquid." + liquid.m_135827_() + "." + liquid.m_135815_();
    }
}
