/*
 * Plays the generator sound on the client and tracks the block state each tick. play starts one
 * instance at a block entity's position. Each tick the instance checks that the block is still a
 * lit GeneratorBlock, fading the volume out when it is not and back in when it is. When the sound
 * ends, it calls setSoundPlaying(false) on the block entity.
 */
package com.talnetro.sacore.system.event;

import com.talnetro.sacore.content.block.GeneratorBlock;
import com.talnetro.sacore.content.block.entity.GeneratorBlockEntity;
import com.talnetro.sacore.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class GeneratorSoundInstance extends AbstractTickableSoundInstance {

    private static final float MAX_VOLUME = 0.75f;

    private final Level level;
    private final BlockPos pos;

    private boolean stopping = false;

    public GeneratorSoundInstance(Level level, BlockPos pos) {
        super(ModSounds.GENERATOR_LOOP.get(),
                SoundSource.BLOCKS,
                SoundInstance.m_235150_());

        this.level = level;
        this.pos = pos;

        // Centers the sound on the block by adding 0.5 to each coordinate.
        this.f_119575_ = pos.m_123341_() + 0.5;
        this.f_119576_ = pos.m_123342_() + 0.5;
        this.f_119577_ = pos.m_123343_() + 0.5;

        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = MAX_VOLUME;
        this.f_119574_ = 1.0f;
        this.f_119582_ = false;

        this.f_119580_ = SoundInstance.Attenuation.LINEAR;
    }

    // ================= START SOUND =================

    public static void play(GeneratorBlockEntity be) {
        // Without a level no instance is created; play does not itself check whether one is
        // already running at this position.
        if (be.m_58904_() == null) return;

        Minecraft.m_91087_().m_91106_().m_120367_(
                new GeneratorSoundInstance(be.m_58904_(), be.m_58899_())
        );
    }

    // ================= TICK LOOP =================

    @Override
    public void m_7788_() {
        if (level == null || pos == null) {
            stopSound();
            return;
        }

        if (!level.m_46749_(pos)) {
            stopSound();
            return;
        }

        BlockState state = level.m_8055_(pos);

        // Recomputed every tick, so a generator that relights during a fade-out clears stopping
        // and ramps back up.
        boolean shouldStop =
                !(state.m_60734_() instanceof GeneratorBlock) ||
                        !state.m_61138_(GeneratorBlock.LIT) ||
                        !state.m_61143_(GeneratorBlock.LIT);

        if (shouldStop) {
            stopping = true;
        } else {
            stopping = false;
        }

        // ================= FADE OUT =================

        if (stopping) {
            // Starting from the full 0.75, dropping 0.05 per tick reaches the 0.01 cutoff after
            // about 15 ticks.
            f_119573_ -= 0.05f;

            if (f_119573_ <= 0.01f) {
                stopSound();
            }
            return;
        }

        // ================= FADE IN / MAINTAIN =================

        if (f_119573_ < MAX_VOLUME) {
            // Rises by 0.03 per tick up to the cap; starting from 0.45 it takes 10 ticks to get
            // back to 0.75.
            f_119573_ = Math.min(MAX_VOLUME, f_119573_ + 0.03f);
        }
    }

    // ================= STOP SAFE =================

    private void stopSound() {
        // Calls setSoundPlaying(false) on the block entity before m_119609_ whenever the instance
        // ends; if no GeneratorBlockEntity is at the position, only m_119609_ runs.
        if (level != null && pos != null) {
            if (level.m_7702_(pos) instanceof GeneratorBlockEntity generator) {
                generator.setSoundPlaying(false);
            }
        }
        m_119609_();
    }
}
