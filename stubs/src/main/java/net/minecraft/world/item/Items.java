// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

/** The vanilla items the mod and the stand-in use, registered under minecraft: ids. */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /**
     * Bricks, furnace and brewing stand are plain items in this stub and place nothing, unlike
     * vanilla, where each is a block item that places its block.
     */
    public static final Item f_41913_ = register("bricks", new Item(new Item.Properties()));
    public static final Item f_41962_ = register("furnace", new Item(new Item.Properties()));
    public static final Item f_41870_ = register("white_wool", new BlockItem(Blocks.f_50041_, new Item.Properties()));
    public static final Item f_42401_ = register("string", new Item(new Item.Properties()));
    public static final Item f_42403_ = register("gunpowder", new Item(new Item.Properties()));
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42419_ = register("netherite_scrap", new Item(new Item.Properties()));
    public static final Item f_42446_ = register("bucket", new BucketItem(Fluids.f_76191_, new Item.Properties().m_41487_(16)));
    public static final Item f_42447_ = register("water_bucket", new BucketItem(Fluids.f_76193_, new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item f_42448_ = register("lava_bucket", new BucketItem(Fluids.f_76195_, new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    public static final Item f_42454_ = register("leather", new Item(new Item.Properties()));
    public static final Item f_42484_ = register("flint", new Item(new Item.Properties()));
    public static final Item f_42516_ = register("paper", new Item(new Item.Properties()));
    public static final Item f_42518_ = register("slime_ball", new Item(new Item.Properties()));
    public static final Item f_42543_ = register("brewing_stand", new Item(new Item.Properties()));
    public static final Item f_42587_ = register("gold_nugget", new Item(new Item.Properties()));
    /**
     * A plain item in this stub, unlike vanilla's potion item, so using it does nothing.
     */
    public static final Item f_42589_ = register("potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42749_ = register("iron_nugget", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", name), item);
    }
}
