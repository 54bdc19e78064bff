// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** A mod fluid (source or flowing form) built from Properties naming its type, both forms, bucket and block. */
public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Supplier<? extends FluidType> fluidType;
    private final Supplier<? extends Fluid> still;
    private final Supplier<? extends Fluid> flowing;
    @Nullable
    private final Supplier<? extends Item> bucket;
    @Nullable
    private final Supplier<? extends LiquidBlock> block;

    protected ForgeFlowingFluid(Properties properties) {
        fluidType = properties.fluidType;
        still = properties.still;
        flowing = properties.flowing;
        bucket = properties.bucket;
        block = properties.block;
    }

    @Override
    public FluidType getFluidType() {
        return fluidType.get();
    }

    /** getFlowing */
    @Override
    public Fluid m_5615_() {
        return flowing.get();
    }

    /** getSource */
    @Override
    public Fluid m_5613_() {
        return still.get();
    }

    /** getBucket */
    @Override
    public Item m_6859_() {
        return bucket != null ? bucket.get() : Items.f_41852_;
    }

    /** isSame */
    @Override
    public boolean m_6212_(Fluid fluid) {
        return fluid == still.get() || fluid == flowing.get();
    }

    /** createLegacyBlock */
    @Override
    protected BlockState m_5804_(FluidState state) {
        return block == null ? Blocks.f_50016_.m_49966_() : block.get().m_49966_().m_61124_(LiquidBlock.f_54688_, m_76092_(state));
    }

    /**
     * Forge's Source reports itself as a source with amount 8; this stub adds neither.
     */
    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }
    }

    /**
     * Forge's Flowing adds the LEVEL property to its state definition and reads its amount from
     * it; this stub adds neither.
     */
    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;
        @Nullable
        private Supplier<? extends Item> bucket;
        @Nullable
        private Supplier<? extends LiquidBlock> block;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.still = still;
            this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) {
            this.bucket = bucket;
            return this;
        }

        public Properties block(Supplier<? extends LiquidBlock> block) {
            this.block = block;
            return this;
        }

        /**
         * Tick rate, slope find distance and drop-off per block are dropped here; Forge's
         * Properties keep them, and the fluid returns them from its tick delay, slope and drop-off
         * methods.
         */
        public Properties tickRate(int tickRate) {
            return this;
        }

        public Properties slopeFindDistance(int slopeFindDistance) {
            return this;
        }

        public Properties levelDecreasePerBlock(int levelDecreasePerBlock) {
            return this;
        }
    }
}
