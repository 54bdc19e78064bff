package com.talnetro.sacore.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.talnetro.sacore.entity.ThrownItemEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ThrownItemRenderer extends EntityRenderer<ThrownItemEntity> {
    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(ThrownItemEntity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        
        // The angle grows 25 per tick, and partialTicks smooths it between ticks. For example,
        // tick 4 with partialTicks 0.5 gives 112.5.
        float rotation = (entity.f_19797_ + partialTicks) * 25.0F;
        // Both axes get the same angle, so the item tumbles rather than spinning flat.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(rotation));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));
        
        Minecraft.m_91087_().m_91291_().m_269128_(
            new ItemStack(entity.m_7846_().m_41720_()), 
            ItemDisplayContext.GROUND, 
            light, 
            OverlayTexture.f_118083_, 
            poseStack, 
            buffer, 
            entity.m_9236_(), 
            0
        );
        
        // This pairs with the call at the top. Keep them together so the rotation does not carry
        // into super's rendering.
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(ThrownItemEntity entity) {
        return null;
    }
}
