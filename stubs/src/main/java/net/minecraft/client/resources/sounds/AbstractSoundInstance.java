// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected double f_119575_, f_119576_, f_119577_;
    protected boolean f_119578_;
    protected int f_119579_;
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
    protected boolean f_119582_;

    /**
     * Source and random are ignored in this stub, while the real class stores both.
     */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.location = sound.m_11660_();
    }

    @Override
    public ResourceLocation m_7904_() {
        return location;
    }

    @Override
    public String toString() {
        return location + "@" + f_119575_ + "," + f_119576_ + "," + f_119577_;
    }
}
