/*
 * Tracks one running quick-time event for one player: a changing progress value plus settings
 * copied from an SAQteAction when it starts. The constructor clamps the tuning values, tickDecay
 * and press move progress down and up within 0 to maxProgress, and SAQteManager reads isComplete
 * and progressPercent to decide when to finish and what to sync. canContinue and onPress still go
 * through the wrapped action, so its callbacks are used live.
 */
package com.talnetro.sacore.qte;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public final class SAQteInstance {
    private final SAQteAction action;

    private final ResourceLocation id;
    private final String translationKey;
    private final BlockPos targetPos;
    private final SAQteInputType inputType;

    private int progress;
    private final int maxProgress;
    private final int decayPerTick;
    private final int gainPerPress;

    @Nullable
    private final RegistryObject<SoundEvent> pressSound;
    @Nullable
    private final RegistryObject<SoundEvent> successSound;

    private final float pressVolume;
    private final float pressPitch;
    private final float pressPitchRandom;

    private final float successVolume;
    private final float successPitch;
    private final float successPitchRandom;

    /**
     * Clamps copied values: progress and the per-tick and per-press amounts to at least 0, and
     * maxProgress to at least 1 so progressPercent never divides by zero; initialProgress is not
     * capped at maxProgress.
     */
    public SAQteInstance(SAQteAction action) {
        this.action = action;

        this.id = action.id();
        this.translationKey = action.translationKey();
        this.targetPos = action.targetPos().m_7949_();
        this.inputType = action.inputType();

        this.progress = Math.max(0, action.initialProgress());
        this.maxProgress = Math.max(1, action.maxProgress());
        this.decayPerTick = Math.max(0, action.decayPerTick());
        this.gainPerPress = Math.max(0, action.gainPerPress());

        this.pressSound = action.pressSound();
        this.successSound = action.successSound();

        this.pressVolume = action.pressVolume();
        this.pressPitch = action.pressPitch();
        this.pressPitchRandom = action.pressPitchRandom();

        this.successVolume = action.successVolume();
        this.successPitch = action.successPitch();
        this.successPitchRandom = action.successPitchRandom();
    }

    public ResourceLocation id() {
        return id;
    }

    public String translationKey() {
        return translationKey;
    }

    public BlockPos targetPos() {
        return targetPos;
    }

    public SAQteInputType inputType() {
        return inputType;
    }

    public int progress() {
        return progress;
    }

    /**
     * Example: progress 30 of 120 gives 0.25; the outer clamp keeps the result within 0 to 1.
     */
    public float progressPercent() {
        return Math.max(0.0F, Math.min(1.0F, (float) progress / (float) maxProgress));
    }

    /**
     * Example with decay 1: 5 becomes 4, and 0 stays 0.
     */
    public void tickDecay() {
        this.progress = Math.max(0, progress - decayPerTick);
    }

    /**
     * Example with gain 12 and max 100: 96 becomes 100, not 108, so isComplete turns true.
     */
    public void press() {
        this.progress = Math.min(maxProgress, progress + gainPerPress);
    }

    public boolean isComplete() {
        return progress >= maxProgress;
    }

    /**
     * Delegates to the action on each call, so the predicate is evaluated fresh against the
     * player's current state.
     */
    public boolean canContinue(ServerPlayer player) {
        return action.canContinue(player);
    }

    public void onPress(ServerPlayer player) {
        action.onPress(player);
    }

    @Nullable
    public RegistryObject<SoundEvent> pressSound() {
        return pressSound;
    }

    @Nullable
    public RegistryObject<SoundEvent> successSound() {
        return successSound;
    }

    public float pressVolume() {
        return pressVolume;
    }

    public float pressPitch() {
        return pressPitch;
    }

    public float pressPitchRandom() {
        return pressPitchRandom;
    }

    public float successVolume() {
        return successVolume;
    }

    public float successPitch() {
        return successPitch;
    }

    public float successPitchRandom() {
        return successPitchRandom;
    }
}
