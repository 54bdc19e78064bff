// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.material;

/** Colour a block shows on maps. */
public final class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0);
    public static final MapColor f_283765_ = new MapColor(4, 0xFF0000);
    public static final MapColor f_283906_ = new MapColor(6, 0xA7A7A7);
    public static final MapColor f_283864_ = new MapColor(12, 0x4040FF);
    public static final MapColor f_283825_ = new MapColor(13, 0x8F7748);
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);
    public static final MapColor f_283750_ = new MapColor(15, 0xD87F33);
    public static final MapColor f_283927_ = new MapColor(29, 0x191919);

    public final int f_283805_;
    public final int f_283871_;

    private MapColor(int id, int color) { this.f_283805_ = id; this.f_283871_ = color; }
}
