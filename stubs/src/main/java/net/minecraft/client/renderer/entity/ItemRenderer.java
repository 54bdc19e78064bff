// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

/** Draws nothing: records each item render asked for, with a copy of the pose at that moment. */
public class ItemRenderer {
    public record RenderedItem(ItemStack stack, ItemDisplayContext context, int light, int overlay, Matrix4f pose, int seed) {
    }

    public final List<RenderedItem> rendered = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
            MultiBufferSource buffers, Level level, int seed) {
        rendered.add(new RenderedItem(stack, context, light, overlay, new Matrix4f(poseStack.pose()), seed));
    }
}
