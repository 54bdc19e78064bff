/*
 * Wears down armor items worn in Curios slots when their wearer takes damage. hurtCuriosArmor
 * reaches the Curios API only through reflection to find the wearer's Curios inventory.
 * damageCuriosSlot then walks each stack under every listed slot id. shouldDamageCuriosArmor lets
 * an ArmorItem wear only if it is a tactical vest, or if it still adds armor or toughness beyond
 * the matching vanilla slot according to SACuriosArmorBalance. Any reflective, linkage or runtime
 * failure makes the damage step silently do nothing.
 */
package com.talnetro.sacore.util;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public final class SACuriosArmorDurability {

    private SACuriosArmorDurability() {
    }

    /**
     * Curios slot-երում կրված Armor item-ները
     * ստանում են durability damage.
     */
    public static void hurtCuriosArmor(LivingEntity entity, DamageSource source, float damageAmount) {
        // Nothing wears for a null entity or a damage amount of zero or less, or when the level's
        // check returns true.
        if (entity == null || entity.m_9236_().m_5776_() || damageAmount <= 0.0F) {
            return;
        }

        // Sources in the checked damage-type tag cause no wear; a null source is allowed and
        // continues.
        if (source != null && source.m_269533_(DamageTypeTags.f_268490_)) {
            return;
        }

        // One durability point per four damage, rounded up and at least 1: 10 damage gives
        // ceil(2.5) = 3, and 0.5 damage gives 1.
        int durabilityDamage = Math.max(1, (int) Math.ceil(damageAmount / 4.0F));
        // This identity set is shared by every slot id in one call, so the same stack object is
        // worn only once even if it appears under two ids.
        Set<ItemStack> damagedStacks = Collections.newSetFromMap(new IdentityHashMap<>());

        try {
            Class<?> curiosApiClass = Class.forName("top.theillusivec4.curios.api.CuriosApi");
            Class<?> livingEntityClass = Class.forName("net.minecraft.world.entity.LivingEntity");
            Method getCuriosInventory = curiosApiClass.getMethod("getCuriosInventory", livingEntityClass);

            Object optionalInventory = getCuriosInventory.invoke(null, entity);

            // An empty Optional, or any other return type, means there is no Curios inventory, so
            // nothing wears.
            if (!(optionalInventory instanceof Optional<?> optional) || optional.isEmpty()) {
                return;
            }

            Object curiosInventory = optional.get();

            // Slot ids are tried in the set's insertion order; an id the inventory lacks just
            // yields an empty Optional inside damageCuriosSlot.
            for (String slotId : getArmorCuriosSlotIds()) {
                damageCuriosSlot(entity, curiosInventory, slotId, durabilityDamage, damagedStacks);
            }
        } catch (ReflectiveOperationException | LinkageError | RuntimeException ignored) {
            // Curios-ը բացակայում է կամ API-ն փոխվել է։
            // Սա optional feature-ի դեպքում չի պետք խզի gameplay-ը։
        }
    }

    private static void damageCuriosSlot(
            LivingEntity entity,
            Object curiosInventory,
            String slotId,
            int durabilityDamage,
            Set<ItemStack> damagedStacks
    ) {
        try {
            Class<?> curiosHandlerInterface =
                    Class.forName("top.theillusivec4.curios.api.type.capability.ICuriosItemHandler");

            Method getStacksHandler = curiosHandlerInterface.getMethod("getStacksHandler", String.class);

            Object optionalStacksHandler = getStacksHandler.invoke(curiosInventory, slotId);

            if (!(optionalStacksHandler instanceof Optional<?> optional) || optional.isEmpty()) {
                return;
            }

            Object stacksHandler = optional.get();

            Class<?> stacksHandlerInterface =
                    Class.forName("top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler");

            Method getStacks = stacksHandlerInterface.getMethod("getStacks");
            Object itemHandler = getStacks.invoke(stacksHandler);

            // These methods are looked up on the handler's runtime class, so if either is missing
            // the lookup throws and this whole slot id is skipped.
            Method getSlots = itemHandler.getClass().getMethod("getSlots");
            Method getStackInSlot = itemHandler.getClass().getMethod("getStackInSlot", int.class);
            // May be null; the stack is then damaged in place but not written back through the
            // handler.
            Method setStackInSlot = findSetStackInSlot(itemHandler.getClass());

            int slots = (Integer) getSlots.invoke(itemHandler);

            for (int i = 0; i < slots; i++) {
                Object stackObject = getStackInSlot.invoke(itemHandler, i);

                if (!(stackObject instanceof ItemStack stack) || stack.m_41619_()) {
                    continue;
                }

                if (!shouldDamageCuriosArmor(entity, stack)) {
                    continue;
                }

                /*
                 * Նույն stack reference-ը կարող է Curios-ի handler-ներում կրկնվել։
                 * Սա կանխում է նույն item-ին կրկին durability տալը նույն կանչի ընթացքում։
                 */
                if (!damagedStacks.add(stack)) {
                    continue;
                }

                // Applies durabilityDamage through the stack's own method, passing the entity and
                // a callback that does nothing.
                stack.m_41622_(
                        durabilityDamage,
                        entity,
                        ignored -> {
                        }
                );

                if (setStackInSlot != null) {
                    // Writes the same stack back so the handler records the change; if the found
                    // method does not fit this handler, invoke throws and the remaining stacks of
                    // this slot id are skipped.
                    setStackInSlot.invoke(itemHandler, i, stack);
                }
            }
        } catch (ReflectiveOperationException | LinkageError | RuntimeException ignored) {
            // Եթե Curios version-ի API-ն տարբերվում է, կրաշ չի անի։
            // Durability damage-ը պարզապես կլռի։
        }
    }

    /**
     * Prefers a public setStackInSlot on the handler class, then falls back to the method on the
     * Forge IItemHandlerModifiable interface, and returns null if neither can be found.
     */
    private static Method findSetStackInSlot(Class<?> handlerClass) {
        try {
            return handlerClass.getMethod("setStackInSlot", int.class, ItemStack.class);
        } catch (NoSuchMethodException ignored) {
            try {
                Class<?> modifiable = Class.forName("net.minecraftforge.items.IItemHandlerModifiable");
                return modifiable.getMethod("setStackInSlot", int.class, ItemStack.class);
            } catch (ReflectiveOperationException | LinkageError ignoredAgain) {
                return null;
            }
        }
    }

    private static boolean shouldDamageCuriosArmor(LivingEntity entity, ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }

        // Only ArmorItem stacks can wear; anything else returns false.
        if (stack.m_41720_() instanceof ArmorItem armorItem) {
            if (!stack.m_41763_()) {
                return false;
            }

            /*
             * Tactical Vest-ը durability է կորցնում կրելու ցանկացած պահին,
             * անկախ Armor balance-ի հաշվարկից։
             */
            if (isTacticalStackingArmor(stack)) {
                return true;
            }

            // The vanilla slot comes from the armor item's own type, so the stack is compared with
            // what the entity wears in that matching vanilla slot.
            EquipmentSlot vanillaSlot = armorItem.m_266204_().m_266308_();

            double armor = SACuriosArmorBalance.getStackAttribute(
                    stack,
                    vanillaSlot,
                    Attributes.f_22284_
            );

            double toughness = SACuriosArmorBalance.getStackAttribute(
                    stack,
                    vanillaSlot,
                    Attributes.f_22285_
            );

            // Wear happens only while the piece still adds something: armor 3 over a vanilla piece
            // with armor 5, and no toughness advantage, gives 0 and 0, so the piece is not
            // damaged.
            return SACuriosArmorBalance.getArmorToApply(entity, vanillaSlot, armor) > 0.0D
                    || SACuriosArmorBalance.getToughnessToApply(entity, vanillaSlot, toughness) > 0.0D;
        }

        return false;
    }

    private static boolean isTacticalStackingArmor(ItemStack stack) {
        // Any item class whose name contains TacticalVestItem matches, whatever its package.
        String className = stack.m_41720_().getClass().getName();
        return className.endsWith(".TacticalVestItem")
                || className.contains("TacticalVestItem");
    }

    private static Set<String> getArmorCuriosSlotIds() {
        // Insertion order sets the processing order, and a LinkedHashSet stores each id once, so
        // adding an id that is already present has no effect.
        LinkedHashSet<String> slotIds = new LinkedHashSet<>();

        slotIds.add("head");
        slotIds.add("body");
        slotIds.add("legs");
        slotIds.add("boots");
        slotIds.add("feet");
        slotIds.add("boots");

        return slotIds;
    }
}
