/*
 * Registers the sa_core block entity types through a Forge DeferredRegister, tying each type to
 * its factory and to the ModBlocks entries it may attach to.
 */
package com.talnetro.sacore.registry;

import com.talnetro.sacore.content.block.entity.GeneratorBlockEntity;
import com.talnetro.sacore.content.block.entity.RecyclerBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "sa_core");

    /**
     * The supplier reads ModBlocks.RECYCLER only when this register fires, so that block must
     * already be registered by then.
     */
    public static final RegistryObject<BlockEntityType<RecyclerBlockEntity>> RECYCLER = BLOCK_ENTITIES.register(
            "recycler",
            () -> BlockEntityType.Builder.m_155273_(
                    RecyclerBlockEntity::new,
                    new Block[]{ModBlocks.RECYCLER.get()}
            ).m_58966_(null)
    );

    /**
     * One type serves both GeneratorBlock instances, GENERATOR and SOLID_FUEL_GENERATOR, so both
     * get a GeneratorBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<GeneratorBlockEntity>> GENERATOR_BE = BLOCK_ENTITIES.register(
            "generator_be",
            () -> BlockEntityType.Builder.m_155273_(
                    GeneratorBlockEntity::new,
                    new Block[]{ModBlocks.GENERATOR.get(), ModBlocks.SOLID_FUEL_GENERATOR.get()}
            ).m_58966_(null)
    );
}
