/*
 * Draws the generator menu on the client: the background texture, then energy, fluid and burn bars
 * sized from the menu's synced values, and a power button whose texture row follows the enabled
 * flag. The fluid bar tiles the fluid's still sprite, tinted with the fluid's colour, inside a
 * clipped rectangle. Hovering over a bar or the button shows a translated tooltip, and a left
 * click on the button sends the server a toggle request carrying the opposite of the current
 * enabled flag.
 */
package com.talnetro.sacore.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.talnetro.sacore.network.SACoreNetwork;
import com.talnetro.sacore.network.ServerboundGeneratorTogglePacket;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidStack;

public class GeneratorScreen extends AbstractContainerScreen<GeneratorMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("sa_core", "textures/gui/generator_gui.png");

    /**
     * Bar positions are offsets from the screen's left and top; the bar heights match the 64-pixel
     * scale that the menu's getters use.
     */
    private static final int ENERGY_X = 8;
    private static final int ENERGY_Y = 11;
    private static final int ENERGY_WIDTH = 15;
    private static final int ENERGY_HEIGHT = 64;
    private static final int FLUID_X = 153;
    private static final int FLUID_Y = 11;
    private static final int FLUID_WIDTH = 15;
    private static final int FLUID_HEIGHT = 64;
    private static final int BURN_X = 81;
    private static final int BURN_BOTTOM_Y = 38;
    /**
     * The button sprites sit at u 208, with the off state at v 0 and the on state directly below
     * at v 12.
     */
    private static final int BUTTON_X = 78;
    private static final int BUTTON_Y = 7;
    private static final int BUTTON_WIDTH = 22;
    private static final int BUTTON_HEIGHT = 12;
    private static final int BUTTON_U = 208;
    private static final int BUTTON_OFF_V = 0;
    private static final int BUTTON_ON_V = 12;
    /**
     * Origin of the energy fill sprite; the burn bar reuses this u, with v from 0 to 13.
     */
    private static final int ENERGY_U = 176;
    private static final int ENERGY_V = 17;

    public GeneratorScreen(GeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Background size in pixels, matching the region copied from the texture.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Resets the tint so the background is not drawn with a colour left over from earlier
        // drawing.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        guiGraphics.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);

        renderEnergyBar(guiGraphics);
        renderFluidBar(guiGraphics);
        renderBurnBar(guiGraphics);
        renderPowerButton(guiGraphics);
    }

    private void renderEnergyBar(GuiGraphics guiGraphics) {
        int height = this.f_97732_.getScaledEnergyHeight();
        if (height <= 0) {
            return;
        }

        // Fills from the bottom: the destination and the texture v both start height pixels above
        // the bar's bottom, e.g. height 16 copies rows v 65–80 to y offsets 59–74.
        guiGraphics.m_280218_(TEXTURE,
                this.f_97735_ + ENERGY_X,
                this.f_97736_ + ENERGY_Y + ENERGY_HEIGHT - height,
                ENERGY_U,
                ENERGY_V + ENERGY_HEIGHT - height,
                ENERGY_WIDTH,
                height);
    }

    private void renderFluidBar(GuiGraphics guiGraphics) {
        int height = this.f_97732_.getScaledFluidHeight();
        if (height <= 0) {
            return;
        }

        FluidStack fluidStack = this.f_97732_.getBlockEntity().getFluidStack();
        // The sprite and tint come from the block entity's stack, not from the synced amount, so
        // an empty stack draws nothing even when the height is nonzero.
        if (fluidStack.isEmpty()) {
            return;
        }

        IClientFluidTypeExtensions fluidExtensions = IClientFluidTypeExtensions.of(fluidStack.getFluid());
        // Prefers the stack-specific still texture and falls back to the fluid type's default;
        // with neither, no bar is drawn.
        ResourceLocation stillTexture = fluidExtensions.getStillTexture(fluidStack);
        if (stillTexture == null) {
            stillTexture = fluidExtensions.getStillTexture();
        }
        if (stillTexture == null) {
            return;
        }

        // The sprite is looked up in the atlas named by InventoryMenu.f_39692_, which is also
        // bound as shader texture 0 before tiling.
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(stillTexture);
        int color = fluidExtensions.getTintColor(fluidStack);

        // The tint is read as ARGB bytes, and an alpha byte of 0 is treated as opaque, so
        // 0x00FF0000 draws solid red instead of nothing.
        float alpha = (float) (color >> 24 & 255) / 255.0F;
        if (alpha <= 0.0F) {
            alpha = 1.0F;
        }

        float red = (float) (color >> 16 & 255) / 255.0F;
        float green = (float) (color >> 8 & 255) / 255.0F;
        float blue = (float) (color & 255) / 255.0F;

        RenderSystem.setShaderTexture(0, InventoryMenu.f_39692_);
        RenderSystem.setShaderColor(red, green, blue, alpha);

        int x = this.f_97735_ + FLUID_X;
        int y = this.f_97736_ + FLUID_Y + FLUID_HEIGHT - height;
        blitTiledFluid(guiGraphics, x, y, FLUID_WIDTH, height, sprite);

        // Restores white so the tint does not carry over to the burn bar, the button or later
        // drawing.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    // Tiles 16x16 sprites upward from the bottom of the area, clipped to it.
    private void blitTiledFluid(GuiGraphics guiGraphics, int x, int y, int width, int height, TextureAtlasSprite sprite) {
        // Clips to the bar's rectangle; the matching call at the end must run, or later drawing
        // stays clipped.
        guiGraphics.m_280588_(x, y, x + width, y + height);

        // Rows start 16 pixels above the bottom and step upward while a row still overlaps the
        // area; e.g. height 20 draws rows at y+4 and y−12, and only the bottom 4 pixels of the
        // second row remain after clipping.
        int startY = y + height - 16;
        int endY = y - 16;
        for (int drawY = startY; drawY > endY; drawY -= 16) {
            // With width 15, one 16-pixel column is drawn and its last pixel column is clipped.
            for (int drawX = x; drawX < x + width; drawX += 16) {
                guiGraphics.m_280159_(drawX, drawY, 0, 16, 16, sprite);
            }
        }

        guiGraphics.m_280618_();
    }

    private void renderBurnBar(GuiGraphics guiGraphics) {
        int height = this.f_97732_.getScaledBurnHeight();
        if (height <= 0) {
            return;
        }

        // Draws height+1 rows ending at y offset 38, starting from v 13−height; e.g. height 6
        // copies v 7–13 to y offsets 32–38.
        guiGraphics.m_280218_(TEXTURE,
                this.f_97735_ + BURN_X,
                this.f_97736_ + BURN_BOTTOM_Y - height,
                ENERGY_U,
                13 - height,
                14,
                height + 1);
    }

    private void renderPowerButton(GuiGraphics guiGraphics) {
        int v = this.f_97732_.isGeneratorEnabled() ? BUTTON_ON_V : BUTTON_OFF_V;
        guiGraphics.m_280218_(TEXTURE,
                this.f_97735_ + BUTTON_X,
                this.f_97736_ + BUTTON_Y,
                BUTTON_U,
                v,
                BUTTON_WIDTH,
                BUTTON_HEIGHT);
    }

    private void renderEnergyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int x = this.f_97735_ + ENERGY_X;
        int y = this.f_97736_ + ENERGY_Y;

        if (isMouseOver(mouseX, mouseY, x, y, ENERGY_WIDTH, ENERGY_HEIGHT)) {
            guiGraphics.m_280677_(this.f_96547_,
                    List.of(Component.m_237110_("screen.sa_core.generator.energy",
                            this.f_97732_.getEnergy(),
                            this.f_97732_.getMaxEnergy())),
                    Optional.empty(),
                    mouseX,
                    mouseY);
        }
    }

    private void renderFluidTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int x = this.f_97735_ + FLUID_X;
        int y = this.f_97736_ + FLUID_Y;

        if (isMouseOver(mouseX, mouseY, x, y, FLUID_WIDTH, FLUID_HEIGHT)) {
            guiGraphics.m_280677_(this.f_96547_,
                    List.of(Component.m_237110_("screen.sa_core.generator.fluid",
                            this.f_97732_.getFluidAmount(),
                            this.f_97732_.getFluidCapacity())),
                    Optional.empty(),
                    mouseX,
                    mouseY);
        }
    }

    private void renderBurnTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int x = this.f_97735_ + BURN_X;
        // The hit box covers the 13 rows above the burn bar's bottom, offsets 25–37, and leaves
        // out the extra bottom row that the bar draws.
        int y = this.f_97736_ + BURN_BOTTOM_Y - 13;

        if (isMouseOver(mouseX, mouseY, x, y, 14, 13)) {
            // A nonpositive max burn time shows the no-fuel text instead of a "0 of 0" reading.
            if (this.f_97732_.getMaxBurnTime() <= 0) {
                guiGraphics.m_280677_(this.f_96547_,
                        List.of(Component.m_237115_("screen.sa_core.generator.no_fuel")),
                        Optional.empty(),
                        mouseX,
                        mouseY);
                return;
            }

            guiGraphics.m_280677_(this.f_96547_,
                    List.of(Component.m_237110_("screen.sa_core.generator.burn_time",
                            this.f_97732_.getBurnTime(),
                            this.f_97732_.getMaxBurnTime())),
                    Optional.empty(),
                    mouseX,
                    mouseY);
        }
    }

    private void renderButtonTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (isMouseOver(mouseX, mouseY, this.f_97735_ + BUTTON_X, this.f_97736_ + BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT)) {
            guiGraphics.m_280677_(this.f_96547_,
                    List.of(Component.m_237115_(this.f_97732_.isGeneratorEnabled()
                            ? "screen.sa_core.generator.turn_off"
                            : "screen.sa_core.generator.turn_on")),
                    Optional.empty(),
                    mouseX,
                    mouseY);
        }
    }

    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        // Half-open test: the left and top edges count as inside, x + width and y + height do not;
        // e.g. the button spans offsets 78–99 across.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Overridden with an empty body, so the base class's version of this step does not run.
     */
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Draws the backdrop first and the base screen second; the four custom tooltips and then
        // the final call come after, so they appear above the slots and bars.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        renderEnergyTooltip(guiGraphics, mouseX, mouseY);
        renderFluidTooltip(guiGraphics, mouseX, mouseY);
        renderBurnTooltip(guiGraphics, mouseX, mouseY);
        renderButtonTooltip(guiGraphics, mouseX, mouseY);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Mouse coordinates are truncated to int for the hit test. The request carries the negated
        // current flag, and the button's look changes only when the synced flag does. Returning
        // true keeps the click from reaching the base handler.
        if (button == 0 && isMouseOver((int) mouseX, (int) mouseY, this.f_97735_ + BUTTON_X, this.f_97736_ + BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT)) {
            SACoreNetwork.sendToServer(new ServerboundGeneratorTogglePacket(!this.f_97732_.isGeneratorEnabled()));
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }
}
