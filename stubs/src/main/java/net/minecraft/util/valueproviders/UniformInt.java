// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.util.valueproviders;

public class UniformInt {
    private UniformInt() {
    }

    public static UniformInt m_146622_(int min, int max) {
        if (max < min) throw new IllegalArgumentException("Max must be at least min");
        return new UniformInt();
    }
}
