// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/** An amount (mB) of one fluid, with an optional tag. */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);

    private final Fluid fluid;
    private int amount;
    @Nullable
    private CompoundTag tag;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(Fluid fluid, int amount, @Nullable CompoundTag tag) {
        this(fluid, amount);
        this.tag = tag == null ? null : tag.m_6426_();
    }

    public FluidStack(FluidStack stack, int amount) {
        this(stack.fluid, amount, stack.tag);
    }

    public Fluid getFluid() {
        return isEmpty() ? Fluids.f_76191_ : fluid;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void grow(int amount) {
        this.amount += amount;
    }

    public void shrink(int amount) {
        this.amount -= amount;
    }

    public boolean isEmpty() {
        return amount <= 0 || fluid == Fluids.f_76191_;
    }

    public FluidStack copy() {
        return new FluidStack(getFluid(), getAmount(), tag);
    }

    /** Same fluid and same tag (amount ignored). */
    public boolean isFluidEqual(FluidStack other) {
        // Forge's FluidStack overrides equals to compare fluid and tag like this method; this stub
        // does not, so equals compares identity.
        return getFluid() == other.getFluid() && java.util.Objects.equals(tag, other.tag);
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(getFluid());
        nbt.m_128359_("FluidName", id == null ? "minecraft:empty" : id.toString());
        nbt.m_128405_("Amount", getAmount());
        if (tag != null) nbt.m_128365_("Tag", tag);
        return nbt;
    }

    public static FluidStack loadFluidStackFromNBT(@Nullable CompoundTag nbt) {
        if (nbt == null || !nbt.m_128441_("FluidName")) return EMPTY;
        ResourceLocation id = ResourceLocation.m_135820_(nbt.m_128461_("FluidName"));
        Fluid fluid = id == null ? null : ForgeRegistries.FLUIDS.getValue(id);
        if (fluid == null || fluid == Fluids.f_76191_) return EMPTY;
        return new FluidStack(fluid, nbt.m_128451_("Amount"), nbt.m_128441_("Tag") ? nbt.m_128469_("Tag") : null);
    }

    @Override
    public String toString() {
        return getAmount() + "mB " + ForgeRegistries.FLUIDS.getKey(getFluid());
    }
}
