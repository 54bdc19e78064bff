// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Drops stacks into the level as item entities, split into random smaller stacks as in the game. */
public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
        }
    }

    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        double size = 0.25D;
        double spread = 1.0D - size;
        double half = size / 2.0D;
        double px = Math.floor(x) + level.f_46441_.m_188500_() * spread + half;
        double py = Math.floor(y) + level.f_46441_.m_188500_() * spread;
        double pz = Math.floor(z) + level.f_46441_.m_188500_() * spread + half;
        while (!stack.m_41619_()) {
            ItemEntity drop = new ItemEntity(level, px, py, pz, stack.m_41620_(level.f_46441_.m_188503_(21) + 10));
            drop.m_20334_(gauss(level) * 0.05D, gauss(level) * 0.05D + 0.2D, gauss(level) * 0.05D);
            level.m_7967_(drop);
        }
    }

    private static double gauss(Level level) {
        return (level.f_46441_.m_188500_() - level.f_46441_.m_188500_()) * 1.7D;
    }
}
