/*
 * Wears down armor items sitting in Curios slots when an entity takes damage, reaching Curios only
 * through reflection. The three reflected methods are looked up once and cached in curiosAccess;
 * if that lookup fails, curiosUnavailable is set and every later call returns early. For each hit,
 * hurtCuriosArmor turns the damage into a durability cost, fetches the entity's Curios inventory
 * and visits the listed slot ids in order. damageCuriosSlot damages each qualifying stack, and any
 * stack reached through more than one slot is damaged only once per hit. Reflective and runtime
 * failures are swallowed at both levels.
 */
package com.talnetro.sacore.system.util;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

public final class SACuriosArmorDurability {
    /**
     * Slot ids are tried in this order; an id the inventory lacks just yields an empty result and
     * is skipped.
     */
    private static final List<String> ARMOR_SLOT_IDS = List.of("head", "body", "legs", "boots", "feet");

    private static volatile CuriosAccess curiosAccess;
    private static volatile boolean curiosUnavailable;

    private SACuriosArmorDurability() {
    }

    public static void hurtCuriosArmor(LivingEntity entity, DamageSource source, float damageAmount) {
        // Null entities, non-positive damage and a true m_5776_ on the entity's level all return
        // without touching any item.
        if (entity == null || entity.m_9236_().m_5776_() || damageAmount <= 0.0F) {
            return;
        }

        // Sources carrying the DamageTypeTags.f_268490_ tag leave curios armor untouched.
        if (source != null && source.m_269533_(DamageTypeTags.f_268490_)) {
            return;
        }

        CuriosAccess access = getCuriosAccess();
        if (access == null) {
            return;
        }

        // Example: 10 damage gives ceil(2.5) = 3; 0.5 damage gives ceil(0.125) = 1, and the max
        // also keeps the cost at least 1.
        int durabilityDamage = Math.max(1, (int) Math.ceil(damageAmount / 4.0F));
        // Identity set so a stack shared between slots is only damaged once
        Set<ItemStack> damagedStacks = Collections.newSetFromMap(new IdentityHashMap<>());

        try {
            // The static method is invoked with a null receiver; anything other than a non-empty
            // Optional ends the hit here.
            Object optionalInventory = access.getCuriosInventory().invoke(null, entity);
            if (!(optionalInventory instanceof Optional<?> optional) || optional.isEmpty()) {
                return;
            }

            Object curiosInventory = optional.get();
            for (String slotId : ARMOR_SLOT_IDS) {
                damageCuriosSlot(entity, access, curiosInventory, slotId, durabilityDamage, damagedStacks);
            }
        } catch (ReflectiveOperationException | LinkageError | RuntimeException ignored) {
        }
    }

    private static void damageCuriosSlot(
            LivingEntity entity,
            CuriosAccess access,
            Object curiosInventory,
            String slotId,
            int durabilityDamage,
            Set<ItemStack> damagedStacks) {
        // This catch is local, so a failure in one slot id does not stop the remaining ids.
        try {
            Object optionalStacksHandler = access.getStacksHandler().invoke(curiosInventory, slotId);
            if (!(optionalStacksHandler instanceof Optional<?> optional) || optional.isEmpty()) {
                return;
            }

            Object itemHandlerObject = access.getStacks().invoke(optional.get());
            if (!(itemHandlerObject instanceof IItemHandler itemHandler)) {
                return;
            }

            // When the handler cannot be set, stacks are damaged in place without being written
            // back.
            IItemHandlerModifiable modifiable = itemHandler instanceof IItemHandlerModifiable handler
                    ? handler
                    : null;

            for (int slot = 0; slot < itemHandler.getSlots(); slot++) {
                ItemStack stack = itemHandler.getStackInSlot(slot);
                // shouldDamageCuriosArmor runs before the add, so only qualifying stacks are
                // recorded, and add returns false for a stack already seen this hit.
                if (stack.m_41619_() || !shouldDamageCuriosArmor(entity, stack) || !damagedStacks.add(stack)) {
                    continue;
                }

                // The break callback passed here does nothing.
                stack.m_41622_(durabilityDamage, entity, ignored -> {});
                if (modifiable != null) {
                    modifiable.setStackInSlot(slot, stack);
                }
            }
        } catch (ReflectiveOperationException | LinkageError | RuntimeException ignored) {
        }
    }

    // Resolves the Curios API reflectively so the mod works without Curios installed
    private static CuriosAccess getCuriosAccess() {
        // The unavailable flag is checked outside the lock, so after a failed lookup no call ever
        // synchronizes again.
        if (curiosUnavailable) {
            return null;
        }

        CuriosAccess cached = curiosAccess;
        if (cached != null) {
            return cached;
        }

        // Double-checked under the class lock, so concurrent first calls resolve the methods only
        // once.
        synchronized (SACuriosArmorDurability.class) {
            if (curiosAccess != null) {
                return curiosAccess;
            }

            if (curiosUnavailable) {
                return null;
            }

            try {
                Class<?> curiosApi = Class.forName("top.theillusivec4.curios.api.CuriosApi");
                Class<?> curiosInventory = Class.forName("top.theillusivec4.curios.api.type.capability.ICuriosItemHandler");
                Class<?> stacksHandler = Class.forName("top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler");
                curiosAccess = new CuriosAccess(
                        curiosApi.getMethod("getCuriosInventory", LivingEntity.class),
                        curiosInventory.getMethod("getStacksHandler", String.class),
                        stacksHandler.getMethod("getStacks")
                );
                return curiosAccess;
            } catch (ReflectiveOperationException | LinkageError | RuntimeException ignored) {
                // Any failure marks Curios unavailable for good; the lookup is never retried.
                curiosUnavailable = true;
                return null;
            }
        }
    }

    private static boolean shouldDamageCuriosArmor(LivingEntity entity, ItemStack stack) {
        // Only ArmorItem stacks for which m_41763_ is true qualify.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof ArmorItem armorItem) || !stack.m_41763_()) {
            return false;
        }

        // Stacks matched as tactical vests are damaged whatever the vanilla slot holds.
        if (isTacticalStackingArmor(stack)) {
            return true;
        }

        EquipmentSlot vanillaSlot = armorItem.m_266204_().m_266308_();
        double armor = SACuriosArmorBalance.getStackAttribute(stack, vanillaSlot, Attributes.f_22284_);
        double toughness = SACuriosArmorBalance.getStackAttribute(stack, vanillaSlot, Attributes.f_22285_);
        // Otherwise the stack is damaged only if it adds armor or toughness beyond the vanilla
        // piece; a curios item giving 6 armor over a vanilla item giving 6 or more armor and
        // toughness is left alone.
        return SACuriosArmorBalance.getArmorToApply(entity, vanillaSlot, armor) > 0.0D
                || SACuriosArmorBalance.getToughnessToApply(entity, vanillaSlot, toughness) > 0.0D;
    }

    private static boolean isTacticalStackingArmor(ItemStack stack) {
        // Matching is by the runtime class name, so any class whose name contains TacticalVestItem
        // qualifies.
        String className = stack.m_41720_().getClass().getName();
        return className.endsWith(".TacticalVestItem")
                || className.contains("TacticalVestItem");
    }

    /**
     * Holds the three resolved reflective handles that the damage pass uses.
     */
    private record CuriosAccess(
            Method getCuriosInventory,
            Method getStacksHandler,
            Method getStacks
    ) {
    }
}
