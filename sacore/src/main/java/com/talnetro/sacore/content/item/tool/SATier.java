/*
 * Holds immutable tool tier values, with two presets, SCRAP and ASHEN_STEEL. Each Tier method
 * returns one record component.
 */
package com.talnetro.sacore.content.item.tool;

import com.talnetro.sacore.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public record SATier(
    int uses,
    float speed,
    float attackDamageBonus,
    int level,
    int enchantmentValue,
    Supplier<Ingredient> repairIngredient
) implements Tier {
    /**
     * Values in component order are 180 uses, 5.5 speed, 1.5 damage bonus, level 2 and enchantment
     * value 8.
     */
    public static final SATier SCRAP = new SATier(
        180,
        5.5F,
        1.5F,
        2,
        8,
        () -> Ingredient.m_43929_(new ItemLike[] { ModItems.METAL_SCRAP.get() }));

    public static final SATier ASHEN_STEEL = new SATier(
        2230,
        10.0F,
        4.5F,
        4,
        18,
        () -> Ingredient.m_43929_(new ItemLike[] { ModItems.ASHEN_STEEL_INGOT.get() }));

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        return attackDamageBonus;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public int m_6601_() {
        return enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        // The Supplier delays the ModItems lookup until the ingredient is requested, and every
        // call builds a new Ingredient.
        return repairIngredient.get();
    }
}
