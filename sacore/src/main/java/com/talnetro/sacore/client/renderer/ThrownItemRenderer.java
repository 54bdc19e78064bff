/*
 * Draws a ThrownItemEntity as the item stack it carries, using the ground display context, turned
 * by the entity's own physics yaw, pitch and roll, each sampled at the frame's partial tick; the
 * yaw argument the renderer receives is only passed on to the superclass call.
 */
package com.talnetro.sacore.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.talnetro.sacore.content.entity.ThrownItemEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

public class ThrownItemRenderer extends EntityRenderer<ThrownItemEntity> {

    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(ThrownItemEntity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();

        // Rotations are applied yaw, then pitch, then roll; rotations do not commute, so changing
        // this order changes the item's final orientation.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.getPhysicsYaw(partialTicks)));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.getPhysicsPitch(partialTicks)));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.getPhysicsRoll(partialTicks)));

        // The item is drawn only after all three rotations, so it picks up the full orientation;
        // the light level comes straight from the renderer's argument.
        Minecraft.m_91087_().m_91291_().m_269128_(
                entity.m_7846_(),
                ItemDisplayContext.GROUND,
                light,
                OverlayTexture.f_118083_,
                poseStack,
                buffer,
                entity.m_9236_(),
                entity.m_19879_()
        );

        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(ThrownItemEntity entity) {
        return null;
    }
}
