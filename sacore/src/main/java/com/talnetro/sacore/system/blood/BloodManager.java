/*
 * Spawns blood particles on the server, both for single hits and for an ongoing bleed.
 * spawnDamageBlood sends drips from the body centre and ground splatter clusters, sized by the
 * damage. spawnBleedingTrail leaves dots behind a moving entity, or now and then under a still
 * one, and both paths may add drips. Every path is gated by config flags and canBleed, which
 * checks the entity and a blacklist parsed from config and cached by list identity.
 * runWithoutDamageBlood marks one entity per thread, so callers can test isDamageBloodSuppressed
 * and skip hit blood while the action runs.
 */
package com.talnetro.sacore.system.blood;

import com.talnetro.sacore.registry.ModParticles;
import com.talnetro.sacore.system.config.SACoreConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class BloodManager {
    /**
     * This is the config list object last parsed into blacklistIds. It is compared by reference to
     * decide whether to parse again.
     */
    private static volatile List<? extends String> blacklistSource = List.of();
    private static volatile Set<ResourceLocation> blacklistIds = Set.of();
    /**
     * Holds at most one entity per thread, so suppression on one thread never affects another.
     */
    private static final ThreadLocal<LivingEntity> suppressedDamageBloodEntity = new ThreadLocal<>();

    private BloodManager() {
    }

    /**
     * Uses a reference comparison, so only the exact entity object passed to runWithoutDamageBlood
     * matches, and only on that thread.
     */
    public static boolean isDamageBloodSuppressed(LivingEntity entity) {
        return suppressedDamageBloodEntity.get() == entity;
    }

    /**
     * Nested calls save and restore the outer entity. The finally block restores it even if the
     * action throws, and it clears the slot when no outer entity was set.
     */
    public static void runWithoutDamageBlood(LivingEntity entity, Runnable action) {
        LivingEntity previous = suppressedDamageBloodEntity.get();
        suppressedDamageBloodEntity.set(entity);
        try {
            action.run();
        } finally {
            if (previous == null) {
                suppressedDamageBloodEntity.remove();
            } else {
                suppressedDamageBloodEntity.set(previous);
            }
        }
    }

    /**
     * Returns early when blood is disabled, when damage is zero or less, when the entity or source
     * is excluded, or when the level is not a ServerLevel.
     */
    public static void spawnDamageBlood(LivingEntity entity, DamageSource source, float damageAmount) {
        if (!SACoreConfig.ENABLE_BLOOD_SYSTEM.get()
                || !SACoreConfig.ENABLE_DAMAGE_BLOOD.get()
                || damageAmount <= 0.0F
                || !canBleed(entity, source)) {
            return;
        }
        if (!(entity.m_9236_() instanceof ServerLevel server)) {
            return;
        }

        boolean minorEnvironmentalDamage = isMinorEnvironmentalDamage(source);
        // The four minor damage types are drawn as if they did at most 1 damage, so a 6 damage hit
        // of that kind looks like a 1 damage hit.
        float visualDamage = minorEnvironmentalDamage ? Math.min(damageAmount, 1.0F) : damageAmount;
        int maxDrips = SACoreConfig.MAX_BLOOD_DRIPS_PER_HIT.get();
        int maxSplatters = SACoreConfig.MAX_BLOOD_SPLATTERS_PER_HIT.get();
        // Outside minor damage, visualDamage times 2.2 goes through the Mth helpers with 1 and
        // maxDrips as bounds, so 3 damage gives 6.6 before bounding. A maxDrips of zero or less
        // turns drips off.
        int dripCount = maxDrips <= 0 ? 0 : minorEnvironmentalDamage
                ? 1
                : Mth.m_14045_(Mth.m_14167_(visualDamage * 2.2F), 1, maxDrips);
        // One cluster below 18 visual damage and two from 18 up, capped by maxSplatters. For
        // example, 20 damage with maxSplatters 5 gives 2.
        int clusterCount = maxSplatters <= 0
                ? 0
                : minorEnvironmentalDamage || visualDamage < 18.0F
                ? 1
                : Math.min(2, maxSplatters);
        // Drips start from the centre of the bounding box, while splatter clusters are given a
        // different origin below.
        AABB bounds = entity.m_20191_();
        double bodyCenterX = (bounds.f_82288_ + bounds.f_82291_) * 0.5D;
        double bodyCenterY = (bounds.f_82289_ + bounds.f_82292_) * 0.5D;
        double bodyCenterZ = (bounds.f_82290_ + bounds.f_82293_) * 0.5D;
        spawnDamageDrips(server, entity, bodyCenterX, bodyCenterY, bodyCenterZ, dripCount, visualDamage, minorEnvironmentalDamage);

        for (int i = 0; i < clusterCount; i++) {
            double bodyContribution = Math.min(0.28D, entity.m_20205_() * 0.16D);
            // Impact adds 0.018 per damage point up to 0.42, reached near 23.3 damage, so a 10
            // damage hit adds 0.18 on top of 0.08 and the body term.
            double impactContribution = minorEnvironmentalDamage ? 0.04D : Math.min(0.42D, visualDamage * 0.018D);
            double splatterRadius = 0.08D + bodyContribution + impactContribution;
            // The radius is the same on each pass, but each cluster picks its own random centre.
            spawnDamageSplatterCluster(server, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), splatterRadius, visualDamage);
        }
    }

    private static void spawnDamageDrips(
            ServerLevel server,
            LivingEntity entity,
            double originX,
            double originY,
            double originZ,
            int count,
            float visualDamage,
            boolean minorEnvironmentalDamage
    ) {
        if (count <= 0) {
            return;
        }

        // spreadPower is 0 at 1 damage and reaches 1 at 15 damage or more. For example, 8 damage
        // gives 0.5, so horizontalSpeed is 0.06 + 0.035 + sizeBoost.
        float spreadPower = minorEnvironmentalDamage
                ? 0.0F
                : Mth.m_14036_((visualDamage - 1.0F) / 14.0F, 0.0F, 1.0F);
        // sizeBoost adds 0.045 for each unit of m_20205_ above 0.6, capped at 0.09.
        double sizeBoost = Math.min(0.09D, Math.max(0.0D, entity.m_20205_() - 0.6D) * 0.045D);
        double horizontalSpeed = minorEnvironmentalDamage
                ? 0.018D
                : 0.06D + spreadPower * 0.07D + sizeBoost;
        for (int i = 0; i < count; i++) {
            double angle = server.f_46441_.m_188500_() * Math.PI * 2.0D;
            // Speed varies from 78% to 122% of horizontalSpeed, and each drip gets a random
            // direction around the full circle.
            double speedVariation = 0.78D + server.f_46441_.m_188500_() * 0.44D;
            double radialSpeed = horizontalSpeed * speedVariation;
            double velocityX = Math.cos(angle) * radialSpeed;
            double velocityZ = Math.sin(angle) * radialSpeed;
            // Minor damage drips always fall, at -0.010 to -0.028. Other drips range from -0.006
            // up to 0.059 + 0.06 × spreadPower, so harder hits can throw them upward.
            double velocityY = minorEnvironmentalDamage
                    ? -0.010D - server.f_46441_.m_188500_() * 0.018D
                    : -0.006D + server.f_46441_.m_188500_() * (0.065D + spreadPower * 0.060D);
            server.m_8767_(
                    ModParticles.BLOOD_DRIP.get(),
                    originX,
                    originY,
                    originZ,
                    0,
                    velocityX,
                    velocityY,
                    velocityZ,
                    1.0D
            );
        }
    }

    public static void spawnBleedingTrail(LivingEntity entity, int amplifier) {
        if (!SACoreConfig.ENABLE_BLOOD_SYSTEM.get()
                || !SACoreConfig.ENABLE_BLEEDING_TRAIL.get()
                || !canBleed(entity)) {
            return;
        }
        if (!(entity.m_9236_() instanceof ServerLevel server)) {
            return;
        }
        if (!entity.m_20096_() || entity.m_20072_()) {
            return;
        }

        Vec3 movement = entity.m_20184_();
        // Below this squared speed the entity counts as still, which takes the sparse branch.
        boolean moving = movement.m_165925_() > 0.0008D;
        if (!moving) {
            // Amplifiers above 2 use the amplifier-2 chance, but the raw amplifier still scales
            // dot size. Amplifier 3 gives a 0.62 chance with a spread of 0.19.
            float stillChance = switch (Math.min(amplifier, 2)) {
                case 0 -> 0.34F;
                case 1 -> 0.48F;
                default -> 0.62F;
            };
            if (entity.m_217043_().m_188501_() > stillChance) {
                return;
            }

            spawnTrailDot(server, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 0.10D + amplifier * 0.03D, 1.45F + amplifier * 0.45F);
            spawnBleedingDrips(server, entity, amplifier);
            return;
        }

        double horizontalLength = Math.sqrt(movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_);
        // backwards is a unit vector opposite the motion, and side is that vector turned 90
        // degrees, so lateral offsets lie across the trail.
        double backwardsX = -movement.f_82479_ / horizontalLength;
        double backwardsZ = -movement.f_82481_ / horizontalLength;
        double sideX = -backwardsZ;
        double sideZ = backwardsX;
        // For example, amplifier 1 gives 2 segments, one dot each, reaching 0.52 back with up to
        // ±0.17 sideways.
        int segments = switch (Math.min(amplifier, 2)) {
            case 0 -> 1;
            case 1 -> 2;
            default -> 3;
        };
        int dotsPerSegment = switch (Math.min(amplifier, 2)) {
            case 0, 1 -> 1;
            default -> 2;
        };
        double trailLength = switch (Math.min(amplifier, 2)) {
            case 0 -> 0.34D;
            case 1 -> 0.52D;
            default -> 0.72D;
        };
        double sideSpread = switch (Math.min(amplifier, 2)) {
            case 0 -> 0.10D;
            case 1 -> 0.17D;
            default -> 0.25D;
        };
        double startX = entity.m_20185_();
        double startY = entity.m_20186_();
        double startZ = entity.m_20189_();

        for (int segment = 0; segment < segments; segment++) {
            // Each segment starts at its even share plus up to 0.35 of a share of jitter. With 2
            // segments, dots fall at 0–0.175 and 0.5–0.675 of trailLength.
            double progress = (segment + server.f_46441_.m_188500_() * 0.35D) / segments;
            double distanceBack = progress * trailLength;
            double centerX = startX + backwardsX * distanceBack;
            double centerZ = startZ + backwardsZ * distanceBack;

            for (int dot = 0; dot < dotsPerSegment; dot++) {
                double lateral = (server.f_46441_.m_188500_() - 0.5D) * sideSpread * 2.0D;
                double forwardNoise = (server.f_46441_.m_188500_() - 0.5D) * 0.12D;
                double x = centerX + sideX * lateral + backwardsX * forwardNoise;
                double z = centerZ + sideZ * lateral + backwardsZ * forwardNoise;
                // All dots look for ground from the entity's starting height, not from their own
                // point.
                spawnTrailDot(server, x, startY, z, 0.095D + amplifier * 0.03D, 1.55F + amplifier * 0.55F);
            }
        }
        spawnBleedingDrips(server, entity, amplifier);
    }

    /**
     * The chance is rolled once per call. On success, amplifier 2 and up sends two drips and lower
     * amplifiers send one.
     */
    private static void spawnBleedingDrips(ServerLevel server, LivingEntity entity, int amplifier) {
        float chance = switch (Math.min(amplifier, 2)) {
            case 0 -> 0.34F;
            case 1 -> 0.48F;
            default -> 0.64F;
        };
        if (entity.m_217043_().m_188501_() >= chance) {
            return;
        }

        int count = amplifier >= 2 ? 2 : 1;
        // For example, amplifier 1 gives 0.018, scaled by 0.70–1.15. The vertical speed is always
        // downward, at -0.018 to -0.036.
        double radialSpeed = 0.012D + amplifier * 0.006D;
        AABB bounds = entity.m_20191_();
        double originX = (bounds.f_82288_ + bounds.f_82291_) * 0.5D;
        double originY = (bounds.f_82289_ + bounds.f_82292_) * 0.5D;
        double originZ = (bounds.f_82290_ + bounds.f_82293_) * 0.5D;
        for (int i = 0; i < count; i++) {
            double angle = server.f_46441_.m_188500_() * Math.PI * 2.0D;
            double speedVariation = 0.70D + server.f_46441_.m_188500_() * 0.45D;
            server.m_8767_(
                    ModParticles.BLOOD_DRIP.get(),
                    originX,
                    originY,
                    originZ,
                    0,
                    Math.cos(angle) * radialSpeed * speedVariation,
                    -0.018D - server.f_46441_.m_188500_() * 0.018D,
                    Math.sin(angle) * radialSpeed * speedVariation,
                    1.0D
            );
        }
    }

    private static void spawnDamageSplatterCluster(ServerLevel server, double originX, double originY, double originZ, double radius, float intensity) {
        double spread = Math.max(0.08D, radius);
        double centerAngle = server.f_46441_.m_188500_() * Math.PI * 2.0D;
        // Raising the random value to the power 2.15 pulls centres toward the origin. A roll of
        // 0.5 lands at about 0.225 of spread.
        double centerDistance = Math.pow(server.f_46441_.m_188500_(), 2.15D) * spread;
        double centerX = originX + Math.cos(centerAngle) * centerDistance;
        double centerZ = originZ + Math.sin(centerAngle) * centerDistance;
        double centerY = findGroundY(server, centerX, originY, centerZ);
        // The tiers are 1 particle up to 4, 2 up to 10, 3 up to 18, and 4 above that. Because of
        // the check below, an intensity of exactly 18 or more always becomes one big splatter.
        int particles = intensity <= 4.0F ? 1 : intensity <= 10.0F ? 2 : intensity <= 18.0F ? 3 : 4;
        if (particles >= 4 || intensity >= 18.0F) {
            server.m_8767_(ModParticles.BIG_BLOOD_SPLATTER.get(), centerX, centerY + 0.0015D, centerZ, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            return;
        }

        // For example, intensity 8 gives 0.08 + 0.11 = 0.19. The added term is bounded to 0–0.28
        // by the Mth helper.
        double innerSpread = 0.08D + Mth.m_14008_((intensity - 3.0F) * 0.022D, 0.0D, 0.28D);
        for (int i = 0; i < particles; i++) {
            double angle = server.f_46441_.m_188500_() * Math.PI * 2.0D;
            double distance = Math.pow(server.f_46441_.m_188500_(), 1.65D) * innerSpread;
            double ox = Math.cos(angle) * distance;
            double oz = Math.sin(angle) * distance;
            // Each further particle sits 0.0003 higher, so overlapping splatters do not share one
            // height.
            server.m_8767_(ModParticles.BLOOD_SPLATTER.get(), centerX + ox, centerY + i * 0.0003D, centerZ + oz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    private static void spawnTrailDot(ServerLevel server, double x, double entityY, double z, double innerSpread, float intensity) {
        double groundY = findGroundY(server, x, entityY, z);
        // A second particle needs intensity 2.4 or more. That means amplifier 2 and up when moving
        // (2.65) but amplifier 3 and up when still (2.8), and even then only on a 25% roll.
        int particles = intensity >= 2.4F && server.f_46441_.m_188501_() < 0.25F ? 2 : 1;
        for (int i = 0; i < particles; i++) {
            double angle = server.f_46441_.m_188500_() * Math.PI * 2.0D;
            // The square root of the random value spreads points evenly over the disc's area
            // instead of bunching them at the centre.
            double distance = Math.sqrt(server.f_46441_.m_188500_()) * innerSpread;
            double ox = Math.cos(angle) * distance;
            double oz = Math.sin(angle) * distance;
            server.m_8767_(ModParticles.BLOOD_SPLATTER.get(), x + ox, groundY + i * 0.0003D, z + oz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    // Scans up to five blocks down for a sturdy top face to place splatters on.
    private static double findGroundY(ServerLevel server, double x, double entityY, double z) {
        // Starting 0.45 above the given height lets an entity standing slightly into a block still
        // find that block. The loop checks the start block plus five below, six in all.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(Mth.m_14107_(x), Mth.m_14107_(entityY + 0.45D), Mth.m_14107_(z));
        int startY = pos.m_123342_();
        for (int i = 0; i <= 5; i++) {
            pos.m_142448_(startY - i);
            if (server.m_8055_(pos).m_60783_(server, pos, Direction.UP)) {
                // Placed 0.0125 above the top face. If no sturdy face is found, it falls back to
                // just above entityY.
                return pos.m_123342_() + 1.0125D;
            }
        }
        return entityY + 0.035D;
    }

    private static boolean canBleed(LivingEntity entity, DamageSource source) {
        if (!canBleed(entity)) {
            return false;
        }

        // Also rejects sources in the DamageTypeTags.f_268745_ tag.
        return !source.m_269533_(DamageTypeTags.f_268745_);
    }

    private static boolean canBleed(LivingEntity entity) {
        if (entity.m_213877_() || entity.m_5833_()) {
            return false;
        }

        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // Entity types with no registry key are never blacklisted and can bleed.
        if (entityId == null) {
            return true;
        }

        return !getBlacklistIds().contains(entityId);
    }

    private static Set<ResourceLocation> getBlacklistIds() {
        List<? extends String> configured = SACoreConfig.BLOOD_ENTITY_BLACKLIST.get();
        // Fast path: the cached set is reused as long as the config returns the same list object.
        if (configured == blacklistSource) {
            return blacklistIds;
        }

        synchronized (BloodManager.class) {
            // Checked again inside the lock so that only one thread parses a given list.
            if (configured != blacklistSource) {
                Set<ResourceLocation> parsed = new HashSet<>();
                for (String rawId : configured) {
                    if (rawId == null || rawId.isBlank()) {
                        continue;
                    }

                    // Blank entries and ids that m_135820_ returns as null are skipped. Set.copyOf
                    // leaves an immutable set with no duplicates.
                    ResourceLocation id = ResourceLocation.m_135820_(rawId.trim());
                    if (id != null) {
                        parsed.add(id);
                    }
                }
                blacklistSource = configured;
                blacklistIds = Set.copyOf(parsed);
            }
        }
        return blacklistIds;
    }

    private static boolean isMinorEnvironmentalDamage(DamageSource source) {
        // These four types get capped visual damage, a single drip and cluster, a fixed small
        // splatter radius and downward-only drips.
        return source.m_276093_(DamageTypes.f_268585_)
                || source.m_276093_(DamageTypes.f_268469_)
                || source.m_276093_(DamageTypes.f_268669_)
                || source.m_276093_(DamageTypes.f_268671_);
    }
}
