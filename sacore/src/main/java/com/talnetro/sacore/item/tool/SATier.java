/*
 * An immutable record of tool stats, with two shared tiers; each Tier method returns the matching
 * component. The repair ingredient is held as a Supplier, so the ModItems entries are only read
 * when m_6282_ is called, not while these constants are being built.
 */
package com.talnetro.sacore.item.tool;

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
     * The components follow the record order: uses, speed, attackDamageBonus, level,
     * enchantmentValue, then the repair ingredient.
     */
    public static final SATier SCRAP = new SATier(
            180,
            5.5F,
            1.5F,
            2,
            8,
            () -> Ingredient.m_43929_(new ItemLike[]{ModItems.METAL_SCRAP.get()})
    );

    /**
     * The higher tier beats SCRAP in every number, and it is repaired with ASHEN_STEEL_INGOT.
     */
    public static final SATier ASHEN_STEEL = new SATier(
            2230,
            10.0F,
            4.5F,
            4,
            18,
            () -> Ingredient.m_43929_(new ItemLike[]{ModItems.ASHEN_STEEL_INGOT.get()})
    );

    @Override
    public int m_6609_() {
        return this.uses;
    }

    @Override
    public float m_6624_() {
        return this.speed;
    }

    @Override
    public float m_6631_() {
        return this.attackDamageBonus;
    }

    @Override
    public int m_6604_() {
        return this.level;
    }

    @Override
    public int m_6601_() {
        return this.enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        // Runs the supplier again on every call instead of keeping its result.
        return this.repairIngredient.get();
    }
}
