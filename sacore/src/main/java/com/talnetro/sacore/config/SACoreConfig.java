/*
 * Defines the Forge config spec for the mod's blood effects and its gasoline generator, and
 * exposes each setting as a static typed handle. A single static initializer builds everything on
 * one builder. It opens the outer "sa_core" section, nests a "blood" section and a
 * "gasoline_generator" section, and defines each entry with a default and either a range or an
 * element check. It closes the sections in reverse order and only then builds SPEC. The handles
 * are shared global state, assigned once when the class initializes and never reassigned.
 */
package com.talnetro.sacore.config;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

public final class SACoreConfig {
    /**
     * Assigned only after every entry has been defined on the builder, so the spec holds all of
     * them.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLE_BLOOD_SYSTEM;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DAMAGE_BLOOD;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BLEEDING_TRAIL;
    public static final ForgeConfigSpec.IntValue MAX_BLOOD_DRIPS_PER_HIT;
    public static final ForgeConfigSpec.IntValue MAX_BLOOD_SPLATTERS_PER_HIT;
    /**
     * The validator checks the trimmed text, but the stored strings stay as written, so an entry
     * with surrounding spaces keeps them.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLOOD_ENTITY_BLACKLIST;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BLOOD;
    public static final ForgeConfigSpec.IntValue BLOOD_PARTICLE_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue BLOOD_SPLATTER_LIFETIME_TICKS;

    public static final ForgeConfigSpec.IntValue GASOLINE_GENERATOR_FLUID_CAPACITY;
    public static final ForgeConfigSpec.IntValue GASOLINE_GENERATOR_MIN_START_FLUID;
    public static final ForgeConfigSpec.IntValue GASOLINE_GENERATOR_MB_PER_TICK;
    public static final ForgeConfigSpec.IntValue GASOLINE_GENERATOR_ENERGY_CAPACITY;
    public static final ForgeConfigSpec.IntValue GASOLINE_GENERATOR_ENERGY_PER_TICK;
    public static final ForgeConfigSpec.IntValue GASOLINE_GENERATOR_ENERGY_TRANSFER;
    public static final ForgeConfigSpec.IntValue GASOLINE_GENERATOR_IDLE_SHUTDOWN_DELAY_TICKS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> GASOLINE_GENERATOR_VALID_FLUIDS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Each push adds one path level until its matching pop, so entries land under dotted paths
        // such as sa_core.blood.enableBlood.
        builder.comment("Survivor's Arsenal - Core config").push("sa_core");

        builder.push("blood");
        ENABLE_BLOOD_SYSTEM = builder
                .comment("Master switch do sistema de sangue do SA Core.")
                .define("enableBloodSystem", true);
        ENABLE_BLOOD = builder
                .comment("Master switch visual do sangue no client. False desliga todas as particulas de sangue visualmente.")
                .define("enableBlood", true);
        ENABLE_DAMAGE_BLOOD = builder
                .comment("Se true, entidades vivas soltam sangue quando recebem dano.")
                .define("enableDamageBlood", true);
        ENABLE_BLEEDING_TRAIL = builder
                .comment("Se true, entidades com Bleeding deixam rastro de sangue no chao.")
                .define("enableBleedingTrail", true);
        // The default of 130 is above the documented normal of 100, and the range allows up to
        // 300, three times normal.
        BLOOD_PARTICLE_MULTIPLIER = builder
                .comment("Multiplicador visual da quantidade de sangue em porcentagem. 100 = normal, 50 = metade, 0 = sem particulas.")
                .defineInRange("bloodParticleMultiplier", 130, 0, 300);
        // With the default of 160 ticks, a splatter lasts 8 seconds; the bounds allow 0.5 to 30
        // seconds.
        BLOOD_SPLATTER_LIFETIME_TICKS = builder
                .comment("Tempo de vida das manchas de sangue no chao em ticks. 20 ticks = 1 segundo.")
                .defineInRange("bloodSplatterLifetimeTicks", 160, 10, 600);
        MAX_BLOOD_DRIPS_PER_HIT = builder
                .comment("Quantidade maxima de particulas de sangue caindo por hit.")
                .defineInRange("maxBloodDripsPerHit", 8, 0, 64);
        MAX_BLOOD_SPLATTERS_PER_HIT = builder
                .comment("Quantidade maxima de manchas de sangue no chao por hit.")
                .defineInRange("maxBloodSplattersPerHit", 4, 0, 16);
        BLOOD_ENTITY_BLACKLIST = builder
                .comment("Lista de entidades que nunca devem sangrar.", "Use IDs completos, por exemplo: minecraft:iron_golem.", "A lista vale tanto para o sangue de dano quanto para o rastro do efeito Bleeding.")
                .defineList("entityBlacklist", List.of("minecraft:iron_golem", "minecraft:snow_golem"), value -> value instanceof String s && !s.isBlank() && ResourceLocation.m_135820_(s.trim()) != null);
        // Closes "blood" so the next push makes a sibling section inside sa_core rather than a
        // child of blood.
        builder.pop();

        builder.push("gasoline_generator");
        GASOLINE_GENERATOR_FLUID_CAPACITY = builder
                .comment("Capacidade do tanque interno do Gasoline Generator em mB.")
                .defineInRange("fluidCapacityMb", 8000, 1000, 64000);
        GASOLINE_GENERATOR_MIN_START_FLUID = builder
                .comment("Quantidade minima de fluido no tanque para permitir iniciar o gerador em mB.")
                .defineInRange("minStartFluidMb", 100, 1, 64000);
        // With the defaults of 8000 mB and 1 mB per tick, a full tank lasts 8000 ticks, or 400
        // seconds, if fluid is drawn at this rate.
        GASOLINE_GENERATOR_MB_PER_TICK = builder
                .comment("Consumo de fluido por tick enquanto o gerador esta ligado.")
                .defineInRange("mbPerTick", 1, 1, 1000);
        GASOLINE_GENERATOR_ENERGY_CAPACITY = builder
                .comment("Capacidade interna de energia Forge Energy do Gasoline Generator.")
                .defineInRange("energyCapacity", 100000, 1000, 10000000);
        // At 120 per tick, an empty default store of 100000 takes 834 ticks, about 41.7 seconds,
        // to fill if nothing is drawn off.
        GASOLINE_GENERATOR_ENERGY_PER_TICK = builder
                .comment("Energia gerada por tick enquanto ligado.")
                .defineInRange("energyPerTick", 120, 1, 100000);
        GASOLINE_GENERATOR_ENERGY_TRANSFER = builder
                .comment("Maximo de energia transferida por tick para maquinas vizinhas.")
                .defineInRange("energyTransfer", 2500, 1, 100000);
        GASOLINE_GENERATOR_IDLE_SHUTDOWN_DELAY_TICKS = builder
                .comment("Tempo que o gerador permanece visualmente ligado e com o som em loop depois de parar de gerar por tanque de energia cheio.", "Se alguma maquina puxar energia durante esse intervalo, o tempo reinicia e o gerador nao fica piscando.", "20 ticks = 1 segundo. Padrao: 100 ticks (5 segundos).")
                .defineInRange("idleShutdownDelayTicks", 100, 0, 1200);
        GASOLINE_GENERATOR_VALID_FLUIDS = builder
                .comment("Fluidos aceitos pelo Gasoline Generator. Use IDs, exemplo: sa_core:gasoline.")
                .defineList("validFluids", List.of("sa_core:gasoline"), value -> value instanceof String s && !s.isBlank());
        builder.pop();

        builder.pop();
        SPEC = builder.build();
    }

    /**
     * The private constructor keeps this holder from being instantiated, so all access goes
     * through the static fields.
     */
    private SACoreConfig() {
    }
}
