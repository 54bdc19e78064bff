// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.resources.sounds;

/** A sound the manager ticks every client tick until it reports stopped. */
public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_();

    void m_7788_();
}
