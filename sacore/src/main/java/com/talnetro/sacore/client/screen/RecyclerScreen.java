/*
 * Draws the recycler's container screen from a single texture sheet: the 176-by-166 background
 * panel, an energy bar anchored to the bottom of its slot, a progress arrow while the menu reports
 * crafting, and a centred title plus inventory label. The energy, progress and crafting values are
 * read from the menu on every frame, so the screen holds no gauge state of its own. The m_88315_
 * override orders each frame so that m_280273_ comes first, then the superclass pass, then the
 * energy tooltip and finally m_280072_.
 */
package com.talnetro.sacore.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.talnetro.sacore.content.menu.RecyclerMenu;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class RecyclerScreen extends AbstractContainerScreen<RecyclerMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("sa_core", "textures/gui/recycler_gui.png");

    /**
     * Screen-relative rectangle of the energy bar; it drives both the drawn slice and the tooltip
     * hit test, so moving it moves both together.
     */
    private static final int ENERGY_X = 11;
    private static final int ENERGY_Y = 19;
    private static final int ENERGY_WIDTH = 19;
    private static final int ENERGY_HEIGHT = 47;

    /**
     * Top-left of the full bar artwork in the texture; the drawn slice starts lower by the
     * unfilled height so the artwork's bottom stays aligned with the slot's bottom.
     */
    private static final int ENERGY_U = 192;
    private static final int ENERGY_V = 32;

    public RecyclerScreen(RecyclerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // These two sizes feed the background blit and the title centring, so they must match the
        // panel drawn in the texture.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Resets the shader colour to opaque white so the texture is drawn with its own colours
        // rather than a tint left by earlier rendering.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        g.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);

        // Energy bar fills from the bottom up.
        int energyHeight = this.f_97732_.getScaledEnergyHeight();
        // Example: a scaled height of 20 out of 47 shifts both the screen y and the texture v down
        // by 27 (y offset 19+27=46, v 32+27=59), so only the bottom 20 rows are drawn; zero or
        // less draws nothing.
        if (energyHeight > 0) {
            g.m_280218_(
                TEXTURE,
                this.f_97735_ + ENERGY_X,
                this.f_97736_ + ENERGY_Y + (ENERGY_HEIGHT - energyHeight),
                ENERGY_U,
                ENERGY_V + (ENERGY_HEIGHT - energyHeight),
                ENERGY_WIDTH,
                energyHeight
            );
        }

        // The arrow's drawn width is the value from getScaledProgress, with a fixed height of 17
        // pixels.
        if (this.f_97732_.isCrafting()) {
            g.m_280218_(TEXTURE, this.f_97735_ + 79, this.f_97736_ + 35, 176, 14, this.f_97732_.getScaledProgress(), 17);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // Example: a 60-pixel-wide title gives (176-60)/2 = 58.
        int centeredTitleX = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
        g.m_280614_(this.f_96547_, this.f_96539_, centeredTitleX, 6, 0x404040, false);
        g.m_280614_(this.f_96547_, Component.m_237115_("container.inventory"), 8, 72, 0x404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Order matters: the m_280273_ call goes beneath everything, and the tooltip comes after
        // the superclass pass so it sits on top of the slots.
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);

        // The hit test uses the whole bar rectangle regardless of fill, so the tooltip also shows
        // over an empty bar.
        if (isMouseOver(mouseX, mouseY, this.f_97735_ + ENERGY_X, this.f_97736_ + ENERGY_Y, ENERGY_WIDTH, ENERGY_HEIGHT)) {
            g.m_280677_(this.f_96547_, List.of(
                Component.m_237110_(
                    "screen.sa_core.recycler.energy",
                    this.f_97732_.getEnergy(),
                    this.f_97732_.getMaxEnergy()
                )
            ), Optional.empty(), mouseX, mouseY);
        }

        this.m_280072_(g, mouseX, mouseY);
    }

    /**
     * Bounds are half-open: a bar at x 11 with width 19 matches relative x 11 through 29 but not
     * 30.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
