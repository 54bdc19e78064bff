// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/** The vanilla blocks the mod and the stand-in use, registered under minecraft: ids. */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_280170_().m_60910_().m_222994_().m_60996_()));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.m_284310_().m_284180_(MapColor.f_283906_)
            .m_60999_().m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));
    public static final Block f_50721_ = register("netherite_block", new Block(Properties.m_284310_().m_284180_(MapColor.f_283927_)
            .m_60999_().m_60913_(50.0F, 1200.0F).m_60918_(SoundType.f_56725_)));
    public static final Block f_49990_ = register("water", new LiquidBlock(() -> Fluids.f_76193_, liquid(MapColor.f_283864_)));
    public static final Block f_49991_ = register("lava", new LiquidBlock(() -> Fluids.f_76195_, liquid(MapColor.f_283765_)));
    /**
     * Unlike the game's white wool, which sounds like wool, this stub leaves the default stone
     * sound.
     */
    public static final Block f_50041_ = register("white_wool", new Block(Properties.m_284310_().m_60978_(0.8F)));
    /**
     * The game's oak leaves do not occlude and use grass sounds; this stub makes a plain block
     * that occludes and sounds like stone.
     */
    public static final Block f_50050_ = register("oak_leaves", new Block(Properties.m_284310_().m_60978_(0.2F)));
    public static final Block f_50033_ = register("cobweb", new Block(Properties.m_284310_().m_60910_().m_60999_().m_60978_(4.0F)));
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().m_280170_().m_60910_().m_60966_().m_222994_()));
    public static final Block f_50256_ = register("cauldron", new Block(cauldron()));
    public static final Block f_152476_ = register("water_cauldron", new LayeredCauldronBlock(cauldron()));

    private static Properties liquid(MapColor color) {
        return Properties.m_284310_().m_284180_(color).m_280170_().m_60910_().m_60978_(100.0F)
                .m_278166_(PushReaction.DESTROY).m_222994_().m_278788_();
    }

    private static Properties cauldron() {
        return Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60978_(2.0F).m_60955_();
    }

    private static <B extends Block> B register(String name, B block) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", name), block);
    }
}
