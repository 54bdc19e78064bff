/*
 * Plays a looping sound centred on one recycler block. Each call to m_7788_ re-reads the block
 * state at that position and fades the sound out once the block is no longer a lit RecyclerBlock,
 * or back in while it is. When the volume drops to the floor, or the position is gone, stopSound
 * clears the block entity's playing flag and ends the instance.
 */
package com.talnetro.sacore.system.event;

import com.talnetro.sacore.content.block.RecyclerBlock;
import com.talnetro.sacore.content.block.entity.RecyclerBlockEntity;
import com.talnetro.sacore.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class RecyclerSoundInstance extends AbstractTickableSoundInstance {

    /**
     * Starting value and fade-in ceiling for the volume field.
     */
    private static final float MAX_VOLUME = 0.4F;

    private final Level    level;
    private final BlockPos pos;
    private boolean stopping = false;

    public RecyclerSoundInstance(Level level, BlockPos pos) {
        super(ModSounds.RECYCLER_LOOP.get(), SoundSource.BLOCKS, SoundInstance.m_235150_());
        this.level  = level;
        this.pos    = pos;
        // Adding 0.5 to each integer block coordinate puts the sound source at the block's centre.
        this.f_119575_ = pos.m_123341_() + 0.5;
        this.f_119576_ = pos.m_123342_() + 0.5;
        this.f_119577_ = pos.m_123343_() + 0.5;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = MAX_VOLUME;
        this.f_119574_ = 1.0F;
        this.f_119582_ = false;
        this.f_119580_ = Attenuation.LINEAR;
    }

    /**
     * Returns early when the block entity has no level, because that level is what the instance
     * polls every tick.
     */
    public static void play(RecyclerBlockEntity be) {
        if (be.m_58904_() == null) return;
        Minecraft.m_91087_().m_91106_()
                .m_120367_(new RecyclerSoundInstance(be.m_58904_(), be.m_58899_()));
    }

    @Override
    public void m_7788_() {
        if (level == null || pos == null) { stopSound(); return; }
        if (!level.m_46749_(pos))         { stopSound(); return; }

        BlockState state = level.m_8055_(pos);
        // The checks short-circuit: LIT is read only once the block is a RecyclerBlock and
        // m_61138_ has passed for LIT.
        boolean shouldStop = !(state.m_60734_() instanceof RecyclerBlock)
                || !state.m_61138_(RecyclerBlock.LIT)
                || !state.m_61143_(RecyclerBlock.LIT);

        stopping = shouldStop;

        // Fade out when the recycler is no longer lit, otherwise fade back in
        if (stopping) {
            // Starting from 0.4, dropping 0.03 per call reaches the 0.01 floor after about 13
            // calls. Fading back in at 0.02 per call is slower.
            f_119573_ -= 0.03F;
            if (f_119573_ <= 0.01F) stopSound();
        } else if (f_119573_ < MAX_VOLUME) {
            f_119573_ += 0.02F;
        }
    }

    /**
     * Clears the recycler's flag before stopping, but only if a RecyclerBlockEntity is still at
     * the position.
     */
    private void stopSound() {
        if (level != null && pos != null) {
            if (level.m_7702_(pos) instanceof RecyclerBlockEntity recycler) {
                recycler.setSoundPlaying(false);
            }
        }
        m_119609_();
    }
}
