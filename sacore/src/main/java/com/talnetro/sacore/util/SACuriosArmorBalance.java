/*
 * Works out how much of an attribute an item worn in a Curios slot may add when the matching
 * vanilla equipment slot is also filled. getArmorToApply and getToughnessToApply each pass a fixed
 * attribute to getAttributeToApply. That method subtracts the vanilla slot's value, read through
 * getVanillaSlotAttribute and getStackAttribute, and floors the result at zero. So a Curios piece
 * adds only the amount by which it exceeds the vanilla piece.
 */
package com.talnetro.sacore.util;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public final class SACuriosArmorBalance {

    private SACuriosArmorBalance() {
    }

    /**
     * Armor Curios կարող է տալ առանց vanilla armor slot լրացնելու։
     * Եթե vanilla armor slot-ը արդեն ունի նույն տեսակի Armor, նորից բարձր Armor չի տա։
     */
    public static double getArmorToApply(
            LivingEntity entity,
            EquipmentSlot vanillaSlot,
            double curiosArmor
    ) {
        return getAttributeToApply(
                entity,
                vanillaSlot,
                Attributes.f_22284_,
                curiosArmor
        );
    }

    /**
     * Toughness Curios-ով նույն սկզբունքով չի stack լինի նույն slot-ի դեպքում։
     */
    public static double getToughnessToApply(
            LivingEntity entity,
            EquipmentSlot vanillaSlot,
            double curiosToughness
    ) {
        return getAttributeToApply(
                entity,
                vanillaSlot,
                Attributes.f_22285_,
                curiosToughness
        );
    }

    public static double getAttributeToApply(
            LivingEntity entity,
            EquipmentSlot vanillaSlot,
            Attribute attribute,
            double curiosAmount
    ) {
        // A Curios amount of zero or less returns 0 at once, without reading the entity's
        // equipment.
        if (curiosAmount <= 0.0D) {
            return 0.0D;
        }

        double vanillaAmount = getVanillaSlotAttribute(
                entity,
                vanillaSlot,
                attribute
        );

        // Example: a Curios value of 6 over a vanilla piece giving 4 yields 2; if the vanilla
        // piece gives 8, 6 - 8 is floored to 0.
        return Math.max(
                0.0D,
                curiosAmount - vanillaAmount
        );
    }

    public static double getVanillaSlotAttribute(
            LivingEntity entity,
            EquipmentSlot vanillaSlot,
            Attribute attribute
    ) {
        // Any missing input is treated as an empty vanilla slot, giving 0.
        if (entity == null || vanillaSlot == null || attribute == null) {
            return 0.0D;
        }

        ItemStack vanillaStack = entity.m_6844_(vanillaSlot);

        return getStackAttribute(
                vanillaStack,
                vanillaSlot,
                attribute
        );
    }

    public static double getStackAttribute(
            ItemStack stack,
            EquipmentSlot slot,
            Attribute attribute
    ) {
        if (stack == null || stack.m_41619_() || slot == null || attribute == null) {
            return 0.0D;
        }

        double amount = 0.0D;

        Multimap<Attribute, AttributeModifier> modifiers =
                stack.m_41638_(slot);

        // Only ADDITION modifiers for this slot are summed and other operations are ignored, so
        // additions of +3 and +2 plus a multiplier give 5.
        for (AttributeModifier modifier : modifiers.get(attribute)) {
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                amount += modifier.m_22218_();
            }
        }

        // A net negative sum is floored to 0, so it can never raise the amount returned by
        // getAttributeToApply.
        return Math.max(0.0D, amount);
    }
}
