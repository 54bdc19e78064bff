// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.util;

/**
 * Math helpers; sin and cos call Math directly, whereas the game reads a precomputed sine table,
 * so results can differ slightly.
 */
public class Mth {
    public static float m_14031_(float radians) { return (float) Math.sin(radians); }
    public static float m_14089_(float radians) { return (float) Math.cos(radians); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    public static int m_14143_(float v) { return (int) Math.floor(v); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_14167_(float v) { return (int) Math.ceil(v); }

    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    public static float m_14189_(float delta, float start, float end) { return start + delta * (end - start); }
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }

    /** Wraps an angle in degrees to [-180, 180). */
    public static float m_14177_(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
