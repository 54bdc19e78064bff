/*
 * Drives the rope block and its item through a running game world: the tests send clicks on block
 * faces, then read back block states, held stack sizes, recorded sounds, dropped item entities and
 * entity health. The static start in @BeforeAll runs before every test, and each test joins its
 * own named world. The first two tests share the click and isRope helpers. click aims at the
 * middle of the clicked cell, so only the face passed in decides where a placement lands.
 */
package com.talnetro.sacore.rope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.content.block.RopeBlock;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

class RopeTest {

    @BeforeAll
    static void start() {
        // Runs once before any test; every later call into the game in this class comes after it.
        StandInGame.start();
    }

    private static InteractionResult click(ServerPlayer player, BlockPos pos, Direction face) {
        // Offsets each of the three coordinates read from pos by 0.5, so the hit point is the
        // middle of the cell on the given face. The interaction result is returned so that callers
        // can check for success or for FAIL.
        return player.interactBlock(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D), face, pos, false));
    }

    private static boolean isRope(ServerLevel level, BlockPos pos) {
        // True only if the state at pos is of the registered rope block; any other block gives
        // false.
        return level.m_8055_(pos).m_60713_(ModBlocks.ROPE.get());
    }

    @Test
    void ropeItemPlacesAColumnAndSneakUseExtendsItDown() {
        ServerPlayer player = StandInLauncher.joinWorld("rope");
        ServerLevel level = StandInLauncher.serverLevel();
        BlockPos beam = new BlockPos(0, 80, 0);
        level.m_46597_(beam, Blocks.f_50075_.m_49966_());
        ItemStack ropes = new ItemStack(ModItems.ROPE.get(), 10);
        player.m_21008_(InteractionHand.MAIN_HAND, ropes);

        // Under the block, then under each new rope: a column of three.
        for (int y = 80; y > 77; y--) {
            // y runs 80, 79, 78, so each click hits the underside of what the step before placed.
            // Ten ropes less three placements leaves the 7 checked below.
            assertTrue(click(player, new BlockPos(0, y, 0), Direction.DOWN).m_19077_());
        }
        assertTrue(isRope(level, beam.m_6625_(3)));
        // The rope just under the beam must carry UP, its link to the block above.
        assertTrue(level.m_8055_(beam.m_7495_()).m_61143_(RopeBlock.UP));
        assertEquals(7, ropes.m_41613_());

        // Sneaking on the top rope appends under the lowest one, twice.
        player.m_20260_(true);
        int sounds = level.playedSounds.size();
        // Each sneaking click on the top rope's side puts one rope below the column's end. The
        // first lands at y 76 and the second at y 75, each costing one item, so 7 drops to 5.
        assertTrue(click(player, beam.m_7495_(), Direction.NORTH).m_19077_());
        assertTrue(click(player, beam.m_7495_(), Direction.NORTH).m_19077_());
        assertTrue(isRope(level, beam.m_6625_(5)));
        // y 74 must still be empty, which shows each click added exactly one rope.
        assertFalse(isRope(level, beam.m_6625_(6)));
        assertEquals(5, ropes.m_41613_());
        assertEquals(sounds + 2, level.playedSounds.stream().filter(s -> s.startsWith("minecraft:block.wool.place")).count());

        // A creative player extends without using the item; a blocked column end refuses.
        player.m_150110_().f_35937_ = true;
        // With the flag set, the extension to y 74 succeeds, but the held count stays at 5.
        assertTrue(click(player, beam.m_7495_(), Direction.NORTH).m_19077_());
        assertEquals(5, ropes.m_41613_());
        // A block at y 73 fills the cell right under the column's new end at y 74, so the next
        // extension has nowhere to go and returns FAIL.
        level.m_46597_(beam.m_6625_(7), Blocks.f_50075_.m_49966_());
        assertEquals(InteractionResult.FAIL, click(player, beam.m_7495_(), Direction.NORTH));
        player.m_150110_().f_35937_ = false;
        player.m_20260_(false);
    }

    @Test
    void placementNeedsALinkAndAnUnlinkedRopeBreaksNextTickWithItsDrop() {
        ServerPlayer player = StandInLauncher.joinWorld("rope-support");
        ServerLevel level = StandInLauncher.serverLevel();
        ItemStack ropes = new ItemStack(ModItems.ROPE.get(), 4);
        player.m_21008_(InteractionHand.MAIN_HAND, ropes);

        // Open air: refused, nothing used.
        BlockPos air = new BlockPos(20, 90, 20);
        // Air offers nothing to link to, so the click gives FAIL and the stack keeps all 4.
        assertEquals(InteractionResult.FAIL, click(player, air, Direction.UP));
        assertFalse(isRope(level, air));
        assertEquals(4, ropes.m_41613_());

        // A single rope under a block loses its only link when the block goes.
        BlockPos block = new BlockPos(5, 80, 5);
        level.m_46597_(block, Blocks.f_50075_.m_49966_());
        assertTrue(click(player, block, Direction.DOWN).m_19077_());
        BlockPos rope = block.m_7495_();
        // Removing the block leaves the rope in place at first; it is gone only after the next
        // tickStandIn.
        level.m_46597_(block, Blocks.f_50016_.m_49966_());
        assertTrue(isRope(level, rope));
        level.tickStandIn();
        assertFalse(isRope(level, rope));
        // Searches the rope's cell grown by one block each way; exactly one item entity must be
        // there, and it must be a rope.
        var drops = level.m_6443_(ItemEntity.class, new AABB(rope).m_82400_(1.0D), e -> true);
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).m_32055_().m_150930_(ModItems.ROPE.get()));

        // Ropes hold each other: a column whose top support goes keeps hanging.
        level.m_46597_(block, Blocks.f_50075_.m_49966_());
        assertTrue(click(player, block, Direction.DOWN).m_19077_());
        // The second rope goes under the first at y 78, so the two ropes link to each other as
        // well as to the block.
        assertTrue(click(player, rope, Direction.DOWN).m_19077_());
        level.m_46597_(block, Blocks.f_50016_.m_49966_());
        // Two ticks let a break that was scheduled during the first tick show up after the second;
        // both ropes must still stand.
        level.tickStandIn();
        level.tickStandIn();
        assertTrue(isRope(level, rope) && isRope(level, rope.m_7495_()));
    }

    @Test
    void fallingOntoARopeDoesNoDamage() {
        StandInLauncher.joinWorld("rope-fall");
        ServerLevel level = StandInLauncher.serverLevel();
        BlockPos ground = new BlockPos(0, 60, 0);
        level.m_46597_(ground, Blocks.f_50075_.m_49966_());
        level.m_46597_(ground.m_122029_().m_122029_(), Blocks.f_50075_.m_49966_());
        BlockPos rope = ground.m_7494_();
        // The rope sits at y 61 on the block at y 60, with DOWN set. The second block is where
        // onStone comes down.
        level.m_46597_(rope, ModBlocks.ROPE.get().m_49966_().m_61124_(RopeBlock.DOWN, true));

        LivingEntity onRope = EntityType.f_20501_.m_20615_(level);
        LivingEntity onStone = EntityType.f_20501_.m_20615_(level);
        // onRope starts at y 72 and stops on the rope's top at y 62. onStone starts at y 71 and
        // stops on the block's top at y 61. Both fall the same 10 blocks.
        onRope.m_6034_(0.5D, 72.0D, 0.5D);
        onStone.m_6034_(2.5D, 71.0D, 0.5D);
        level.m_7967_(onRope);
        level.m_7967_(onStone);
        // Sixty ticks give both entities time to come down before the checks.
        for (int i = 0; i < 60; i++) {
            level.tickStandIn();
        }
        assertTrue(onRope.m_20096_() && onStone.m_20096_());
        assertEquals(62.0D, onRope.m_20186_(), 1.0E-6D);
        // Health must stay at 20 after landing on the rope, while the same 10-block fall onto the
        // plain block must lower it.
        assertEquals(20.0F, onRope.m_21223_());
        assertTrue(onStone.m_21223_() < 20.0F, "same fall onto stone hurts");
    }
}
