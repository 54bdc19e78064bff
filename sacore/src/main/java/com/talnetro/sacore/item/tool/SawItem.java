/*
 * A crafting tool that can also be used as a weapon. In the main hand it carries two additive
 * attribute modifiers. Each hit costs the stack one point through m_41622_, and the callback
 * passed with it is run on the attacker for the main-hand slot.
 */
package com.talnetro.sacore.item.tool;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.talnetro.sacore.content.item.tool.CraftingToolItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class SawItem extends CraftingToolItem {
    /**
     * Built once for each item instance. It adds 4.0 to Attributes.f_22281_ and -2.8 to f_22283_,
     * keyed by the inherited f_41374_ and f_41375_.
     */
    private final Multimap<Attribute, AttributeModifier> modifiers = ImmutableMultimap.of(
            Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 4.0, AttributeModifier.Operation.ADDITION),
            Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.8F, AttributeModifier.Operation.ADDITION)
    );

    public SawItem(Properties properties) {
        super(properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // Other slots fall back to the parent's modifiers, so these values apply only while the
        // saw is held in the main hand.
        return equipmentSlot == EquipmentSlot.MAINHAND ? this.modifiers : super.m_7167_(equipmentSlot);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, entity -> entity.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
