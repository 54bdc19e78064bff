// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** A GUI screen with a title and size; it has no widgets of its own. */
public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Opening: takes the client, font and GUI size, then lays itself out. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** The dimmed backdrop behind a screen. */
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public void m_86600_() {
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public static boolean m_96638_() {
        return InputConstants.heldKeys.contains(GLFW.GLFW_KEY_LEFT_SHIFT) || InputConstants.heldKeys.contains(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }
}
