/*
 * Works out how much armor or toughness an item worn in a Curios slot should add, once the piece
 * already worn in the matching vanilla slot is counted. Only additive modifiers are summed, and
 * each result is clamped at zero.
 */
package com.talnetro.sacore.system.util;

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

    public static double getArmorToApply(LivingEntity entity, EquipmentSlot vanillaSlot, double curiosArmor) {
        return getAttributeToApply(entity, vanillaSlot, Attributes.f_22284_, curiosArmor);
    }

    public static double getToughnessToApply(LivingEntity entity, EquipmentSlot vanillaSlot, double curiosToughness) {
        return getAttributeToApply(entity, vanillaSlot, Attributes.f_22285_, curiosToughness);
    }

    public static double getAttributeToApply(
            LivingEntity entity,
            EquipmentSlot vanillaSlot,
            Attribute attribute,
            double curiosAmount) {
        if (curiosAmount <= 0.0D) {
            return 0.0D;
        }

        // Only the part exceeding what the vanilla slot already provides is applied
        double vanillaAmount = getVanillaSlotAttribute(entity, vanillaSlot, attribute);
        // Example: a curios amount of 6 against a vanilla slot giving 4 applies 2; against 8 it
        // applies 0.
        return Math.max(0.0D, curiosAmount - vanillaAmount);
    }

    public static double getVanillaSlotAttribute(
            LivingEntity entity,
            EquipmentSlot vanillaSlot,
            Attribute attribute) {
        // Any null argument counts as the vanilla slot giving nothing, so the full curios amount
        // then applies.
        if (entity == null || vanillaSlot == null || attribute == null) {
            return 0.0D;
        }

        return getStackAttribute(entity.m_6844_(vanillaSlot), vanillaSlot, attribute);
    }

    public static double getStackAttribute(
            ItemStack stack,
            EquipmentSlot slot,
            Attribute attribute) {
        if (stack == null || stack.m_41619_() || slot == null || attribute == null) {
            return 0.0D;
        }

        double amount = 0.0D;
        Multimap<Attribute, AttributeModifier> modifiers = stack.m_41638_(slot);
        // Only ADDITION modifiers for this slot and attribute are summed; the other operations are
        // ignored.
        for (AttributeModifier modifier : modifiers.get(attribute)) {
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                amount += modifier.m_22218_();
            }
        }

        // A net negative sum, for example from a modifier of -3, is reported as 0.
        return Math.max(0.0D, amount);
    }
}
