/*
 * Draws the recycler menu on the client: the centred background, then a progress arrow and a fuel
 * indicator whose widths come from the menu's scaled values, each drawn only while its value is
 * active.
 */
package com.talnetro.sacore.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class RecyclerScreen extends AbstractContainerScreen<RecyclerMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("sa_core", "textures/gui/recycler_gui.png");

    public RecyclerScreen(RecyclerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Centres the 176×166 panel on the screen; e.g. a 400×300 screen puts it at (112, 67).
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);

        if (f_97732_.isCrafting()) {
            // The arrow comes from texture position (176, 14), is 17 rows tall and grows rightward
            // to at most 24 pixels.
            guiGraphics.m_280218_(TEXTURE, x + 79, y + 35, 176, 14, f_97732_.getScaledProgress(), 17);
        }
        if (f_97732_.isBurning()) {
            guiGraphics.m_280218_(TEXTURE, x + 56, y + 35, 176, 0, f_97732_.getScaledFuelProgress(), 16);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws the backdrop, then the base screen, then the final hover call, so hover output
        // appears on top.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        m_280072_(guiGraphics, mouseX, mouseY);
    }
}
