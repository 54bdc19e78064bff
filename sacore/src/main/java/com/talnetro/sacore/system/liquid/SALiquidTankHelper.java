/*
 * Stores a single liquid tank inside an item stack's tag, as three entries: a liquid id string, an
 * amount and a capacity. The getters read those entries and clamp them, so a missing, zero or
 * oversized value falls back to a sane number instead of failing. fill and drain read the current
 * state through the same getters, check that the requested liquid matches, then write the new
 * totals back. Two drain overloads exist: the one taking a default capacity clamps the amount and
 * persists the capacity, while the three-argument one works on the raw stored amount only.
 */
package com.talnetro.sacore.system.liquid;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class SALiquidTankHelper {
    /**
     * Tag keys shared by every reader and writer here; renaming one makes existing stacks read as
     * empty or as default capacity.
     */
    public static final String LIQUID_TAG = "sa_core_liquid";
    public static final String AMOUNT_TAG = "sa_core_liquid_amount";
    public static final String CAPACITY_TAG = "sa_core_liquid_capacity";

    public static final ResourceLocation GASOLINE = new ResourceLocation("sa_core", "gasoline");
    public static final ResourceLocation WATER = new ResourceLocation("minecraft", "water");
    public static final ResourceLocation DIRTY_WATER = new ResourceLocation("sa_core", "dirty_water");

    private SALiquidTankHelper() {
    }

    public static int getCapacity(ItemStack stack, int defaultCapacity) {
        // A default of zero or less becomes 1, so callers that divide by the capacity never see
        // zero.
        int safeDefault = Math.max(1, defaultCapacity);
        if (stack.m_41619_() || !stack.m_41782_()) {
            return safeDefault;
        }

        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(CAPACITY_TAG)) {
            return safeDefault;
        }

        // A stored capacity is only honoured if it does not exceed the default
        int storedCapacity = tag.m_128451_(CAPACITY_TAG);
        // Example: default 1000 with stored 2000 or stored -5 returns 1000, while stored 500
        // returns 500.
        return storedCapacity > 0 && storedCapacity <= safeDefault ? storedCapacity : safeDefault;
    }

    public static int getAmount(ItemStack stack) {
        if (stack.m_41619_() || !stack.m_41782_()) {
            return 0;
        }

        CompoundTag tag = stack.m_41783_();
        // A missing amount key reads as 0 and a negative stored value is clamped up to 0.
        return tag == null ? 0 : Math.max(0, tag.m_128451_(AMOUNT_TAG));
    }

    public static int getAmount(ItemStack stack, int defaultCapacity) {
        // Caps the raw amount at the effective capacity, e.g. stored 1500 with capacity 1000
        // reports 1000.
        return Math.min(getAmount(stack), getCapacity(stack, defaultCapacity));
    }

    public static ResourceLocation getLiquid(ItemStack stack) {
        if (stack.m_41619_() || !stack.m_41782_()) {
            return null;
        }

        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return null;
        }

        String liquid = tag.m_128461_(LIQUID_TAG);
        // A blank id string is treated the same as no liquid.
        return liquid == null || liquid.isBlank() ? null : ResourceLocation.m_135820_(liquid);
    }

    public static boolean isEmpty(ItemStack stack) {
        // A tank counts as empty when either the amount is non-positive or no liquid id is stored,
        // even if the other value remains.
        return getAmount(stack) <= 0 || getLiquid(stack) == null;
    }

    public static boolean isEmpty(ItemStack stack, int defaultCapacity) {
        return getAmount(stack, defaultCapacity) <= 0 || getLiquid(stack) == null;
    }

    public static int getSpace(ItemStack stack, int defaultCapacity) {
        // Example: capacity 1000 and clamped amount 400 leaves 600; the outer max keeps the result
        // from going negative.
        return Math.max(0, getCapacity(stack, defaultCapacity) - getAmount(stack, defaultCapacity));
    }

    public static int fill(ItemStack stack, ResourceLocation liquid, int amount, int defaultCapacity) {
        if (stack.m_41619_() || liquid == null || amount <= 0) {
            return 0;
        }

        ResourceLocation stored = getLiquid(stack);
        int capacity = getCapacity(stack, defaultCapacity);
        int currentAmount = getAmount(stack, defaultCapacity);
        // A different liquid is only rejected while some amount remains, so a tank holding a stale
        // id with zero amount can be refilled with anything.
        if (stored != null && currentAmount > 0 && !stored.equals(liquid)) {
            return 0;
        }

        // Example: capacity 1000, current 900, request 200 gives 100 filled and a new amount of
        // 1000.
        int filled = Math.min(amount, Math.max(0, capacity - currentAmount));
        if (filled <= 0) {
            return 0;
        }

        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(LIQUID_TAG, liquid.toString());
        tag.m_128405_(AMOUNT_TAG, currentAmount + filled);
        // Writing the effective capacity pins it in the tag, so later reads use it even if the
        // caller passes a larger default.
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
        // Uses the unclamped stored amount, so this overload can drain more than the
        // capacity-aware getters would report.
        int drained = Math.min(amount, currentAmount);
        if (drained <= 0) {
            return 0;
        }

        int remaining = currentAmount - drained;
        CompoundTag tag = stack.m_41784_();
        if (remaining <= 0) {
            // Emptying removes the id and amount keys, but any capacity entry is left in place.
            tag.m_128473_(LIQUID_TAG);
            tag.m_128473_(AMOUNT_TAG);
        } else {
            tag.m_128405_(AMOUNT_TAG, remaining);
        }
        return drained;
    }

    public static int drain(ItemStack stack, ResourceLocation liquid, int amount, int defaultCapacity) {
        if (stack.m_41619_() || liquid == null || amount <= 0) {
            return 0;
        }

        ResourceLocation stored = getLiquid(stack);
        if (stored == null || !stored.equals(liquid)) {
            return 0;
        }

        int capacity = getCapacity(stack, defaultCapacity);
        // Drains against the amount already clamped to capacity, unlike the three-argument
        // overload.
        int currentAmount = getAmount(stack, defaultCapacity);
        int drained = Math.min(amount, currentAmount);
        if (drained <= 0) {
            return 0;
        }

        int remaining = currentAmount - drained;
        CompoundTag tag = stack.m_41784_();
        // The capacity is written even when the tank empties, so the stack keeps its capacity
        // after the liquid and amount keys are removed.
        tag.m_128405_(CAPACITY_TAG, capacity);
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
        // Example: amount 250 of capacity 1000 gives 25; 1 of 3 gives 33.33, which rounds to 33.
        return Math.round((getAmount(stack, defaultCapacity) * 100.0F) / capacity);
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
        // Three known ids map to fixed keys; any other id is joined into "liquid." followed by two
        // of its parts, separated by a dot.
        return "liquid." + liquid.m_135827_() + "." + liquid.m_135815_();
    }
}
