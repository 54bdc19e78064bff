/*
 * Defines gasoline as a Forge fluid: a FluidType with physical, sound and client texture settings,
 * plus a source and a flowing Fluid that share one set of properties. gasolineProperties links the
 * type, both fluids, the bucket and the block by passing their RegistryObjects rather than
 * resolved values, so GASOLINE and FLOWING_GASOLINE can refer to each other. Both FLUID_TYPES and
 * FLUIDS must fire for the fluid to be complete.
 */
package com.talnetro.sacore.registry;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModFluids {
    public static final ResourceLocation GASOLINE_STILL_TEXTURE = new ResourceLocation("sa_core", "block/liquid/gasoline_still");
    public static final ResourceLocation GASOLINE_FLOW_TEXTURE = new ResourceLocation("sa_core", "block/liquid/gasoline_flow");

    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "sa_core");
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "sa_core");

    /**
     * All four interaction flags are off, so entities neither swim nor drown in it, it does not
     * put out fire, and boats do not float on it.
     */
    public static final RegistryObject<FluidType> GASOLINE_FLUID_TYPE = FLUID_TYPES.register("gasoline", () -> new FluidType(FluidType.Properties.create()
            .density(750)
            .viscosity(900)
            .canSwim(false)
            .canDrown(false)
            .canExtinguish(false)
            .supportsBoating(false)
            .sound(SoundActions.BUCKET_FILL, SoundEvents.f_11781_)
            .sound(SoundActions.BUCKET_EMPTY, SoundEvents.f_11778_)) {
        @Override
        public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
            consumer.accept(new IClientFluidTypeExtensions() {
                @Override
                public ResourceLocation getStillTexture() {
                    return GASOLINE_STILL_TEXTURE;
                }

                @Override
                public ResourceLocation getFlowingTexture() {
                    return GASOLINE_FLOW_TEXTURE;
                }

                @Override
                public int getTintColor() {
                    // ARGB tint: alpha 0xF5 is 245 of 255 and the red, green and blue bytes are
                    // all 0xFF, so the texture keeps its colours and is drawn slightly
                    // see-through.
                    return 0xF5FFFFFF;
                }
            });
        }
    });

    /**
     * Source and flowing each get a fresh Properties from gasolineProperties, so both point at the
     * same type, bucket and block.
     */
    public static final RegistryObject<ForgeFlowingFluid.Source> GASOLINE = FLUIDS.register("gasoline",
            () -> new ForgeFlowingFluid.Source(gasolineProperties()));

    public static final RegistryObject<ForgeFlowingFluid.Flowing> FLOWING_GASOLINE = FLUIDS.register("flowing_gasoline",
            () -> new ForgeFlowingFluid.Flowing(gasolineProperties()));

    private ModFluids() {
    }

    /**
     * Spreads every 5 ticks, looks at most 2 blocks ahead for a slope, and drops two levels per
     * block.
     */
    private static ForgeFlowingFluid.Properties gasolineProperties() {
        return new ForgeFlowingFluid.Properties(GASOLINE_FLUID_TYPE, GASOLINE, FLOWING_GASOLINE)
                .bucket(ModItems.GASOLINE_BUCKET)
                .block(ModBlocks.GASOLINE_BLOCK)
                .tickRate(5)
                .slopeFindDistance(2)
                .levelDecreasePerBlock(2);
    }
}
