// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.entity;

/** Hand and armour slots; the index is the place within the hands (main 0, off 1) or the armour (feet 0 .. head 3). */
public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }

    public int m_20749_() {
        return index;
    }
}
