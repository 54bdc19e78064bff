// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fluids.capability.wrappers;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

/** A bucket as a fluid handler: empty bucket takes exactly 1000 mB, a full one gives exactly 1000 mB. */
public class FluidBucketWrapper implements IFluidHandlerItem, ICapabilityProvider {
    private final LazyOptional<IFluidHandlerItem> holder = LazyOptional.of(() -> this);
    protected ItemStack container;

    public FluidBucketWrapper(ItemStack container) {
        this.container = container;
    }

    @Override
    public ItemStack getContainer() {
        return container;
    }

    public FluidStack getFluid() {
        // Forge's wrapper also reports a milk bucket as milk when the milk fluid is enabled; this
        // stub reads it as empty.
        if (container.m_41720_() instanceof BucketItem bucket && bucket.getFluid() != Fluids.f_76191_)
            return new FluidStack(bucket.getFluid(), FluidType.BUCKET_VOLUME);
        return FluidStack.EMPTY;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        // Forge refuses to fill a milk bucket; here a milk bucket reads as empty, so it gets
        // filled like an empty one.
        if (container.m_41613_() != 1 || resource.getAmount() < FluidType.BUCKET_VOLUME || !getFluid().isEmpty()) return 0;
        Item filled = resource.getFluid().m_6859_();
        if (!(filled instanceof BucketItem)) return 0;
        if (action.execute()) container = new ItemStack(filled);
        return FluidType.BUCKET_VOLUME;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.getAmount() < FluidType.BUCKET_VOLUME || !resource.isFluidEqual(getFluid())) return FluidStack.EMPTY;
        return drain(resource.getAmount(), action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (container.m_41613_() != 1 || maxDrain < FluidType.BUCKET_VOLUME) return FluidStack.EMPTY;
        FluidStack contained = getFluid();
        if (!contained.isEmpty() && action.execute()) container = new ItemStack(Items.f_42446_);
        return contained;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return cap == ForgeCapabilities.FLUID_HANDLER_ITEM ? holder.cast() : LazyOptional.empty();
    }
}
