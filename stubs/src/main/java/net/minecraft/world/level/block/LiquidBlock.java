// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The block form of a fluid: LEVEL 0 is a source, 1-7 flowing with less fluid, 8+ falling. */
public class LiquidBlock extends Block {
    public static final IntegerProperty f_54688_ = BlockStateProperties.f_61422_;
    private final Supplier<? extends FlowingFluid> fluid;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.fluid = fluid;
        m_49959_(f_49792_.m_61090_().m_61124_(f_54688_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54688_); }

    @Override
    public FluidState m_5888_(BlockState state) {
        int level = state.m_61143_(f_54688_);
        FlowingFluid f = fluid.get();
        if (level == 0) return f.m_76068_(false);
        return f.m_75953_(level >= 8 ? 8 : 8 - level, level >= 8);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83040_(); }

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }
}
