// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.util;

import java.util.Random;

/**
 * Keeps only five of the game's methods, backed by java.util.Random rather than the game's own
 * generator classes.
 */
public interface RandomSource {
    static RandomSource m_216327_() { return new JavaRandom(new Random()); }

    int m_188503_(int bound);
    float m_188501_();
    double m_188500_();
    double m_188583_();
    /** setSeed */
    void m_188584_(long seed);

    /** java.util.Random behind the interface. */
    final class JavaRandom implements RandomSource {
        private final Random random;
        JavaRandom(Random random) { this.random = random; }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
        @Override public void m_188584_(long seed) { random.setSeed(seed); }
    }
}
