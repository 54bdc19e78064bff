// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.material;

/** Colour a block shows on maps. */
public final class MapColor {
    public static final MapColor f_283808_ = new MapColor();
    public static final MapColor f_283765_ = new MapColor();
    public static final MapColor f_283906_ = new MapColor();
    public static final MapColor f_283864_ = new MapColor();
    public static final MapColor f_283825_ = new MapColor();
    public static final MapColor f_283947_ = new MapColor();
    public static final MapColor f_283750_ = new MapColor();
    public static final MapColor f_283927_ = new MapColor();

    private MapColor() {
    }
}
