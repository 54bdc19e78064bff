/*
 * Deprecated subclass of GeneratorBlock that only forwards its properties and adds no behaviour.
 */
package com.talnetro.sacore.block.custom;

import net.minecraft.world.level.block.state.BlockBehaviour;

@Deprecated
public class GasolineGeneratorBlock extends GeneratorBlock {

    public GasolineGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
