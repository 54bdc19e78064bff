// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/** Records the render layer chosen for each block and fluid. */
public class ItemBlockRenderTypes {
    public static final Map<Block, RenderType> BLOCK_LAYERS = new HashMap<>();
    public static final Map<Fluid, RenderType> FLUID_LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        BLOCK_LAYERS.put(block, type);
    }

    public static void setRenderLayer(Fluid fluid, RenderType type) {
        FLUID_LAYERS.put(fluid, type);
    }
}
