// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

/** How a fluid type looks on the client: textures and tint. */
public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {
    };

    /** The extensions the fluid's type hands over in initializeClient, else DEFAULT. */
    static IClientFluidTypeExtensions of(Fluid fluid) {
        IClientFluidTypeExtensions[] found = {DEFAULT};
        fluid.getFluidType().initializeClient(extensions -> found[0] = extensions);
        return found[0];
    }

    default ResourceLocation getStillTexture() {
        return null;
    }

    default ResourceLocation getFlowingTexture() {
        return null;
    }

    default int getTintColor() {
        return 0xFFFFFFFF;
    }

    default ResourceLocation getStillTexture(FluidStack stack) {
        return getStillTexture();
    }

    default int getTintColor(FluidStack stack) {
        return getTintColor();
    }
}
