/*
 * Shows a generator's container UI in one of two layouts, chosen on every frame by asking the menu
 * from m_6262_() whether it is a solid-fuel generator; that answer selects the texture sheet,
 * every on-screen rectangle and which panels appear. Every displayed value (energy, fluid, burn
 * time, enabled flag) is read from the menu at draw time, so the screen keeps no state beyond its
 * constants. m_7286_ paints the background, burn bar, gasoline tank, status panel and power
 * button, and m_88315_ then adds tooltips that hit-test the same rectangles. A left click on the
 * power button sends a ServerboundGeneratorTogglePacket asking for the opposite of the current
 * enabled state.
 */
package com.talnetro.sacore.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.talnetro.sacore.content.menu.GeneratorMenu;
import com.talnetro.sacore.system.network.SACoreNetwork;
import com.talnetro.sacore.system.network.ServerboundGeneratorTogglePacket;

import java.util.List;
import java.util.Locale;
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
    private static final ResourceLocation GASOLINE_TEXTURE =
            new ResourceLocation("sa_core", "textures/gui/generator_gasoline_gui.png");
    private static final ResourceLocation SOLID_TEXTURE =
            new ResourceLocation("sa_core", "textures/gui/generator_solid_gui.png");

    private static final int ENERGY_X = 8;
    private static final int ENERGY_Y = 11;
    private static final int ENERGY_WIDTH = 15;
    private static final int ENERGY_HEIGHT = 64;

    private static final int FLUID_X = 153;
    private static final int FLUID_Y = 11;
    private static final int FLUID_WIDTH = 15;
    private static final int FLUID_HEIGHT = 64;

    private static final int GASOLINE_BURN_X = 27;
    private static final int GASOLINE_BURN_BOTTOM_Y = 39;
    private static final int GASOLINE_BURN_U = 176;
    private static final int GASOLINE_BURN_V = 17;
    private static final int GASOLINE_BUTTON_X = 23;
    private static final int GASOLINE_BUTTON_Y = 42;
    private static final int GASOLINE_BUTTON_WIDTH = 22;
    private static final int GASOLINE_BUTTON_HEIGHT = 12;

    /**
     * The power button's two states share one column of the sheet at u 208: off at v 0 and on at v
     * 12, each 12 pixels tall to match both button heights.
     */
    private static final int BUTTON_U = 208;
    private static final int BUTTON_OFF_V = 0;
    private static final int BUTTON_ON_V = 12;

    private static final int SOLID_BUTTON_X = 148;
    private static final int SOLID_BUTTON_Y = 5;
    private static final int SOLID_BUTTON_WIDTH = 22;
    private static final int SOLID_BUTTON_HEIGHT = 12;

    private static final int SOLID_PANEL_X = 58;
    private static final int SOLID_PANEL_Y = 24;
    private static final int SOLID_PANEL_W = 84;
    private static final int SOLID_PANEL_H = 34;

    private static final int SOLID_STATUS_ICON_X = 65;
    private static final int SOLID_STATUS_ICON_Y = 30;
    private static final int SOLID_STATUS_TEXT_X = 78;
    private static final int SOLID_STATUS_TEXT_Y = 30;
    private static final int SOLID_ENERGY_ICON_X = 66;
    private static final int SOLID_ENERGY_ICON_Y = 48;
    private static final int SOLID_ENERGY_TEXT_X = 79;
    private static final int SOLID_ENERGY_TEXT_Y = 48;

    private static final int SOLID_BURN_X = 27;
    private static final int SOLID_BURN_BOTTOM_Y = 39;

    private static final int ENERGY_U = 176;
    private static final int ENERGY_V = 17;
    private static final int SOLID_BURN_U = 176;
    private static final int SOLID_BURN_V = 17;
    private static final int SOLID_ICON_ON_U = 176;
    private static final int SOLID_ICON_ON_V = 0;
    private static final int SOLID_ICON_OFF_U = 184;
    private static final int SOLID_ICON_OFF_V = 0;
    private static final int SOLID_ICON_FE_U = 192;
    private static final int SOLID_ICON_FE_V = 0;

    private static final int GAS_PANEL_X = 61;
    private static final int GAS_PANEL_Y = 34;
    private static final int GAS_PANEL_W = 96;
    private static final int GAS_PANEL_H = 38;

    private static final int GAS_TANK_X = 76;
    private static final int GAS_TANK_Y = 19;
    private static final int GAS_TANK_W = 74;
    private static final int GAS_TANK_H = 14;

    private static final int GAS_STATUS_ICON_X = 68;
    private static final int GAS_STATUS_ICON_Y = 41;
    private static final int GAS_STATUS_TEXT_X = 81;
    private static final int GAS_STATUS_TEXT_Y = 41;
    private static final int GAS_ENERGY_ICON_X = 69;
    private static final int GAS_ENERGY_ICON_Y = 59;
    private static final int GAS_ENERGY_TEXT_X = 82;
    private static final int GAS_ENERGY_TEXT_Y = 59;

    /**
     * These are the same sheet positions as the SOLID_ICON_* values; only the texture they are
     * read from differs.
     */
    private static final int GAS_ICON_ON_U = 176;
    private static final int GAS_ICON_ON_V = 0;
    private static final int GAS_ICON_OFF_U = 184;
    private static final int GAS_ICON_OFF_V = 0;
    private static final int GAS_ICON_FE_U = 192;
    private static final int GAS_ICON_FE_V = 0;

    /**
     * The 176×166 size set here is also the region copied from (0,0) of the sheet as the whole
     * background in m_7286_.
     */
    public GeneratorScreen(GeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    /**
     * Any menu that does not report solid fuel gets the gasoline sheet; every background-sheet
     * blit in this class goes through this method, so texture and layout switch together.
     */
    private ResourceLocation texture() {
        return m_6262_().isSolidFuelGenerator() ? SOLID_TEXTURE : GASOLINE_TEXTURE;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Resets the shader colour to white so that a tint left set elsewhere does not colour the
        // background sheet.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        ResourceLocation texture = texture();
        guiGraphics.m_280218_(
                texture,
                this.f_97735_,
                this.f_97736_,
                0,
                0,
                this.f_97726_,
                this.f_97727_
        );

        // Both layouts draw the burn bar, and only the gasoline one has a fluid tank; the power
        // button is drawn last so it sits over the panels.
        if (m_6262_().isGasolineGenerator()) {
            renderBurnBar(guiGraphics);
            renderGasolineFluidBox(guiGraphics);
            renderGasolineStatusPanel(guiGraphics);
        } else {
            renderBurnBar(guiGraphics);
            renderSolidStatusPanel(guiGraphics);
        }
        renderPowerButton(guiGraphics);
    }

    /**
     * Grows upward from the bottom of a 64-pixel slot and copies the matching bottom rows of the
     * sprite column at ENERGY_U. For a scaled height of 16, the destination top is 11 + 64 - 16 =
     * 59 below f_97736_ and the source v is 17 + 64 - 16 = 65, so 16 rows are copied.
     */
    private void renderEnergyBar(GuiGraphics guiGraphics) {
        int energyHeight = m_6262_().getScaledEnergyHeight();
        if (energyHeight <= 0) {
            return;
        }

        guiGraphics.m_280218_(
                texture(),
                this.f_97735_ + ENERGY_X,
                this.f_97736_ + ENERGY_Y + ENERGY_HEIGHT - energyHeight,
                ENERGY_U,
                (ENERGY_V + ENERGY_HEIGHT) - energyHeight,
                ENERGY_WIDTH,
                energyHeight
        );
    }

    /**
     * Fills a 15-pixel-wide bar from the bottom up with the fluid's still sprite, tinted by the
     * fluid's colour; it returns early when the scaled height is not positive, when the stack is
     * empty, or when no still texture is found.
     */
    private void renderFluidBar(GuiGraphics guiGraphics) {
        int fluidHeight = m_6262_().getScaledFluidHeight();
        if (fluidHeight <= 0) {
            return;
        }

        FluidStack fluidStack = m_6262_().getBlockEntity().getFluidStackForRendering();
        if (fluidStack.isEmpty()) {
            return;
        }

        IClientFluidTypeExtensions fluidExtensions = IClientFluidTypeExtensions.of(fluidStack.getFluid());
        ResourceLocation stillTexture = fluidExtensions.getStillTexture(fluidStack);
        // Tries the stack-aware texture first and falls back to the fluid type's default; if both
        // are null, nothing is drawn.
        if (stillTexture == null) {
            stillTexture = fluidExtensions.getStillTexture();
        }
        if (stillTexture == null) {
            return;
        }

        TextureAtlasSprite sprite = Minecraft.m_91087_()
                .m_91258_(InventoryMenu.f_39692_)
                .apply(stillTexture);

        int tint = fluidExtensions.getTintColor(fluidStack);
        // Unpacks the ARGB tint: for 0x80FF0000, alpha is 128/255 ≈ 0.50, red is 1.0, and green
        // and blue are 0. A zero alpha byte, as in a tint given as plain RGB, is treated as fully
        // opaque instead of invisible.
        float alpha = ((tint >> 24) & 0xFF) / 255.0F;
        if (alpha <= 0.0F) {
            alpha = 1.0F;
        }

        float red = ((tint >> 16) & 0xFF) / 255.0F;
        float green = ((tint >> 8) & 0xFF) / 255.0F;
        float blue = (tint & 0xFF) / 255.0F;

        // The sprite was looked up in the atlas named by InventoryMenu.f_39692_, so that same
        // atlas is bound before drawing.
        RenderSystem.setShaderTexture(0, InventoryMenu.f_39692_);
        RenderSystem.setShaderColor(red, green, blue, alpha);

        int x = this.f_97735_ + FLUID_X;
        int y = this.f_97736_ + FLUID_Y + FLUID_HEIGHT - fluidHeight;
        blitTiledFluid(guiGraphics, x, y, FLUID_WIDTH, fluidHeight, sprite);

        // Restores white after the tinted draw; otherwise the tint would carry into every later
        // draw in this frame.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Covers the rectangle with whole 16×16 tiles, rows from the bottom up and columns left to
     * right, so the top row and right column can overhang; the rectangle is passed to m_280588_
     * before the loop, and m_280618_ is called after it. For the gasoline tank at y 100 with
     * height 14 and width 74, there is one row at drawY 98 (the next, 82, is not above endY 84)
     * and five columns at x, x+16, x+32, x+48 and x+64, the last reaching 6 pixels past the right
     * edge.
     */
    private void blitTiledFluid(GuiGraphics guiGraphics, int x, int y, int width, int height, TextureAtlasSprite sprite) {
        guiGraphics.m_280588_(x, y, x + width, y + height);
        int startY = y + height - 16;
        int endY = y - 16;
        for (int drawY = startY; drawY > endY; drawY -= 16) {
            for (int drawX = x; drawX < x + width; drawX += 16) {
                guiGraphics.m_280159_(drawX, drawY, 0, 16, 16, sprite);
            }
        }
        guiGraphics.m_280618_();
    }

    /**
     * Uses the same tiling as blitTiledFluid, but the columns start scrollX pixels left of x,
     * shifting the pattern sideways. A scrollX of 0 or more still covers the left edge, while a
     * negative one leaves a gap of that many pixels at the left.
     */
    private void blitTiledFluidAnimated(GuiGraphics guiGraphics, int x, int y, int width, int height, TextureAtlasSprite sprite, int scrollX) {
        guiGraphics.m_280588_(x, y, x + width, y + height);
        int startY = y + height - 16;
        int endY = y - 16;
        int startX = x - scrollX;
        for (int drawY = startY; drawY > endY; drawY -= 16) {
            for (int drawX = startX; drawX < x + width; drawX += 16) {
                guiGraphics.m_280159_(drawX, drawY, 0, 16, 16, sprite);
            }
        }
        guiGraphics.m_280618_();
    }

    /**
     * Grows upward to a bottom edge at y 39 in both layouts, since both variants use equal
     * constants. For a scaled height of 5, the destination top is 39 - 5 = 34, the source v is 17
     * + 13 - 5 = 25, and 6 rows (burnHeight + 1) are copied, ending at row 39.
     */
    private void renderBurnBar(GuiGraphics guiGraphics) {
        int burnHeight = m_6262_().getScaledBurnHeight();
        if (burnHeight <= 0) {
            return;
        }

        int renderX = this.f_97735_ + (m_6262_().isSolidFuelGenerator() ? SOLID_BURN_X : GASOLINE_BURN_X);
        int renderY = this.f_97736_ + (m_6262_().isSolidFuelGenerator() ? SOLID_BURN_BOTTOM_Y : GASOLINE_BURN_BOTTOM_Y) - burnHeight;

        int sourceU = m_6262_().isSolidFuelGenerator() ? SOLID_BURN_U : GASOLINE_BURN_U;
        // 13 is the bar's full height, and renderBurnTooltip uses the same value for its hover
        // box.
        int sourceV = (m_6262_().isSolidFuelGenerator() ? SOLID_BURN_V : GASOLINE_BURN_V) + 13 - burnHeight;
        guiGraphics.m_280218_(
                texture(),
                renderX,
                renderY,
                sourceU,
                sourceV,
                14,
                burnHeight + 1
        );
    }

    /**
     * The solid layout puts the button at (148, 5) and the gasoline layout at (23, 42), both
     * 22×12; renderButtonTooltip and m_6375_ repeat this same selection, so all three must change
     * together.
     */
    private void renderPowerButton(GuiGraphics guiGraphics) {
        int x = this.f_97735_ + (m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_X : GASOLINE_BUTTON_X);
        int y = this.f_97736_ + (m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_Y : GASOLINE_BUTTON_Y);
        int w = m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_WIDTH : GASOLINE_BUTTON_WIDTH;
        int h = m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_HEIGHT : GASOLINE_BUTTON_HEIGHT;
        int v = m_6262_().isGeneratorEnabled() ? BUTTON_ON_V : BUTTON_OFF_V;
        guiGraphics.m_280218_(
                texture(),
                x,
                y,
                BUTTON_U,
                v,
                w,
                h
        );
    }

    /**
     * The Online/Offline state follows only isGeneratorEnabled, so it shows the switch position,
     * not whether fuel is burning.
     */
    private void renderSolidStatusPanel(GuiGraphics guiGraphics) {
        boolean online = m_6262_().isGeneratorEnabled();
        int iconU = online ? SOLID_ICON_ON_U : SOLID_ICON_OFF_U;
        int iconV = online ? SOLID_ICON_ON_V : SOLID_ICON_OFF_V;
        int statusColor = online ? 0x89E14B : 0xD76A6A;
        String statusText = online ? "Online" : "Offline";

        guiGraphics.m_280218_(
                texture(),
                this.f_97735_ + SOLID_STATUS_ICON_X,
                this.f_97736_ + SOLID_STATUS_ICON_Y,
                iconU,
                iconV,
                8,
                8
        );
        guiGraphics.m_280056_(this.f_96547_, statusText, this.f_97735_ + SOLID_STATUS_TEXT_X, this.f_97736_ + SOLID_STATUS_TEXT_Y, statusColor, false);

        guiGraphics.m_280218_(
                texture(),
                this.f_97735_ + SOLID_ENERGY_ICON_X,
                this.f_97736_ + SOLID_ENERGY_ICON_Y,
                SOLID_ICON_FE_U,
                SOLID_ICON_FE_V,
                8,
                8
        );

        // Both figures go through compactEnergy, so 1500 of 10000 reads "1.5k / 10k FE".
        String energyText = compactEnergy(m_6262_().getEnergy()) + " / " + compactEnergy(m_6262_().getMaxEnergy()) + " FE";
        guiGraphics.m_280056_(this.f_96547_, energyText, this.f_97735_ + SOLID_ENERGY_TEXT_X, this.f_97736_ + SOLID_ENERGY_TEXT_Y, 0xE0E0E0, false);
    }

    /**
     * Uses the same logic as renderSolidStatusPanel, moved to the GAS_* positions.
     */
    private void renderGasolineStatusPanel(GuiGraphics guiGraphics) {
        boolean online = m_6262_().isGeneratorEnabled();
        int statusColor = online ? 0x89E14B : 0xD76A6A;
        String statusText = online ? "Online" : "Offline";

        guiGraphics.m_280218_(
                texture(),
                this.f_97735_ + GAS_STATUS_ICON_X,
                this.f_97736_ + GAS_STATUS_ICON_Y,
                online ? GAS_ICON_ON_U : GAS_ICON_OFF_U,
                online ? GAS_ICON_ON_V : GAS_ICON_OFF_V,
                8,
                8
        );
        guiGraphics.m_280056_(this.f_96547_, statusText, this.f_97735_ + GAS_STATUS_TEXT_X, this.f_97736_ + GAS_STATUS_TEXT_Y, statusColor, false);

        guiGraphics.m_280218_(
                texture(),
                this.f_97735_ + GAS_ENERGY_ICON_X,
                this.f_97736_ + GAS_ENERGY_ICON_Y,
                GAS_ICON_FE_U,
                GAS_ICON_FE_V,
                8,
                8
        );

        String energyText = compactEnergy(m_6262_().getEnergy()) + " / " + compactEnergy(m_6262_().getMaxEnergy()) + " FE";
        guiGraphics.m_280056_(this.f_96547_, energyText, this.f_97735_ + GAS_ENERGY_TEXT_X, this.f_97736_ + GAS_ENERGY_TEXT_Y, 0xE0E0E0, false);
    }

    /**
     * Draws the horizontal tank as a bar filled from its bottom edge; it returns before the
     * division when the capacity is not positive, and also when there is no fluid to show.
     */
    private void renderGasolineFluidBox(GuiGraphics guiGraphics) {
        FluidStack fluidStack = m_6262_().getBlockEntity().getFluidStackForRendering();
        if (fluidStack.isEmpty() || m_6262_().getFluidAmount() <= 0 || m_6262_().getFluidCapacity() <= 0) {
            return;
        }

        // Integer division floors, and max keeps any non-empty tank at least 1 pixel high: 2000 of
        // 8000 gives 28000 / 8000 = 3 pixels, while 100 of 8000 gives 1400 / 8000 = 0, raised to
        // 1.
        int fluidHeight = Math.max(1, (m_6262_().getFluidAmount() * GAS_TANK_H) / m_6262_().getFluidCapacity());
        IClientFluidTypeExtensions fluidExtensions = IClientFluidTypeExtensions.of(fluidStack.getFluid());
        ResourceLocation stillTexture = fluidExtensions.getStillTexture(fluidStack);
        if (stillTexture == null) {
            stillTexture = fluidExtensions.getStillTexture();
        }
        if (stillTexture == null) {
            return;
        }

        TextureAtlasSprite sprite = Minecraft.m_91087_()
                .m_91258_(InventoryMenu.f_39692_)
                .apply(stillTexture);

        int tint = fluidExtensions.getTintColor(fluidStack);
        float alpha = ((tint >> 24) & 0xFF) / 255.0F;
        if (alpha <= 0.0F) {
            alpha = 1.0F;
        }
        float red = ((tint >> 16) & 0xFF) / 255.0F;
        float green = ((tint >> 8) & 0xFF) / 255.0F;
        float blue = (tint & 0xFF) / 255.0F;

        RenderSystem.setShaderTexture(0, InventoryMenu.f_39692_);
        RenderSystem.setShaderColor(red, green, blue, alpha);

        int x = this.f_97735_ + GAS_TANK_X;
        int y = this.f_97736_ + GAS_TANK_Y + GAS_TANK_H - fluidHeight;
        // The full 74-pixel tank width is tiled; only the height depends on the fill.
        blitTiledFluid(guiGraphics, x, y, GAS_TANK_W, fluidHeight, sprite);

        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Scales to M from 1,000,000 and to k from 1,000, printing a whole number when the scaled
     * float has no fraction and one decimal otherwise. So 2,000,000 gives "2M", 2,500,000 gives
     * "2.5M", and 1,999 gives "2.0k" because %.1f rounds 1.999. Values below 1,000, including
     * negatives, are printed unchanged.
     */
    private String compactEnergy(int value) {
        if (value >= 1_000_000) {
            float scaled = value / 1_000_000.0F;
            // Locale.ROOT keeps the decimal separator a '.' regardless of the player's locale.
            return ((scaled == (int) scaled) ? Integer.toString((int) scaled) : String.format(Locale.ROOT, "%.1f", scaled)) + "M";
        }
        if (value >= 1_000) {
            float scaled = value / 1_000.0F;
            return ((scaled == (int) scaled) ? Integer.toString((int) scaled) : String.format(Locale.ROOT, "%.1f", scaled)) + "k";
        }
        return Integer.toString(value);
    }

    /**
     * Hovering anywhere in the status panel (solid 58,24 at 84×34; gasoline 61,34 at 96×38) shows
     * the exact, uncompacted energy and maximum through the energy translation key.
     */
    private void renderEnergyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int barX = this.f_97735_ + (m_6262_().isSolidFuelGenerator() ? SOLID_PANEL_X : GAS_PANEL_X);
        int barY = this.f_97736_ + (m_6262_().isSolidFuelGenerator() ? SOLID_PANEL_Y : GAS_PANEL_Y);
        int barWidth = m_6262_().isSolidFuelGenerator() ? SOLID_PANEL_W : GAS_PANEL_W;
        int barHeight = m_6262_().isSolidFuelGenerator() ? SOLID_PANEL_H : GAS_PANEL_H;
        if (isMouseOver(mouseX, mouseY, barX, barY, barWidth, barHeight)) {
            guiGraphics.m_280677_(
                    this.f_96547_,
                    List.of(Component.m_237110_(
                            "screen.sa_core.generator.energy",
                            m_6262_().getEnergy(),
                            m_6262_().getMaxEnergy()
                    )),
                    Optional.empty(),
                    mouseX,
                    mouseY
            );
        }
    }

    /**
     * Uses the tank rectangle whatever the layout; m_88315_ only calls this for gasoline
     * generators.
     */
    private void renderFluidTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int barX = this.f_97735_ + GAS_TANK_X;
        int barY = this.f_97736_ + GAS_TANK_Y;
        if (isMouseOver(mouseX, mouseY, barX, barY, GAS_TANK_W, GAS_TANK_H)) {
            guiGraphics.m_280677_(
                    this.f_96547_,
                    List.of(Component.m_237110_(
                            "screen.sa_core.generator.fluid",
                            m_6262_().getFluidAmount(),
                            m_6262_().getFluidCapacity()
                    )),
                    Optional.empty(),
                    mouseX,
                    mouseY
            );
        }
    }

    /**
     * The hover box is 14×13 with its bottom on the burn bar's bottom edge, so its top is at 39 -
     * 13 = 26. The text is chosen by priority: the remaining burn time while both burn values are
     * positive, else the tank contents for a gasoline generator with capacity, else a no-fuel
     * message.
     */
    private void renderBurnTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int barX = this.f_97735_ + (m_6262_().isSolidFuelGenerator() ? SOLID_BURN_X : GASOLINE_BURN_X);
        int barY = this.f_97736_ + (m_6262_().isSolidFuelGenerator() ? SOLID_BURN_BOTTOM_Y : GASOLINE_BURN_BOTTOM_Y) - 13;
        if (isMouseOver(mouseX, mouseY, barX, barY, 14, 13)) {
            if (m_6262_().getMaxBurnTime() > 0 && m_6262_().getBurnTime() > 0) {
                guiGraphics.m_280677_(
                        this.f_96547_,
                        List.of(Component.m_237110_(
                                "screen.sa_core.generator.burn_time",
                                m_6262_().getBurnTime(),
                                m_6262_().getMaxBurnTime()
                        )),
                        Optional.empty(),
                        mouseX,
                        mouseY
                );
                return;
            }

            // Reached only when nothing is burning; for a gasoline generator, the tank level
            // stands in for fuel.
            if (m_6262_().isGasolineGenerator() && m_6262_().getFluidCapacity() > 0) {
                guiGraphics.m_280677_(
                        this.f_96547_,
                        List.of(Component.m_237110_(
                                "screen.sa_core.generator.fluid",
                                m_6262_().getFluidAmount(),
                                m_6262_().getFluidCapacity()
                        )),
                        Optional.empty(),
                        mouseX,
                        mouseY
                );
                return;
            }

            guiGraphics.m_280677_(
                    this.f_96547_,
                    List.of(Component.m_237115_("screen.sa_core.generator.no_fuel")),
                    Optional.empty(),
                    mouseX,
                    mouseY
            );
        }
    }

    private void renderButtonTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int buttonX = this.f_97735_ + (m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_X : GASOLINE_BUTTON_X);
        int buttonY = this.f_97736_ + (m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_Y : GASOLINE_BUTTON_Y);
        int buttonW = m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_WIDTH : GASOLINE_BUTTON_WIDTH;
        int buttonH = m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_HEIGHT : GASOLINE_BUTTON_HEIGHT;
        if (isMouseOver(mouseX, mouseY, buttonX, buttonY, buttonW, buttonH)) {
            guiGraphics.m_280677_(
                    this.f_96547_,
                    List.of(Component.m_237115_(
                            m_6262_().isGeneratorEnabled()
                                    ? "screen.sa_core.generator.turn_off"
                                    : "screen.sa_core.generator.turn_on"
                    )),
                    Optional.empty(),
                    mouseX,
                    mouseY
            );
        }
    }

    /**
     * A half-open test: the right and bottom edges are excluded, so a 22-wide button at x 23 is
     * hit from x 23 through 44.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * The titles are fixed English strings picked by layout, while the inventory label uses the
     * container.inventory key; these positions are not offset by f_97735_/f_97736_, unlike the
     * draws in m_7286_.
     */
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (m_6262_().isSolidFuelGenerator()) {
            guiGraphics.m_280056_(this.f_96547_, "Fuel Generator", 8, 6, 0x404040, false);
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("container.inventory"), 8, 72, 0x404040, false);
            return;
        }

        guiGraphics.m_280056_(this.f_96547_, "Gasoline Generator", 8, 6, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("container.inventory"), 8, 72, 0x404040, false);
    }

    /**
     * Tooltips are drawn after the super call so they land on top of what it paints; the fluid
     * tooltip is only added for gasoline generators, and m_280072_ runs last.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        renderEnergyTooltip(guiGraphics, mouseX, mouseY);
        if (m_6262_().isGasolineGenerator()) {
            renderFluidTooltip(guiGraphics, mouseX, mouseY);
        }
        renderBurnTooltip(guiGraphics, mouseX, mouseY);
        renderButtonTooltip(guiGraphics, mouseX, mouseY);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    /**
     * Only the left button (0) inside the power-button rectangle is handled here, with the double
     * coordinates truncated to ints for the hit test; returning true consumes the click so super
     * never sees it.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && isMouseOver(
                (int) mouseX,
                (int) mouseY,
                this.f_97735_ + (m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_X : GASOLINE_BUTTON_X),
                this.f_97736_ + (m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_Y : GASOLINE_BUTTON_Y),
                m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_WIDTH : GASOLINE_BUTTON_WIDTH,
                m_6262_().isSolidFuelGenerator() ? SOLID_BUTTON_HEIGHT : GASOLINE_BUTTON_HEIGHT
        )) {
            // Asks the server for the opposite of the state the client currently sees. The local
            // menu is not changed here, so the button and status update only once
            // isGeneratorEnabled reports the new value.
            SACoreNetwork.sendToServer(new ServerboundGeneratorTogglePacket(!m_6262_().isGeneratorEnabled()));
            return true;
        }

        // Clicks elsewhere, or with other buttons, get the normal container handling.
        return super.m_6375_(mouseX, mouseY, button);
    }
}
