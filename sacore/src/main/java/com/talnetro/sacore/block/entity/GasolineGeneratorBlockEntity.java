/*
 * Subclass of GeneratorBlockEntity that adds no behavior of its own; its constructor just forwards
 * to the parent.
 */
package com.talnetro.sacore.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

@Deprecated
public class GasolineGeneratorBlockEntity extends GeneratorBlockEntity {

    public GasolineGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}
