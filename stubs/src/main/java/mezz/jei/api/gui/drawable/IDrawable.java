// Stand-in for JEI API 15 (1.20.1): plain working replacement, not the real class.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {
    default void draw(GuiGraphics graphics) {
        draw(graphics, 0, 0);
    }

    void draw(GuiGraphics graphics, int xOffset, int yOffset);
}
