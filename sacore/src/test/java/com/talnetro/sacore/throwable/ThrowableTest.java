/*
 * Tests thrown items in a live server level. Each test builds its setup through thrower, which
 * lays a floor, places the player and puts a stack in the main hand, and then throws through hold.
 * It advances the world with tickStandIn and reads ThrownItemEntity and ItemEntity results back
 * from the shared AREA box. The four cases are a bottle hitting a zombie, a can rebounding off a
 * wall, the flight timeout for a can versus a bottle, and the saving, loading and rendering of the
 * tumbling angles. StandInGame.start runs once before any test.
 */
package com.talnetro.sacore.throwable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.content.entity.ThrownItemEntity;
import com.talnetro.sacore.registry.ModEntities;
import com.talnetro.sacore.registry.ModItems;

class ThrowableTest {
    /**
     * Box spanning x -10..10, y 50..80 and z -10..20. It holds the floor (x -3..3, z -2..12 at y
     * 63), the launch point and the wall at z 6, so every throw and drop in these tests is found
     * by thrown and drops. An entity that leaves the box would not be counted.
     */
    private static final AABB AREA = new AABB(-10, 50, -10, 10, 80, 20);

    @BeforeAll
    static void start() {
        StandInGame.start();
    }

    /** A fresh world with an iron floor at y 63; the player stands on it facing +z. */
    private static ServerPlayer thrower(String name, ItemStack stack) {
        ServerPlayer player = StandInLauncher.joinWorld(name);
        ServerLevel level = StandInLauncher.serverLevel();
        // The floor is 7 by 15 blocks, so the player at (0.5, 64, 0.5) and the zombie at z 4.5
        // both stand on it.
        for (int x = -3; x <= 3; x++) {
            for (int z = -2; z <= 12; z++) {
                level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50075_.m_49966_());
            }
        }
        player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return player;
    }

    /**
     * The ticks passed to releaseUsing set the charge. The tests use 1 (nothing is thrown), 12 (a
     * partial charge) and 20 (a full charge).
     */
    private static void hold(ServerPlayer player, int ticks) {
        player.useItem(InteractionHand.MAIN_HAND);
        player.releaseUsing(ticks);
    }

    private static List<ThrownItemEntity> thrown(ServerLevel level) {
        // The predicate accepts everything, so this returns each ThrownItemEntity inside AREA.
        return level.m_6443_(ThrownItemEntity.class, AREA, e -> true);
    }

    private static List<ItemEntity> drops(ServerLevel level) {
        return level.m_6443_(ItemEntity.class, AREA, e -> true);
    }

    @Test
    void glassBottleThrownAtAMobHurtsItAndShatters() {
        // Three bottles, so that one consumed throw leaves a count of 2 to check rather than an
        // empty stack.
        ItemStack bottles = new ItemStack(ModItems.EMPTY_GLASS_BOTTLE.get(), 3);
        ServerPlayer player = thrower("throw-bottle", bottles);
        ServerLevel level = StandInLauncher.serverLevel();
        LivingEntity zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6034_(0.5D, 64.0D, 4.5D);
        level.m_7967_(zombie);

        // One tick of charge throws nothing and keeps the bottle.
        hold(player, 1);
        assertTrue(thrown(level).isEmpty());
        assertEquals(3, bottles.m_41613_());

        // A 20-tick hold throws exactly one bottle, which takes m_41613_ from 3 to 2.
        hold(player, 20);
        assertEquals(2, bottles.m_41613_());
        // get(0) relies on this being the only thrown entity in AREA at this point.
        ThrownItemEntity bottle = thrown(level).get(0);
        assertSame(ModEntities.THROWN_ITEM.get(), bottle.m_6095_());
        assertSame(player, bottle.m_19749_());
        // Ten ticks give the bottle time to reach the zombie, which stands 4 blocks ahead.
        for (int i = 0; i < 10; i++) {
            level.tickStandIn();
        }
        // Full charge flies at about speed 1: 0.65 + 1.15 * speed, within [0.75, 2.75].
        float damage = 20.0F - zombie.m_21223_();
        // At speed 1 the damage is 0.65 + 1.15 × 1 = 1.8, which falls inside the open window (1.5,
        // 2.0). A slower or faster throw would leave that window.
        assertTrue(damage > 1.5F && damage < 2.0F, "damage " + damage);
        // The bottle shatters: it is removed, leaves no ItemEntity, and sends an item particle of
        // its own item along with a sound starting with minecraft:block.stone.hit.
        assertTrue(bottle.m_213877_());
        assertTrue(drops(level).isEmpty());
        assertTrue(level.sentParticles.stream().anyMatch(p -> p instanceof ItemParticleOption item
                && item.m_123342_().m_150930_(ModItems.EMPTY_GLASS_BOTTLE.get())));
        assertTrue(level.playedSounds.stream().anyMatch(s -> s.startsWith("minecraft:block.stone.hit")));
    }

    @Test
    void canThrownAtAWallBouncesThenDropsItself() {
        ServerPlayer player = thrower("throw-can", new ItemStack(ModItems.TIN_CAN.get()));
        ServerLevel level = StandInLauncher.serverLevel();
        // Builds a wall five blocks high (y 64..68) across x -3..3 at z 6, in the can's path.
        for (int x = -3; x <= 3; x++) {
            for (int y = 64; y <= 68; y++) {
                level.m_46597_(new BlockPos(x, y, 6), Blocks.f_50075_.m_49966_());
            }
        }
        hold(player, 20);
        ThrownItemEntity can = thrown(level).get(0);
        int ticks = 0;
        // Ticks until m_20184_().f_82481_ is no longer positive. The ticks++ < 20 check stops the
        // loop after 20 ticks, so a can that never turns back cannot loop forever; the assertions
        // below then fail instead.
        while (can.m_20184_().f_82481_ > 0.0D && ticks++ < 20) {
            level.tickStandIn();
        }
        // Rebounded off the wall, still flying.
        assertFalse(can.m_213877_());
        assertTrue(can.m_20184_().f_82481_ < 0.0D && can.m_20189_() < 6.0D);
        // Ticks up to 40 more times and stops early once the can is removed.
        for (int i = 0; i < 40 && !can.m_213877_(); i++) {
            level.tickStandIn();
        }
        assertTrue(can.m_213877_());
        List<ItemEntity> drops = drops(level);
        // Unlike the bottle, the can turns into exactly one ItemEntity of its own item and sends
        // no particles.
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).m_32055_().m_150930_(ModItems.TIN_CAN.get()));
        assertTrue(level.sentParticles.isEmpty());
    }

    @Test
    void aCanLeftFlyingTimesOutIntoADropButABottleDoesNot() {
        // The hand is left empty because both entities are built directly rather than thrown.
        ServerPlayer player = thrower("throw-timeout", ItemStack.f_41583_);
        ServerLevel level = StandInLauncher.serverLevel();
        ThrownItemEntity can = new ThrownItemEntity(level, player);
        ThrownItemEntity bottle = new ThrownItemEntity(level, player);
        can.m_37446_(new ItemStack(ModItems.DENTED_CAN.get()));
        bottle.m_37446_(new ItemStack(ModItems.EMPTY_GLASS_BOTTLE.get()));
        // Both entities get the same m_20242_ setting and the same height, so the item set through
        // m_37446_ is the only difference between them.
        for (ThrownItemEntity e : List.of(can, bottle)) {
            e.m_20242_(true);
            level.m_7967_(e);
        }
        can.m_6034_(0.5D, 70.0D, 0.5D);
        bottle.m_6034_(2.5D, 70.0D, 0.5D);
        // 601 ticks is one tick past 600. After it the can is expected to be gone and dropped,
        // while the bottle is still in the world.
        for (int i = 0; i < 601; i++) {
            level.tickStandIn();
        }
        assertTrue(can.m_213877_());
        assertFalse(bottle.m_213877_());
        // The single drop is the can; the bottle leaves none.
        assertEquals(1, drops(level).size());
    }

    @Test
    void tumblingRotationIsSavedLoadedAndRenderedAsTheGroundItem() {
        ServerPlayer player = thrower("throw-render", new ItemStack(ModItems.EMPTY_CAN.get()));
        ServerLevel level = StandInLauncher.serverLevel();
        player.m_146922_(30.0F);
        // A 12-tick hold, so this throw is partly charged.
        hold(player, 12);
        ThrownItemEntity can = thrown(level).get(0);
        // Two ticks so the tumbling angles have moved. The check on the following lines demands
        // non-zero roll and yaw, so that a load which left defaults in place could not pass.
        level.tickStandIn();
        level.tickStandIn();
        float pitch = can.getPhysicsPitch(1.0F);
        float yaw = can.getPhysicsYaw(1.0F);
        float roll = can.getPhysicsRoll(1.0F);
        assertTrue(roll != 0.0F && yaw != 0.0F);

        // Writes the entity into a tag with m_7380_ and reads it into a fresh entity of the
        // registered type with m_7378_. All three angles must then match exactly at partial tick
        // 1.0.
        CompoundTag tag = new CompoundTag();
        can.m_7380_(tag);
        ThrownItemEntity loaded = ModEntities.THROWN_ITEM.get().m_20615_(level);
        loaded.m_7378_(tag);
        assertEquals(pitch, loaded.getPhysicsPitch(1.0F));
        assertEquals(yaw, loaded.getPhysicsYaw(1.0F));
        assertEquals(roll, loaded.getPhysicsRoll(1.0F));
        assertTrue(loaded.m_7846_().m_150930_(ModItems.EMPTY_CAN.get()));

        EntityRenderer<ThrownItemEntity> renderer = EntityRenderers.create(ModEntities.THROWN_ITEM.get());
        ItemRenderer items = Minecraft.m_91087_().m_91291_();
        // Records the list size first, so the assertion below can require exactly one new rendered
        // item and read it at index before.
        int before = items.rendered.size();
        PoseStack pose = new PoseStack();
        // Renders with a null buffer and a light value of 15.
        renderer.m_7392_(loaded, 0.0F, 1.0F, pose, null, 15);
        assertEquals(before + 1, items.rendered.size());
        ItemRenderer.RenderedItem drawn = items.rendered.get(before);
        assertEquals(ItemDisplayContext.GROUND, drawn.context());
        assertTrue(drawn.stack().m_150930_(ModItems.EMPTY_CAN.get()));
        // Turned by the saved angles; the caller's pose is left as it was.
        assertFalse(drawn.pose().equals(pose.pose()));
        assertTrue(pose.pose().equals(new org.joml.Matrix4f()));
    }
}
