/*
 * Gives a crafting tool item flat attack damage and attack speed additions in the main hand, plus
 * an effect on the stack for each hit.
 */
package com.talnetro.sacore.content.item.tool;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class CoreToolWeaponItem extends CraftingToolItem {
    /**
     * Built once in the constructor, and the same immutable map is returned on every main-hand
     * query.
     */
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public CoreToolWeaponItem(Properties properties, double attackDamage, double attackSpeed) {
        super(properties);
        this.modifiers = ImmutableMultimap.of(
            Attributes.f_22281_,
            new AttributeModifier(f_41374_, "SA Core tool weapon damage", attackDamage, AttributeModifier.Operation.ADDITION),
            Attributes.f_22283_,
            new AttributeModifier(f_41375_, "SA Core tool weapon speed", attackSpeed, AttributeModifier.Operation.ADDITION));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Any slot other than MAINHAND gets whatever the parent class supplies.
        return slot == EquipmentSlot.MAINHAND ? modifiers : super.m_7167_(slot);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Runs m_41622_ with amount 1 on every hit, and its callback calls m_21166_ for the main
        // hand. The method returns true in every case.
        stack.m_41622_(1, attacker, entity -> entity.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
