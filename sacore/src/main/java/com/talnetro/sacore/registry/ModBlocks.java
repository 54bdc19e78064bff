/*
 * Declares the sa_core blocks as RegistryObjects on one DeferredRegister. Blocks created through
 * registerBlock also get a BlockItem of the same name in ModItems.ITEMS. The six created by
 * calling BLOCKS.register directly (the gasoline liquid, the rope and the four supply containers)
 * get no item here. Every block is built inside a supplier, so its properties and shape constants
 * are used only when the register fires.
 */
package com.talnetro.sacore.registry;

import com.talnetro.sacore.content.block.GeneratorBlock;
import com.talnetro.sacore.content.block.RecyclerBlock;
import com.talnetro.sacore.content.block.RopeBlock;
import com.talnetro.sacore.content.block.SalvageBinBlock;
import com.talnetro.sacore.content.block.SupplyContainerBlock;

import java.util.function.Supplier;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    /**
     * Every block in this class lands in this one register under the sa_core namespace, whether or
     * not it goes through registerBlock.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "sa_core");

    public static final RegistryObject<Block> ASHEN_STEEL_BLOCK = registerBlock(
            "ashen_steel_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(5.0F, 8.0F)
                    .m_60918_(SoundType.f_56725_)
                    .m_60999_())
    );

    public static final RegistryObject<Block> SCRAP_METAL_BLOCK = registerBlock(
            "scrap_metal_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(3.0F, 2.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_())
    );

    public static final RegistryObject<Block> RAW_SULFUR_BLOCK = registerBlock(
            "raw_sulfur_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60978_(3.0F)
                    .m_60918_(SoundType.f_56742_))
    );

    /**
     * Unlike the plain Block entries, this DropExperienceBlock takes a UniformInt built from 2 and
     * 5 as its second constructor argument.
     */
    public static final RegistryObject<Block> SULFUR_ORE = registerBlock(
            "sulfur_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60978_(3.0F)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_(), UniformInt.m_146622_(2, 5))
    );

    /**
     * Registered directly, so no BlockItem is made for the liquid. It is linked to its fluid by
     * passing ModFluids.GASOLINE itself rather than the result of a get() call.
     */
    public static final RegistryObject<LiquidBlock> GASOLINE_BLOCK = BLOCKS.register(
            "gasoline",
            () -> new LiquidBlock(
                    ModFluids.GASOLINE,
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283750_)
                            .m_280170_()
                            .m_60910_()
                            .m_60978_(100.0F)
                            .m_278166_(PushReaction.DESTROY)
                            .m_222994_()
                            .m_278788_()
            )
    );

    /**
     * Also registered directly, so this class creates no item for the rope.
     */
    public static final RegistryObject<Block> ROPE = BLOCKS.register(
            "rope",
            () -> new RopeBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60978_(0.2F).m_60918_(SoundType.f_56745_).m_60910_().m_60955_())
    );

    /**
     * The nail and screw boxes share this shape, a 10 by 8 footprint (3 to 13 by 4 to 12) that is
     * 5 high. The paperclip box keeps the same footprint but is 7 high, and the bottle is 6 by 6
     * and 12 high.
     */
    private static final VoxelShape OPEN_SUPPLY_BOX_SHAPE = Block.m_49796_(3.0, 0.0, 4.0, 13.0, 5.0, 12.0);
    private static final VoxelShape PAPERCLIP_BOX_SHAPE = Block.m_49796_(3.0, 0.0, 4.0, 13.0, 7.0, 12.0);
    private static final VoxelShape GUNPOWDER_BOTTLE_SHAPE = Block.m_49796_(5.0, 0.0, 5.0, 11.0, 12.0, 11.0);

    /**
     * Each supply container passes its shape as the second constructor argument. The three boxes
     * use identical property chains and differ only in that shape.
     */
    public static final RegistryObject<SupplyContainerBlock> BOX_OF_NAILS = BLOCKS.register(
            "box_of_nails",
            () -> new SupplyContainerBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60966_().m_60918_(SoundType.f_154666_).m_60955_(),
                    OPEN_SUPPLY_BOX_SHAPE
            )
    );

    public static final RegistryObject<SupplyContainerBlock> BOX_OF_SCREWS = BLOCKS.register(
            "box_of_screws",
            () -> new SupplyContainerBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60966_().m_60918_(SoundType.f_154666_).m_60955_(),
                    OPEN_SUPPLY_BOX_SHAPE
            )
    );

    public static final RegistryObject<SupplyContainerBlock> BOX_OF_PAPERCLIPS = BLOCKS.register(
            "box_of_paperclips",
            () -> new SupplyContainerBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60966_().m_60918_(SoundType.f_154666_).m_60955_(),
                    PAPERCLIP_BOX_SHAPE
            )
    );

    /**
     * Uses the same property calls as the boxes, with a different MapColor and SoundType and the
     * tall, narrow bottle shape.
     */
    public static final RegistryObject<SupplyContainerBlock> GUNPOWDER_BOTTLE = BLOCKS.register(
            "gunpowder_bottle",
            () -> new SupplyContainerBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60966_().m_60918_(SoundType.f_56744_).m_60955_(),
                    GUNPOWDER_BOTTLE_SHAPE
            )
    );

    /**
     * Goes through registerBlock, so it has a BlockItem. ModRecipeProvider relies on that item
     * when it uses ModBlocks.SALVAGE_BIN.get() as a recipe output.
     */
    public static final RegistryObject<Block> SALVAGE_BIN = registerBlock(
            "salvage_bin",
            () -> new SalvageBinBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(1.5F, 2.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()
                    .m_60955_())
    );

    public static final RegistryObject<Block> RECYCLER = registerBlock(
            "recycler",
            () -> new RecyclerBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(3.0F, 2.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()
                    .m_60999_())
    );

    /**
     * The two GeneratorBlock entries differ in FuelMode and in the vanilla block their properties
     * start from. This solid-fuel one is the output of the generator recipe in ModRecipeProvider.
     */
    public static final RegistryObject<Block> SOLID_FUEL_GENERATOR = registerBlock(
            "solid_fuel_generator",
            () -> new GeneratorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60913_(2.5F, 4.0F)
                    .m_60999_()
                    .m_60955_(), GeneratorBlock.FuelMode.SOLID)
    );

    /**
     * Passes 4.0F and 6.0F where the solid-fuel generator passes 2.5F and 4.0F, and starts from
     * Blocks.f_50721_ instead of Blocks.f_50075_.
     */
    public static final RegistryObject<Block> GENERATOR = registerBlock(
            "generator",
            () -> new GeneratorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50721_)
                    .m_60913_(4.0F, 6.0F)
                    .m_60999_()
                    .m_60955_(), GeneratorBlock.FuelMode.GASOLINE)
    );

    /**
     * Registers the block, then an item of the same name whose supplier calls reg.get(). That call
     * runs only when ModItems.ITEMS fires, after the block registry has filled. Returns the
     * block's typed RegistryObject, so callers keep the subtype T.
     */
    public static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> reg = BLOCKS.register(name, block);
        ModItems.ITEMS.register(name, () -> new BlockItem(reg.get(), new Item.Properties()));
        return reg;
    }
}
