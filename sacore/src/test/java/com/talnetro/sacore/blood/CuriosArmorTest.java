package com.talnetro.sacore.blood;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.system.util.SACuriosArmorBalance;
import com.talnetro.sacore.system.util.SACuriosArmorDurability;

/** Armour of a sibling mod worn in Curios slots, reached by sa_core only through reflection. */
class CuriosArmorTest {
    /** A plain material: 200 durability, 6 armour, no toughness. */
    private static final ArmorMaterial PLATE = new ArmorMaterial() {
        public int m_266425_(ArmorItem.Type type) { return 200; }
        public int m_7366_(ArmorItem.Type type) { return 6; }
        public float m_6651_() { return 0.0F; }
        public float m_6649_() { return 0.0F; }
    };

    /** The sibling mod's vest class: matched by name, it always wears. */
    static class TacticalVestItem extends ArmorItem {
        TacticalVestItem() {
            super(PLATE, Type.BOOTS, new Item.Properties());
        }
    }

    @BeforeAll
    static void start() {
        StandInGame.start();
    }

    @Test
    void armourInCuriosSlotsWearsOnlyBeyondTheVanillaSlot() {
        ServerPlayer player = StandInLauncher.joinWorld("curios");
        ServerLevel level = StandInLauncher.serverLevel();
        ItemStack chest = new ItemStack(new ArmorItem(PLATE, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
        ItemStack vest = new ItemStack(new TacticalVestItem());
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(player).orElseThrow();
        curios.growSlotType("body", 1);
        curios.growSlotType("feet", 1);
        curios.setEquippedCurio("body", 0, chest);
        curios.setEquippedCurio("feet", 0, vest);
        DamageSource hit = level.m_269111_().m_269390_(player, null);

        // 9.5 damage costs ceil(9.5 / 4) = 3 durability on each piece.
        SACuriosArmorDurability.hurtCuriosArmor(player, hit, 9.5F);
        assertEquals(3, chest.m_41773_());
        assertEquals(3, vest.m_41773_());

        // Vanilla boots as good as the vest: the vest wears all the same; the chest piece is
        // compared with the chest slot only.
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(new ArmorItem(PLATE, ArmorItem.Type.BOOTS, new Item.Properties())));
        SACuriosArmorDurability.hurtCuriosArmor(player, hit, 1.0F);
        assertEquals(4, chest.m_41773_());
        assertEquals(4, vest.m_41773_());
        assertEquals(0.0D, SACuriosArmorBalance.getArmorToApply(player, EquipmentSlot.FEET, 6.0D));
        assertEquals(2.0D, SACuriosArmorBalance.getArmorToApply(player, EquipmentSlot.FEET, 8.0D));

        // A vanilla chestplate as good as the curio: the curio no longer wears (the vest still does).
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(new ArmorItem(PLATE, ArmorItem.Type.CHESTPLATE, new Item.Properties())));
        SACuriosArmorDurability.hurtCuriosArmor(player, hit, 1.0F);
        assertEquals(4, chest.m_41773_());
        assertEquals(5, vest.m_41773_());

        // No damage, or a mob without a Curios inventory: nothing happens.
        SACuriosArmorDurability.hurtCuriosArmor(player, hit, 0.0F);
        LivingEntity zombie = EntityType.f_20501_.m_20615_(level);
        SACuriosArmorDurability.hurtCuriosArmor(zombie, hit, 4.0F);
        assertEquals(5, vest.m_41773_());
    }
}
