/*
 * Plays a looping sound on the client for a lit gasoline generator and fades it by how close the
 * local player is. play queues an instance only when the player is within range. Each tick,
 * m_7788_ rereads the block state at pos and either eases f_119573_ toward getTargetVolume or,
 * once stopping is set, lowers it. stopSound clears the block entity's sound flag and then ends
 * the instance.
 */
package com.talnetro.sacore.event;

import com.talnetro.sacore.block.custom.GasolineGeneratorBlock;
import com.talnetro.sacore.block.entity.GasolineGeneratorBlockEntity;
import com.talnetro.sacore.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GasolineGeneratorSoundInstance extends AbstractTickableSoundInstance {
    private static final float MAX_VOLUME    = 0.7F;
    /**
     * Both range checks compare squared distances, so 14 becomes 196, and a player exactly 14
     * blocks away counts as out of range.
     */
    private static final double MAX_DISTANCE = 14.0;

    private final Level level;
    private final BlockPos pos;
    /**
     * Once this is set it is never cleared, so a fade that has begun runs to the end even if the
     * block is lit again.
     */
    private boolean stopping = false;

    public GasolineGeneratorSoundInstance(Level level, BlockPos pos) {
        super(ModSounds.GAS_GENERATOR_LOOP.get(),
                SoundSource.BLOCKS,
                SoundInstance.m_235150_());
        this.level = level;
        this.pos   = pos;

        // Adding 0.5 centres the source in the block, so a block at x = 3 gives 3.5.
        this.f_119575_ = pos.m_123341_() + 0.5;
        this.f_119576_ = pos.m_123342_() + 0.5;
        this.f_119577_ = pos.m_123343_() + 0.5;

        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119574_ = 1.0F;
        this.f_119582_ = false;
        this.f_119580_ = SoundInstance.Attenuation.LINEAR;

        // The start value is the full 0.7 when the player is inside 14 blocks, and the 0.02 floor
        // otherwise.
        this.f_119573_ = Math.max(0.02F, getTargetVolume());
    }

    /**
     * Returns false without queuing when the block entity has no level or the local player is
     * absent or out of range, so the caller can tell whether a sound started.
     */
    public static boolean play(GasolineGeneratorBlockEntity be) {
        if (be.m_58904_() == null) return false;
        if (!isPlayerCloseEnough(be.m_58899_())) return false;
        Minecraft.m_91087_().m_91106_()
                .m_120367_(new GasolineGeneratorSoundInstance(
                        be.m_58904_(), be.m_58899_()));
        return true;
    }

    @Override
    public void m_7788_() {
        // A missing level or position, or m_46749_ reporting false for pos, ends the sound in this
        // same tick with no fade.
        if (level == null || pos == null || !level.m_46749_(pos)) { stopSound(); return; }

        BlockState state = level.m_8055_(pos);
        boolean shouldStop =
                !(state.m_60734_() instanceof GasolineGeneratorBlock)
                        || !state.m_61138_(GasolineGeneratorBlock.LIT)
                        || !state.m_61143_(GasolineGeneratorBlock.LIT);

        // The fade starts if the block at pos has been replaced, its state has no LIT, or LIT is
        // false.
        if (shouldStop) stopping = true;

        if (!stopping) {
            float targetVolume = getTargetVolume();
            // getTargetVolume only returns 0 or 0.7, so this threshold fires exactly when the
            // player leaves range or is absent. Otherwise f_119573_ closes a quarter of the gap
            // each tick: 0.02 becomes 0.19, then 0.3175.
            if (targetVolume <= 0.002F) stopping = true;
            else                         f_119573_ += (targetVolume - f_119573_) * 0.25F;
        }

        if (stopping) {
            // Lowering by 0.03 per tick takes a start of 0.7 down to the 0.01 cut-off in about 23
            // ticks.
            f_119573_ -= 0.03F;
            if (f_119573_ <= 0.01F) stopSound();
        }
    }

    private float getTargetVolume() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return 0.0F;
        double distSq = player.m_20275_(f_119575_, f_119576_, f_119577_);
        double maxSq  = MAX_DISTANCE * MAX_DISTANCE;
        if (distSq >= maxSq) return 0.0F;
        return MAX_VOLUME;
    }

    private static boolean isPlayerCloseEnough(BlockPos pos) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return false;
        return player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) < MAX_DISTANCE * MAX_DISTANCE;
    }

    /**
     * The playing flag is cleared only when the block entity at pos is still a
     * GasolineGeneratorBlockEntity; m_119609_ runs in every case.
     */
    private void stopSound() {
        if (level != null && pos != null) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof GasolineGeneratorBlockEntity generator) {
                generator.setSoundPlaying(false);
            }
        }
        m_119609_();
    }
}
