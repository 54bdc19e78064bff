// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.common;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ForgeHooks {
    /** Vanilla furnace fuels (ticks) by item id, as the furnace knows them. */
    private static final Map<String, Integer> VANILLA_FUELS = Map.ofEntries(
            Map.entry("minecraft:lava_bucket", 20000), Map.entry("minecraft:coal_block", 16000),
            Map.entry("minecraft:blaze_rod", 2400), Map.entry("minecraft:coal", 1600), Map.entry("minecraft:charcoal", 1600),
            Map.entry("minecraft:oak_log", 300), Map.entry("minecraft:oak_planks", 300), Map.entry("minecraft:crafting_table", 300),
            Map.entry("minecraft:bowl", 100), Map.entry("minecraft:stick", 100));

    private ForgeHooks() {
    }

    /**
     * Burn time in ticks of a fuel stack: the item's own answer (getBurnTime, -1 = none), else the vanilla table;
     * then FurnaceFuelBurnTimeEvent lets listeners set it.
     */
    public static int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        if (stack.m_41619_()) return 0;
        Item item = stack.m_41720_();
        int burnTime = item.getBurnTime(stack, recipeType);
        if (burnTime == -1) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            burnTime = id == null ? 0 : VANILLA_FUELS.getOrDefault(id.toString(), 0);
        }
        FurnaceFuelBurnTimeEvent event = new FurnaceFuelBurnTimeEvent(stack, burnTime);
        MinecraftForge.EVENT_BUS.post(event);
        return Math.max(0, event.getBurnTime());
    }
}
