// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

/** A shape kept as a plain list of boxes in block-local coordinates (1.0 = one block). */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public List<AABB> m_83299_() { return boxes; }

    public VoxelShape m_83216_(double x, double y, double z) {
        List<AABB> moved = new ArrayList<>();
        for (AABB b : boxes) moved.add(b.m_82386_(x, y, z));
        return new VoxelShape(moved);
    }

    /** Drops duplicate boxes and boxes fully inside another one. */
    public VoxelShape m_83296_() {
        List<AABB> kept = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            AABB b = boxes.get(i);
            boolean covered = false;
            for (int j = 0; j < boxes.size() && !covered; j++) {
                AABB o = boxes.get(j);
                if (i != j && contains(o, b) && (!b.equals(o) || j < i)) covered = true;
            }
            if (!covered) kept.add(b);
        }
        return new VoxelShape(kept);
    }

    private static boolean contains(AABB o, AABB b) {
        return o.f_82288_ <= b.f_82288_ && o.f_82289_ <= b.f_82289_ && o.f_82290_ <= b.f_82290_
                && o.f_82291_ >= b.f_82291_ && o.f_82292_ >= b.f_82292_ && o.f_82293_ >= b.f_82293_;
    }

    public void m_83286_(Shapes.DoubleLineConsumer consumer) {
        for (AABB b : boxes) consumer.m_83161_(b.f_82288_, b.f_82289_, b.f_82290_, b.f_82291_, b.f_82292_, b.f_82293_);
    }

    @Override public String toString() { return "VoxelShape" + boxes; }
}
