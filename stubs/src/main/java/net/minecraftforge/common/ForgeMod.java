// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.common;

import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Forge's own entries: the fluid types of the vanilla fluids (filled with the other fluid types at load). */
public final class ForgeMod {
    /** Stand-in: attached to the mod bus by StandInLauncher.bootstrap(). */
    public static final DeferredRegister<FluidType> VANILLA_FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "minecraft");

    public static final RegistryObject<FluidType> EMPTY_TYPE = VANILLA_FLUID_TYPES.register("empty",
            () -> new FluidType(FluidType.Properties.create().density(0).viscosity(0).canSwim(false).canDrown(false)));
    public static final RegistryObject<FluidType> WATER_TYPE = VANILLA_FLUID_TYPES.register("water",
            () -> new FluidType(FluidType.Properties.create().canExtinguish(true).supportsBoating(true)
                    .sound(SoundActions.BUCKET_FILL, SoundEvents.f_11781_).sound(SoundActions.BUCKET_EMPTY, SoundEvents.f_11778_)));
    public static final RegistryObject<FluidType> LAVA_TYPE = VANILLA_FLUID_TYPES.register("lava",
            () -> new FluidType(FluidType.Properties.create().density(3000).viscosity(6000).canSwim(false).canDrown(false)));

    private ForgeMod() {
    }
}
