/*
 * Spawns blood particles on the server for two triggers: a single damage hit, and a repeated
 * bleeding call scaled by an effect amplifier. Both public entry points first check config
 * switches and the canBleed rules. They then derive particle counts, speeds and spreads from the
 * damage or the amplifier, and pass positions to private helpers that call m_8767_ with particle
 * types from ModParticles. Ground-level particles get their height from findGroundY. The class
 * holds no fields, so every call depends only on its arguments, SACoreConfig values and the
 * level's f_46441_.
 */
package com.talnetro.sacore.blood;

import com.talnetro.sacore.system.config.SACoreConfig;
import com.talnetro.sacore.registry.ModParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Spawns blood particles for damage hits and bleeding trails.
 */
public final class BloodManager {
    /**
     * Private constructor with nothing else in the class to create it, so the class is used only
     * through its static methods.
     */
    private BloodManager() {
    }

    public static void spawnDamageBlood(LivingEntity entity, DamageSource source, float damageAmount) {
        // Returns early when either blood switch is off, the damage is not positive, the entity or
        // source fails canBleed, or the result of m_9236_ is not a ServerLevel.
        if (!SACoreConfig.ENABLE_BLOOD_SYSTEM.get() || !SACoreConfig.ENABLE_DAMAGE_BLOOD.get() || damageAmount <= 0.0F
                || !canBleed(entity, source) || !(entity.m_9236_() instanceof ServerLevel server)) {
            return;
        }

        boolean environmentalMinorDamage = isMinorEnvironmentalDamage(source);
        // For the four damage types in isMinorEnvironmentalDamage, the damage is capped at 1, so a
        // 6-point hit of that kind acts as 1 everywhere below.
        float effectiveDamage = environmentalMinorDamage ? Math.min(damageAmount, 1.0F) : damageAmount;
        int maxDrips = SACoreConfig.MAX_BLOOD_DRIPS_PER_HIT.get();
        int maxSplatters = SACoreConfig.MAX_BLOOD_SPLATTERS_PER_HIT.get();

        int drips;
        if (maxDrips <= 0) {
            drips = 0;
        } else if (environmentalMinorDamage) {
            drips = 1;
        } else {
            // A 5-point hit gives a factor of 11.0, which goes through Mth.m_14167_ and then
            // Mth.m_14045_ with the bounds 1 and maxDrips.
            float dripFactor = effectiveDamage * 2.2F;
            drips = Mth.m_14045_(Mth.m_14167_(dripFactor), 1, maxDrips);
        }

        int splatterClusters;
        if (maxSplatters <= 0) {
            splatterClusters = 0;
        } else if (environmentalMinorDamage || effectiveDamage < 18.0F) {
            splatterClusters = 1;
        } else {
            splatterClusters = Math.min(2, maxSplatters);
        }

        Vec3 origin = entity.m_20191_().m_82399_();
        spawnDamageDrips(server, entity, origin, drips, effectiveDamage, environmentalMinorDamage);

        for (int i = 0; i < splatterClusters; i++) {
            // The radius is the same for every cluster: a 10-point hit gives a damage term of
            // 0.18, and the size term and the damage term stop at 0.28 and 0.42, so the radius is
            // at most 0.78.
            double sizeFactor = Math.min(0.28D, entity.m_20205_() * 0.16D);
            double damageFactor = environmentalMinorDamage ? 0.04D : Math.min(0.42D, effectiveDamage * 0.018D);
            double splatterRadius = 0.08D + sizeFactor + damageFactor;
            spawnDamageSplatterCluster(server, entity.m_20182_(), splatterRadius, effectiveDamage);
        }
    }

    private static void spawnDamageDrips(
            ServerLevel server,
            LivingEntity entity,
            Vec3 origin,
            int drips,
            float effectiveDamage,
            boolean environmentalMinorDamage) {
        if (drips <= 0) {
            return;
        }

        // The value (effectiveDamage - 1) / 14 is passed with the bounds 0 and 1. An 8-point hit
        // gives 0.5, and with a size term of 0 the horizontal scale is 0.06 + 0.035 = 0.095.
        float strength = environmentalMinorDamage
                ? 0.0F
                : Mth.m_14036_((effectiveDamage - 1.0F) / 14.0F, 0.0F, 1.0F);
        // Only width beyond 0.6 counts: a width of 1.6 adds 0.045, and the term stops at 0.09.
        double sizeFactor = Math.min(0.09D, Math.max(0.0D, entity.m_20205_() - 0.6D) * 0.045D);
        double horizontalMax = environmentalMinorDamage
                ? 0.018D
                : 0.060D + strength * 0.070D + sizeFactor;
        for (int i = 0; i < drips; i++) {
            double angle = server.f_46441_.m_188500_() * Math.PI * 2.0D;
            double speed = horizontalMax * (0.78D + server.f_46441_.m_188500_() * 0.44D);
            double x = Math.cos(angle) * speed;
            double z = Math.sin(angle) * speed;
            // Minor hits use a y value that starts at -0.010 and has a second term subtracted.
            // Other hits start at -0.006, and the added term grows with strength.
            double y = environmentalMinorDamage
                    ? -0.010D - server.f_46441_.m_188500_() * 0.018D
                    : -0.006D + server.f_46441_.m_188500_() * (0.065D + strength * 0.060D);
            server.m_8767_(
                    ModParticles.BLOOD_DRIP.get(),
                    origin.f_82479_,
                    origin.f_82480_,
                    origin.f_82481_,
                    0,
                    x,
                    y,
                    z,
                    1.0D);
        }
    }

    public static void spawnBleedingTrail(LivingEntity entity, int amplifier) {
        if (!SACoreConfig.ENABLE_BLOOD_SYSTEM.get() || !SACoreConfig.ENABLE_BLEEDING_TRAIL.get() || !canBleed(entity)
                || !(entity.m_9236_() instanceof ServerLevel server)) {
            return;
        }

        // Leaves trails only when m_20096_ is true and m_20072_ is false.
        if (!entity.m_20096_() || entity.m_20072_()) {
            return;
        }

        Vec3 movement = entity.m_20184_();
        boolean moving = movement.m_165925_() > 0.0008D;
        if (!moving) {
            // The amplifier is capped at 2 only for choosing a case. Any value other than 0 or 1,
            // including a negative one, takes the default branch.
            float dropChance = switch (Math.min(amplifier, 2)) {
                case 0 -> 0.34F;
                case 1 -> 0.48F;
                default -> 0.62F;
            };
            // A stationary entity leaves a dot and may drip only after passing this chance.
            // spawnBleedingDrips then applies its own chance, so both must pass before drips
            // appear.
            if (entity.m_217043_().m_188501_() <= dropChance) {
                spawnTrailDot(
                        server,
                        entity.m_20185_(),
                        entity.m_20186_(),
                        entity.m_20189_(),
                        0.10D + amplifier * 0.03D,
                        1.45F + amplifier * 0.45F);
                spawnBleedingDrips(server, entity, amplifier);
            }
            return;
        }

        Vec3 back = new Vec3(-movement.f_82479_, 0.0D, -movement.f_82481_).m_82541_();
        // side is (-back.z, 0, back.x), whose dot product with back is zero, so side offsets run
        // across the path rather than along it.
        Vec3 side = new Vec3(-back.f_82481_, 0.0D, back.f_82479_);
        int trailPoints = switch (Math.min(amplifier, 2)) {
            case 0 -> 1;
            case 1 -> 2;
            default -> 3;
        };
        int dropsPerTrailPoint = switch (Math.min(amplifier, 2)) {
            case 0 -> 1;
            case 1 -> 1;
            default -> 2;
        };
        double spacing = switch (Math.min(amplifier, 2)) {
            case 0 -> 0.34D;
            case 1 -> 0.52D;
            default -> 0.72D;
        };
        double sideOffset = switch (Math.min(amplifier, 2)) {
            case 0 -> 0.10D;
            case 1 -> 0.17D;
            default -> 0.25D;
        };

        double entityX = entity.m_20185_();
        double entityY = entity.m_20186_();
        double entityZ = entity.m_20189_();
        for (int i = 0; i < trailPoints; i++) {
            // The base distances are i / trailPoints of the spacing: with amplifier 2 these are 0,
            // 0.24 and 0.48 for a spacing of 0.72.
            double distanceBehind = ((i + server.f_46441_.m_188500_() * 0.35D) / trailPoints) * spacing;
            double trailX = entityX + back.f_82479_ * distanceBehind;
            double trailZ = entityZ + back.f_82481_ * distanceBehind;
            for (int j = 0; j < dropsPerTrailPoint; j++) {
                double sideAmount = (server.f_46441_.m_188500_() - 0.5D) * sideOffset * 2.0D;
                double backExtra = (server.f_46441_.m_188500_() - 0.5D) * 0.12D;
                double x = trailX + side.f_82479_ * sideAmount + back.f_82479_ * backExtra;
                double z = trailZ + side.f_82481_ * sideAmount + back.f_82481_ * backExtra;
                // Amplifiers 0, 1 and 2 or more give 1, 2 and 6 dot calls per tick. Their
                // intensities are 1.55, 2.10 and 2.65, and only the last can reach the second-dot
                // branch of spawnTrailDot.
                spawnTrailDot(server, x, entityY, z, 0.095D + amplifier * 0.03D, 1.55F + amplifier * 0.55F);
            }
        }

        spawnBleedingDrips(server, entity, amplifier);
    }

    private static void spawnBleedingDrips(ServerLevel server, LivingEntity entity, int amplifier) {
        float dripChance = switch (Math.min(amplifier, 2)) {
            case 0 -> 0.34F;
            case 1 -> 0.48F;
            default -> 0.64F;
        };
        // Drips go ahead only when the value from m_188501_ is below the chance for this
        // amplifier. With an amplifier of 2 or more there are two drips instead of one.
        if (entity.m_217043_().m_188501_() >= dripChance) {
            return;
        }

        int drips = amplifier >= 2 ? 2 : 1;
        // The horizontal scale keeps growing past amplifier 2: 0.012, 0.018, 0.024 and so on.
        double maxSpeed = 0.012D + amplifier * 0.006D;
        Vec3 origin = entity.m_20191_().m_82399_();
        for (int i = 0; i < drips; i++) {
            double angle = server.f_46441_.m_188500_() * Math.PI * 2.0D;
            double scatter = 0.70D + server.f_46441_.m_188500_() * 0.45D;
            double x = Math.cos(angle) * maxSpeed * scatter;
            double z = Math.sin(angle) * maxSpeed * scatter;
            double y = -0.018D - server.f_46441_.m_188500_() * 0.018D;
            server.m_8767_(
                    ModParticles.BLOOD_DRIP.get(),
                    origin.f_82479_,
                    origin.f_82480_,
                    origin.f_82481_,
                    0,
                    x,
                    y,
                    z,
                    1.0D);
        }
    }

    private static void spawnDamageSplatterCluster(
            ServerLevel server,
            Vec3 origin,
            double spread,
            float effectiveDamage) {
        // The spread has a floor of 0.08, and raising the sample to the 2.15 power before scaling
        // it sets where the cluster centre lands.
        double safeSpread = Math.max(0.08D, spread);
        double angle = server.f_46441_.m_188500_() * Math.PI * 2.0D;
        double distance = Math.pow(server.f_46441_.m_188500_(), 2.15D) * safeSpread;
        double x = origin.f_82479_ + Math.cos(angle) * distance;
        double z = origin.f_82481_ + Math.sin(angle) * distance;
        double y = findGroundY(server, x, origin.f_82480_, z);
        int dots;
        if (effectiveDamage <= 4.0F) {
            dots = 1;
        } else if (effectiveDamage <= 10.0F) {
            dots = 2;
        } else if (effectiveDamage <= 18.0F) {
            dots = 3;
        } else {
            dots = 4;
        }

        // A hit of exactly 18 takes this branch even though dots is only 3, so any effective
        // damage of 18 or more yields one big splatter per cluster and no small dots.
        if (dots >= 4 || effectiveDamage >= 18.0F) {
            server.m_8767_(
                    ModParticles.BIG_BLOOD_SPLATTER.get(),
                    x,
                    y + 0.0015D,
                    z,
                    1,
                    0.0D,
                    0.0D,
                    0.0D,
                    0.0D);
            return;
        }

        // A 7-point hit passes (7 - 3) * 0.022 = 0.088 with the bounds 0 and 0.28. A hit capped at
        // 1 passes -0.044.
        double dotSpread = 0.08D + Mth.m_14008_((effectiveDamage - 3.0F) * 0.022D, 0.0D, 0.28D);
        for (int i = 0; i < dots; i++) {
            double dotAngle = server.f_46441_.m_188500_() * Math.PI * 2.0D;
            double dotDistance = Math.pow(server.f_46441_.m_188500_(), 1.65D) * dotSpread;
            double dotX = Math.cos(dotAngle) * dotDistance;
            double dotZ = Math.sin(dotAngle) * dotDistance;
            server.m_8767_(
                    ModParticles.BLOOD_SPLATTER.get(),
                    x + dotX,
                    y + i * 0.0003D,
                    z + dotZ,
                    1,
                    0.0D,
                    0.0D,
                    0.0D,
                    0.0D);
        }
    }

    private static void spawnTrailDot(
            ServerLevel server,
            double x,
            double entityY,
            double z,
            double spread,
            float intensity) {
        double y = findGroundY(server, x, entityY, z);
        // Two dots are possible only when the intensity is at least 2.4 and the value from
        // m_188501_ is below 0.25.
        int dots = intensity >= 2.4F && server.f_46441_.m_188501_() < 0.25F ? 2 : 1;
        for (int i = 0; i < dots; i++) {
            double angle = server.f_46441_.m_188500_() * Math.PI * 2.0D;
            double distance = Math.sqrt(server.f_46441_.m_188500_()) * spread;
            double dotX = Math.cos(angle) * distance;
            double dotZ = Math.sin(angle) * distance;
            server.m_8767_(
                    ModParticles.BLOOD_SPLATTER.get(),
                    x + dotX,
                    y + i * 0.0003D,
                    z + dotZ,
                    1,
                    0.0D,
                    0.0D,
                    0.0D,
                    0.0D);
        }
    }

    private static double findGroundY(ServerLevel server, double x, double entityY, double z) {
        // Probing starts 0.45 above the given height and tests six positions, i from 0 to 5, each
        // from probe.m_6625_(i). The first position that passes m_60783_ for Direction.UP sets the
        // height.
        BlockPos probe = BlockPos.m_274561_(x, entityY + 0.45D, z);
        for (int i = 0; i <= 5; i++) {
            BlockPos check = probe.m_6625_(i);
            if (server.m_8055_(check).m_60783_(server, check, Direction.UP)) {
                return check.m_123342_() + 1.0125D;
            }
        }
        // If no tested position passes, the height is the entity's y plus 0.035.
        return entityY + 0.035D;
    }

    private static boolean canBleed(LivingEntity entity, DamageSource source) {
        if (!canBleed(entity)) {
            return false;
        }
        // Beyond the entity checks, any source in the f_268745_ tag is rejected.
        return !source.m_269533_(DamageTypeTags.f_268745_);
    }

    private static boolean canBleed(LivingEntity entity) {
        if (entity.m_213877_() || entity.m_5833_()) {
            return false;
        }

        // An entity type with no registry key can always bleed, because the blacklist cannot match
        // it.
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (entityId == null) {
            return true;
        }

        for (String configured : SACoreConfig.BLOOD_ENTITY_BLACKLIST.get()) {
            if (configured == null || configured.isBlank()) {
                continue;
            }
            // Blank entries are skipped and the rest are trimmed, then compared to the entity key
            // by exact equality.
            ResourceLocation configuredId = ResourceLocation.m_135820_(configured.trim());
            if (entityId.equals(configuredId)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isMinorEnvironmentalDamage(DamageSource source) {
        // True when the source matches any of these four damage types through m_276093_.
        return source.m_276093_(DamageTypes.f_268585_)
                || source.m_276093_(DamageTypes.f_268469_)
                || source.m_276093_(DamageTypes.f_268669_)
                || source.m_276093_(DamageTypes.f_268671_);
    }
}
