/*
 * Drives the game, started once per JVM, through a series of blood checks. Server-side hit blood
 * is counted from the particles a level sends. The bleeding and electric shock effects are
 * advanced tick by tick. Client particles are checked as drips, splatters and merged splatters,
 * and fly, sound-wave and spark particles are checked for how long they last. Each test joins its
 * own named world and then reads back what the server level sent or what the client level holds.
 * Config values are static and shared by every test in the JVM, so every change goes through
 * withConfig.
 */
package com.talnetro.sacore.blood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.client.particle.BigBloodSplatterParticle;
import com.talnetro.sacore.client.particle.BloodDripParticle;
import com.talnetro.sacore.client.particle.BloodSplatterParticle;
import com.talnetro.sacore.client.particle.ElectricSparkParticle;
import com.talnetro.sacore.client.particle.FlyParticle;
import com.talnetro.sacore.client.particle.SoundWaveParticle;
import com.talnetro.sacore.registry.ModEffects;
import com.talnetro.sacore.registry.ModParticles;
import com.talnetro.sacore.system.blood.BloodManager;
import com.talnetro.sacore.system.config.SACoreConfig;

class BloodTest {

    /**
     * Runs once before the tests, because the ModParticles and ModEffects lookups inside them need
     * the mod loaded first.
     */
    @BeforeAll
    static void start() {
        StandInGame.start();
    }

    /**
     * Counts the sent particles whose type is the very same registered object, compared with ==.
     * The level keeps every send until sentParticles is cleared, so counts add up across a test
     * unless it clears the list.
     */
    private static long sent(ServerLevel level, ParticleOptions type) {
        return level.sentParticles.stream().filter(p -> p.m_6012_() == type).count();
    }

    /**
     * Counts particles on the client level that are instances of kind and for which m_107276_
     * returns true, so ended particles still in the list are not counted.
     */
    private static long alive(Class<?> kind) {
        return Minecraft.m_91087_().f_91073_.particles.stream().filter(p -> kind.isInstance(p) && p.m_107276_()).count();
    }

    /**
     * Creates a mob of the given type, places it at x, 64, 0.5 and adds it to the level. Callers
     * space mobs three blocks apart along x so each hit lands on its own entity.
     */
    private static LivingEntity spawn(ServerLevel level, EntityType<? extends LivingEntity> type, double x) {
        LivingEntity mob = type.m_20615_(level);
        mob.m_6034_(x, 64.0D, 0.5D);
        level.m_7967_(mob);
        return mob;
    }

    /**
     * Sets a config value only while action runs. The finally block restores the previous value
     * even when an assertion inside fails, so later tests never see the changed setting.
     */
    private static <T> void withConfig(ForgeConfigSpec.ConfigValue<T> value, T setting, Runnable action) {
        T old = value.get();
        value.set(setting);
        try {
            action.run();
        } finally {
            value.set(old);
        }
    }

    @Test
    void damageBloodIsSentByHitSizeAndConfigExceptWhereSkipped() {
        // The world is joined first so the server level, and its sentParticles, belong to this
        // test's world.
        StandInLauncher.joinWorld("blood-hurt");
        ServerLevel level = StandInLauncher.serverLevel();
        var drip = ModParticles.BLOOD_DRIP.get();
        var splatter = ModParticles.BLOOD_SPLATTER.get();
        var big = ModParticles.BIG_BLOOD_SPLATTER.get();

        // 2 damage: ceil(2 * 2.2) drips and one small splatter, once (one live handler).
        spawn(level, EntityType.f_20501_, 0.5D).m_6469_(level.m_269111_().m_269264_(), 2.0F);
        // 2 damage times 2.2 is 4.4, rounded up to 5 drips. The lists compare drips, small
        // splatters and big splatters, in that order.
        assertEquals(List.of(5L, 1L, 0L), List.of(sent(level, drip), sent(level, splatter), sent(level, big)));
        // The client level records the drip type among its added particles, which shows the sent
        // drip reaches the client.
        assertTrue(Minecraft.m_91087_().f_91073_.addedParticles.contains(drip));

        // 20 damage: drips capped by maxBloodDripsPerHit (8), two clusters, each one big splatter.
        level.sentParticles.clear();
        // 20 times 2.2 is 44 drips before the cap of 8 applies. A hit this large gives only big
        // splatters, so the small count is 0.
        spawn(level, EntityType.f_20501_, 3.5D).m_6469_(level.m_269111_().m_269264_(), 20.0F);
        assertEquals(List.of(8L, 0L, 2L), List.of(sent(level, drip), sent(level, splatter), sent(level, big)));

        // A fall counts as minor environmental damage: one drip, one small splatter.
        level.sentParticles.clear();
        // The damage amount does not raise the count here: 10 damage still yields exactly one drip
        // and one small splatter.
        spawn(level, EntityType.f_20501_, 6.5D).m_6469_(level.m_269111_().m_268989_(), 10.0F);
        assertEquals(List.of(1L, 1L), List.of(sent(level, drip), sent(level, splatter)));

        // None: a blacklisted iron golem, the switch off, a zero drip cap with splatters off,
        // and a hit inside runWithoutDamageBlood for that entity.
        level.sentParticles.clear();
        LivingEntity golem = spawn(level, EntityType.f_20460_, 9.5D);
        golem.m_6469_(level.m_269111_().m_269264_(), 20.0F);
        // The golem's health must have dropped, so the missing blood comes from the blacklist and
        // not from a hit that failed to land.
        assertTrue(golem.m_21223_() < 100.0F);
        LivingEntity mob = spawn(level, EntityType.f_20501_, 12.5D);
        // The restore in withConfig runs before the next case, so only this one hit sees the
        // switch off.
        withConfig(SACoreConfig.ENABLE_DAMAGE_BLOOD, false, () -> mob.m_6469_(level.m_269111_().m_269264_(), 3.0F));
        // Both per-hit limits are set to 0 by nesting two withConfig calls; the inner restore runs
        // first, then the outer one.
        withConfig(SACoreConfig.MAX_BLOOD_DRIPS_PER_HIT, 0, () -> withConfig(SACoreConfig.MAX_BLOOD_SPLATTERS_PER_HIT, 0,
                () -> spawn(level, EntityType.f_20501_, 15.5D).m_6469_(level.m_269111_().m_269264_(), 3.0F)));
        LivingEntity quiet = spawn(level, EntityType.f_20501_, 18.5D);
        BloodManager.runWithoutDamageBlood(quiet, () -> quiet.m_6469_(level.m_269111_().m_269264_(), 3.0F));
        // Both hits must have dealt damage, or the empty particle list below would prove nothing.
        assertTrue(quiet.m_21223_() < 20.0F && mob.m_21223_() < 20.0F);
        // One check covers all four cases, because sentParticles was cleared before the golem and
        // nothing has cleared it since.
        assertTrue(level.sentParticles.isEmpty(), level.sentParticles.toString());
        // Suppression is for that one entity only.
        LivingEntity other = spawn(level, EntityType.f_20501_, 21.5D);
        // The suppression is keyed to quiet while other takes the hit, so other bleeds as usual.
        BloodManager.runWithoutDamageBlood(quiet, () -> other.m_6469_(level.m_269111_().m_269264_(), 3.0F));
        // 3 damage times 2.2 is 6.6, rounded up to 7 drips.
        assertEquals(7, sent(level, drip));
    }

    @Test
    void bleedingHurtsWithoutHitBloodAndLeavesATrailWhileMoving() {
        ServerPlayer player = StandInLauncher.joinWorld("blood-bleeding");
        ServerLevel level = StandInLauncher.serverLevel();
        // Bleeding at amplifier 1 lasts 200 ticks; the damage per pulse asserted below is 0.4 plus
        // 0.5 times this amplifier.
        player.m_7292_(new MobEffectInstance(ModEffects.BLEEDING.get(), 200, 1));
        player.m_6853_(true);
        // A velocity of 0.2 along x keeps the player moving, which the trail needs.
        player.m_20334_(0.2D, 0.0D, 0.0D);
        // 60 ticks take the duration from 200 down to 141. Damage therefore lands at 200, 180 and
        // 160, and the trail at 200, 192 and so on down to 144.
        for (int i = 0; i < 60; i++) {
            level.tickStandIn();
        }
        // Durations 200, 180 and 160 each deal 0.4 + 0.5 * 1.
        assertEquals(20.0F - 3 * 0.9F, player.m_21223_(), 1.0E-4F);
        // Every 8 durations (8 times here) two trail dots behind the moving player; a hit-blood
        // splatter would add one per hit.
        assertEquals(16, sent(level, ModParticles.BLOOD_SPLATTER.get()));
        // There are no big splatters, because the bleeding damage sends no hit blood.
        assertEquals(0, sent(level, ModParticles.BIG_BLOOD_SPLATTER.get()));
    }

    @Test
    void electricShockPulsesMagicDamageSlowsAndSparks() {
        StandInLauncher.joinWorld("blood-shock");
        ServerLevel level = StandInLauncher.serverLevel();
        LivingEntity shocked = spawn(level, EntityType.f_20501_, 0.5D);
        LivingEntity control = spawn(level, EntityType.f_20501_, 3.5D);
        // Both mobs get the same flag and the same starting velocity. The control's velocity after
        // a tick shows what plain movement does, so the comparison isolates the shock.
        for (LivingEntity mob : List.of(shocked, control)) {
            mob.m_20242_(true);
            mob.m_20334_(0.4D, 0.1D, 0.0D);
        }
        shocked.m_7292_(new MobEffectInstance(ModEffects.ELECTRIC_SHOCK.get(), 200, 0));
        // One tick is enough for the first pulse: 0.35 damage, and the x velocity cut to 0.62 of
        // the control's while y is left alone.
        level.tickStandIn();
        assertEquals(0.62D * control.m_20184_().f_82479_, shocked.m_20184_().f_82479_, 1.0E-9D);
        assertEquals(control.m_20184_().f_82480_, shocked.m_20184_().f_82480_, 1.0E-9D);
        assertEquals(20.0F - 0.35F, shocked.m_21223_(), 1.0E-4F);
        // Together with the first tick, these run the full 200-tick duration.
        for (int i = 1; i < 200; i++) {
            level.tickStandIn();
        }
        // 40 pulses; the hurt cooldown lets every second one land.
        assertEquals(20.0F - 20 * 0.35F, shocked.m_21223_(), 1.0E-3F);
        assertEquals(80, sent(level, ModParticles.ELECTRIC_SPARK.get()));
        // The sound is matched by its prefix only, since the recorded entry carries more after the
        // @.
        assertTrue(level.playedSounds.stream().anyMatch(s -> s.startsWith("sa_core:electric_proc@")));
        // After 200 ticks the effect has run out.
        assertFalse(shocked.m_21023_(ModEffects.ELECTRIC_SHOCK.get()));
    }

    @Test
    void dripsLandAsSplattersSixSplattersMergeAndSplattersFade() {
        StandInLauncher.joinWorld("blood-client");
        ServerLevel level = StandInLauncher.serverLevel();
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        // Builds a floor of 40 blocks at y 63 under every drip and splatter position, so the
        // particles land on a top face at y 64.
        for (int x = 0; x < 40; x++) {
            level.m_46597_(new BlockPos(x, 63, 0), Blocks.f_50075_.m_49966_());
        }
        // With the multiplier at 300, each of the 20 drip calls yields a live particle, as the
        // count just below checks.
        withConfig(SACoreConfig.BLOOD_PARTICLE_MULTIPLIER, 300, () -> {
            for (int x = 0; x < 20; x++) {
                // Drips start at y 65, one block above the floor, falling at 0.1 per tick, and are
                // spaced 2 blocks apart along x.
                client.m_7106_(ModParticles.BLOOD_DRIP.get(), x * 2 + 0.5D, 65.0D, 0.5D, 0.0D, -0.1D, 0.0D);
            }
            assertEquals(20, alive(BloodDripParticle.class));
            for (int i = 0; i < 10; i++) {
                // Ten ticks are enough for the drips to reach the floor and turn into splatters.
                client.tickStandIn();
            }
        });
        assertEquals(0, alive(BloodDripParticle.class));
        assertTrue(alive(BloodSplatterParticle.class) > 0);
        // Every resulting splatter renders its first vertex at 64.0275, just above the floor's top
        // face.
        client.particles.stream().filter(BloodSplatterParticle.class::isInstance)
                .forEach(p -> assertEquals(64.015D + 0.0125D, render(p).get(0).y(), 1.0E-3D));

        // Clears the client list so the merge counts start from zero.
        client.particles.clear();
        withConfig(SACoreConfig.BLOOD_SPLATTER_LIFETIME_TICKS, 20, () -> {
            for (int i = 0; i < 5; i++) {
                // Places five splatters 0.05 apart along x, all inside one small area.
                client.m_7106_(ModParticles.BLOOD_SPLATTER.get(), 10.5D + i * 0.05D, 64.01D, 5.5D, 0, 0, 0);
            }
            assertEquals(5, alive(BloodSplatterParticle.class));
            client.m_7106_(ModParticles.BLOOD_SPLATTER.get(), 10.6D, 64.01D, 5.6D, 0, 0, 0);
            // The sixth turns the five into one big splatter at their mean; a later one joins it.
            assertEquals(0, alive(BloodSplatterParticle.class));
            assertEquals(1, alive(BigBloodSplatterParticle.class));
            // The merged splatter is the last particle added; it is kept to check its lifetime
            // later.
            Particle bigOne = client.particles.get(client.particles.size() - 1);
            client.m_7106_(ModParticles.BLOOD_SPLATTER.get(), 10.7D, 64.01D, 5.5D, 0, 0, 0);
            // The seventh splatter adds no small splatter and makes no second big one.
            assertEquals(List.of(0L, 1L), List.of(alive(BloodSplatterParticle.class), alive(BigBloodSplatterParticle.class)));

            // A small splatter elsewhere fades over the last 40% of bloodSplatterLifetimeTicks.
            client.m_7106_(ModParticles.BLOOD_SPLATTER.get(), 30.5D, 64.01D, 0.5D, 0, 0, 0);
            // The last particle added is this small splatter, kept to read its alpha.
            Particle small = client.particles.get(client.particles.size() - 1);
            // These are 10 of the 20 ticks, before the fade begins at tick 12 (the last 40% of 20
            // is 8 ticks).
            for (int i = 0; i < 10; i++) {
                client.tickStandIn();
            }
            float early = render(small).get(0).a();
            // Eight more ticks make 18, two before the end, so alpha has fallen below 0.3.
            for (int i = 0; i < 8; i++) {
                client.tickStandIn();
            }
            assertTrue(early > 0.8F && render(small).get(0).a() < 0.3F);
            client.tickStandIn();
            client.tickStandIn();
            client.tickStandIn();
            // Three more ticks pass tick 20: the small splatter has ended, and so has the merged
            // one made earlier in this block.
            assertFalse(small.m_107276_());
            assertFalse(bigOne.m_107276_());
        });
        // The switch off: no client blood at all.
        withConfig(SACoreConfig.ENABLE_BLOOD, false, () -> {
            // Both kinds are spawned with the switch off, and neither shows up.
            client.m_7106_(ModParticles.BLOOD_SPLATTER.get(), 20.5D, 64.01D, 0.5D, 0, 0, 0);
            client.m_7106_(ModParticles.BLOOD_DRIP.get(), 20.5D, 65.0D, 0.5D, 0, 0, 0);
            assertEquals(0, alive(BloodSplatterParticle.class) + alive(BloodDripParticle.class));
        });
    }

    /**
     * Renders one particle into a fresh recording buffer with a default camera and a partial tick
     * of 1.0, and returns the vertices it wrote. Callers read the first one with get(0).
     */
    private static List<VertexConsumer.Vertex> render(Particle particle) {
        VertexConsumer buffer = new VertexConsumer();
        particle.m_5744_(buffer, new Camera(), 1.0F);
        return buffer.vertices;
    }

    @Test
    void flySoundWavesAndSparksTickInTheParticleEngine() {
        StandInLauncher.joinWorld("blood-effects");
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        // The local player stands at 0.5, 64, 0.5, so the fly at x 1 is near it and the one at x
        // 30 is far away.
        Minecraft.m_91087_().f_91074_.m_6034_(0.5D, 64.0D, 0.5D);
        client.m_7106_(ModParticles.FLY.get(), 1.0D, 65.0D, 1.0D, 0.0D, 0.0D, 0.0D);
        client.m_7106_(ModParticles.FLY.get(), 30.0D, 65.0D, 1.0D, 0.0D, 0.0D, 0.0D);
        client.m_7106_(ModParticles.SOUND_WAVE.get(), 1.0D, 65.0D, 1.0D, 0.0D, 0.0D, 0.0D);
        client.m_7106_(ModParticles.SOUND_WAVE_MEDIUM.get(), 1.0D, 65.0D, 1.0D, 0.0D, 0.0D, 0.0D);
        client.m_7106_(ModParticles.SOUND_WAVE_LARGE.get(), 1.0D, 65.0D, 1.0D, 0.0D, 0.0D, 0.0D);
        client.m_7106_(ModParticles.ELECTRIC_SPARK.get(), 1.0D, 65.0D, 1.0D, 0.0D, 0.0D, 0.0D);
        // Three sizes from the one provider class.
        assertEquals(List.of(0.105F, 0.165F, 0.235F), client.particles.stream().filter(SoundWaveParticle.class::isInstance)
                .map(p -> ((SingleQuadParticle) p).m_5902_(0.0F)).sorted().toList());
        assertEquals(2, alive(FlyParticle.class));
        assertEquals(3, alive(SoundWaveParticle.class));
        assertEquals(1, alive(ElectricSparkParticle.class));
        // A single tick ends the far fly.
        client.tickStandIn();
        // The fly too far from the local player is gone at once.
        assertEquals(1, alive(FlyParticle.class));
        // Twenty more ticks, 21 in all, end the three sound waves and the spark.
        for (int i = 0; i < 20; i++) {
            client.tickStandIn();
        }
        assertEquals(0, alive(SoundWaveParticle.class) + alive(ElectricSparkParticle.class));
    }
}
