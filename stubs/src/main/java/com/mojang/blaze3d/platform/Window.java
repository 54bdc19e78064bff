// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package com.mojang.blaze3d.platform;

public class Window {
    public int guiScaledWidth = 427;
    public int guiScaledHeight = 240;

    public int m_85445_() {
        return guiScaledWidth;
    }

    public int m_85446_() {
        return guiScaledHeight;
    }
}
