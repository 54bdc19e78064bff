// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.RegistryObject;

/** The vanilla fluids, registered under minecraft: ids. */
public class Fluids {
    public static final Fluid f_76191_ = register("empty", new Fluid() {
        @Override protected boolean m_6759_() { return true; }
        @Override public FluidType getFluidType() { return ForgeMod.EMPTY_TYPE.get(); }
        @Override public String toString() { return "minecraft:empty"; }
    });
    public static final FlowingFluid f_76192_ = register("flowing_water", new Vanilla("flowing_water", false, () -> Blocks.f_49990_, ForgeMod.WATER_TYPE));
    public static final FlowingFluid f_76193_ = register("water", new Vanilla("water", true, () -> Blocks.f_49990_, ForgeMod.WATER_TYPE));
    public static final FlowingFluid f_76194_ = register("flowing_lava", new Vanilla("flowing_lava", false, () -> Blocks.f_49991_, ForgeMod.LAVA_TYPE));
    public static final FlowingFluid f_76195_ = register("lava", new Vanilla("lava", true, () -> Blocks.f_49991_, ForgeMod.LAVA_TYPE));

    private static <F extends Fluid> F register(String name, F fluid) {
        return BuiltInRegistries.FLUID.register(new ResourceLocation("minecraft", name), fluid);
    }

    /** Water and lava, each as a source and a flowing fluid. */
    private static final class Vanilla extends FlowingFluid {
        private final String name;
        private final boolean source;
        private final Supplier<Block> block;
        private final RegistryObject<FluidType> type;

        Vanilla(String name, boolean source, Supplier<Block> block, RegistryObject<FluidType> type) {
            this.name = name; this.source = source; this.block = block; this.type = type;
        }

        private boolean water() { return name.endsWith("water"); }
        /**
         * isSame is not overridden, so water and flowing water (and likewise lava and flowing
         * lava) count as different fluids here, while in the game each of these pairs counts as
         * the same fluid.
         */
        @Override public Fluid m_5615_() { return water() ? f_76192_ : f_76194_; }
        @Override public Fluid m_5613_() { return water() ? f_76193_ : f_76195_; }
        @Override public boolean m_7444_(FluidState state) { return source; }
        @Override public int m_7430_(FluidState state) { return source ? 8 : state.amount; }
        @Override public FluidType getFluidType() { return type.get(); }
        @Override public Item m_6859_() { return water() ? Items.f_42447_ : Items.f_42448_; }
        @Override protected BlockState m_5804_(FluidState state) { return block.get().m_49966_().m_61124_(LiquidBlock.f_54688_, m_76092_(state)); }
        @Override public String toString() { return "minecraft:" + name; }
    }
}
