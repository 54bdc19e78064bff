// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

/** Plays nothing: records each sound asked for and ticks the tickable ones until they stop. */
public class SoundManager {
    /** Every sound played, in order. */
    public final List<SoundInstance> played = new ArrayList<>();
    /** Tickable sounds still running. */
    public final List<TickableSoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        played.add(sound);
        if (sound instanceof TickableSoundInstance tickable && !tickable.m_7801_()) playing.add(tickable);
    }

    /** One client tick of the running tickable sounds; stopped ones are dropped. */
    public void tickStandIn() {
        for (TickableSoundInstance sound : new ArrayList<>(playing)) {
            if (!sound.m_7801_()) sound.m_7788_();
        }
        playing.removeIf(TickableSoundInstance::m_7801_);
    }
}
