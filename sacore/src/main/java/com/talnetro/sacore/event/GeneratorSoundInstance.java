/*
 * Plays a looping sound on the client for a lit generator block, with no check of player distance.
 * play queues an instance at the block entity's position. Each tick, m_7788_ rereads the block
 * state at pos and lowers f_119573_ by 0.05 or raises it by 0.03 toward 0.75. stopSound clears the
 * block entity's sound flag and ends the instance once the value falls to 0.01 or the position is
 * lost.
 */
package com.talnetro.sacore.event;

import com.talnetro.sacore.block.custom.GeneratorBlock;
import com.talnetro.sacore.block.entity.GeneratorBlockEntity;
import com.talnetro.sacore.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GeneratorSoundInstance extends AbstractTickableSoundInstance {
    private static final float MAX_VOLUME = 0.75F;

    private final Level level;
    private final BlockPos pos;
    private boolean stopping = false;

    public GeneratorSoundInstance(Level level, BlockPos pos) {
        super(ModSounds.GENERATOR_LOOP.get(),
                SoundSource.BLOCKS,
                SoundInstance.m_235150_());
        this.level = level;
        this.pos   = pos;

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

    public static void play(GeneratorBlockEntity be) {
        // With no level, nothing is queued; unlike the gasoline variant, this does not check how
        // far away the player is.
        if (be.m_58904_() == null)
            return;
        Minecraft.m_91087_().m_91106_()
                .m_120367_(new GeneratorSoundInstance(
                        be.m_58904_(), be.m_58899_()));
    }

    @Override
    public void m_7788_() {
        // A missing level or position, or m_46749_ reporting false for pos, ends the sound at once
        // without a fade.
        if (level == null || pos == null) { stopSound(); return; }
        if (!level.m_46749_(pos)) { stopSound(); return; }

        BlockState state = level.m_8055_(pos);
        boolean shouldStop =
                !(state.m_60734_() instanceof GeneratorBlock)
                        || !state.m_61138_(GeneratorBlock.LIT)
                        || !state.m_61143_(GeneratorBlock.LIT);

        // stopping is recomputed on every tick, so relighting the block mid-fade turns the fade
        // back into a rise from the current value.
        if (shouldStop) stopping = true;
        else stopping = false;

        if (stopping) {
            // Lowering by 0.05 per tick takes the starting 0.75 down to the 0.01 cut-off in about
            // 15 ticks.
            f_119573_ -= 0.05F;
            if (f_119573_ <= 0.01F) stopSound();
        } else {
            if (f_119573_ < MAX_VOLUME) {
                // Math.min caps the rise, so 0.74 becomes 0.75 rather than 0.77.
                f_119573_ = Math.min(MAX_VOLUME, f_119573_ + 0.03F);
            }
        }
    }

    /**
     * The flag is cleared only if the block entity at pos is still a GeneratorBlockEntity; the
     * instance ends either way.
     */
    private void stopSound() {
        if (level != null && pos != null) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof GeneratorBlockEntity generator)
                generator.setSoundPlaying(false);
        }
        m_119609_();
    }
}
