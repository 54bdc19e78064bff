/*
 * Describes one quick-time event as a fixed set of settings in final fields: identity, target
 * block, input type, progress tuning, optional press and success sounds, and two callbacks.
 * Instances are made only through the nested Builder, which starts from defaults and lets callers
 * override groups of settings before build copies them in. SAQteManager.start wraps an action in
 * an SAQteInstance, which holds the changing progress while the action itself stays unchanged.
 * Both callbacks receive the action, so one lambda can read that action's own settings.
 */
package com.talnetro.sacore.qte;

import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public final class SAQteAction {
    private final ResourceLocation id;
    private final String translationKey;
    private final BlockPos targetPos;
    private final SAQteInputType inputType;

    /**
     * Raw tuning values, stored without checks; SAQteInstance clamps them when it copies them, so
     * a negative decayPerTick, for example, acts as 0.
     */
    private final int initialProgress;
    private final int maxProgress;
    private final int decayPerTick;
    private final int gainPerPress;

    /**
     * Either sound may be null, and SAQteManager.playSound then plays nothing for that event.
     */
    @Nullable
    private final RegistryObject<SoundEvent> pressSound;
    @Nullable
    private final RegistryObject<SoundEvent> successSound;

    /**
     * The played pitch is pitch plus a random factor times pitchRandom, so a pitchRandom of 0
     * gives the same pitch on every play.
     */
    private final float pressVolume;
    private final float pressPitch;
    private final float pressPitchRandom;

    private final float successVolume;
    private final float successPitch;
    private final float successPitchRandom;

    /**
     * Tested by SAQteManager before every press and on every player tick; a false result stops the
     * QTE.
     */
    private final BiPredicate<ServerPlayer, SAQteAction> canContinue;
    /**
     * Called by SAQteManager on each accepted press, before progress is added and before the press
     * sound plays.
     */
    private final BiConsumer<ServerPlayer, SAQteAction> onPress;

    private SAQteAction(Builder builder) {
        this.id = builder.id;
        this.translationKey = builder.translationKey;
        // The builder's targetPos must be non-null, since a method is called on it here when build
        // runs.
        this.targetPos = builder.targetPos.m_7949_();
        this.inputType = builder.inputType;

        this.initialProgress = builder.initialProgress;
        this.maxProgress = builder.maxProgress;
        this.decayPerTick = builder.decayPerTick;
        this.gainPerPress = builder.gainPerPress;

        this.pressSound = builder.pressSound;
        this.successSound = builder.successSound;

        this.pressVolume = builder.pressVolume;
        this.pressPitch = builder.pressPitch;
        this.pressPitchRandom = builder.pressPitchRandom;

        this.successVolume = builder.successVolume;
        this.successPitch = builder.successPitch;
        this.successPitchRandom = builder.successPitchRandom;

        this.canContinue = builder.canContinue;
        this.onPress = builder.onPress;
    }

    public static Builder builder(ResourceLocation id, String translationKey, BlockPos targetPos) {
        return new Builder(id, translationKey, targetPos);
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

    public int initialProgress() {
        return initialProgress;
    }

    public int maxProgress() {
        return maxProgress;
    }

    public int decayPerTick() {
        return decayPerTick;
    }

    public int gainPerPress() {
        return gainPerPress;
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

    /**
     * Passes this as the second argument so the predicate can read the action's own settings.
     */
    public boolean canContinue(ServerPlayer player) {
        return canContinue.test(player, this);
    }

    public void onPress(ServerPlayer player) {
        onPress.accept(player, this);
    }

    /**
     * Only id, translationKey and targetPos are required; every other setting starts at the
     * defaults below and can be changed in any order before build.
     */
    public static final class Builder {
        private final ResourceLocation id;
        private final String translationKey;
        private final BlockPos targetPos;

        private SAQteInputType inputType = SAQteInputType.KEY_F;

        private int initialProgress = 0;
        private int maxProgress = 100;
        private int decayPerTick = 1;
        /**
         * With these defaults and no decay, 8 presses reach 96 and the 9th reaches 108, capped to
         * 100, which completes; a decay of 1 per tick takes back progress between presses.
         */
        private int gainPerPress = 12;

        @Nullable
        private RegistryObject<SoundEvent> pressSound;
        @Nullable
        private RegistryObject<SoundEvent> successSound;

        private float pressVolume = 0.35F;
        private float pressPitch = 1.0F;
        private float pressPitchRandom = 0.0F;

        private float successVolume = 0.75F;
        private float successPitch = 1.0F;
        private float successPitchRandom = 0.0F;

        /**
         * Default callbacks always let the QTE continue and do nothing on press.
         */
        private BiPredicate<ServerPlayer, SAQteAction> canContinue = (player, action) -> true;
        private BiConsumer<ServerPlayer, SAQteAction> onPress = (player, action) -> {
        };

        private Builder(ResourceLocation id, String translationKey, BlockPos targetPos) {
            this.id = id;
            this.translationKey = translationKey;
            this.targetPos = targetPos;
        }

        public Builder inputType(SAQteInputType inputType) {
            // Null falls back to KEY_F, so inputType is never null.
            this.inputType = inputType == null ? SAQteInputType.KEY_F : inputType;
            return this;
        }

        /**
         * No checks are made here; out-of-range values are clamped only later, in SAQteInstance.
         */
        public Builder difficulty(int initialProgress, int maxProgress, int decayPerTick, int gainPerPress) {
            this.initialProgress = initialProgress;
            this.maxProgress = maxProgress;
            this.decayPerTick = decayPerTick;
            this.gainPerPress = gainPerPress;
            return this;
        }

        /**
         * Volume and pitch are overwritten even when sound is null, in which case no press sound
         * plays.
         */
        public Builder pressSound(RegistryObject<SoundEvent> sound, float volume, float pitch, float pitchRandom) {
            this.pressSound = sound;
            this.pressVolume = volume;
            this.pressPitch = pitch;
            this.pressPitchRandom = pitchRandom;
            return this;
        }

        /**
         * Same rules as pressSound, for the sound SAQteManager plays at the target block when the
         * QTE completes.
         */
        public Builder successSound(RegistryObject<SoundEvent> sound, float volume, float pitch, float pitchRandom) {
            this.successSound = sound;
            this.successVolume = volume;
            this.successPitch = pitch;
            this.successPitchRandom = pitchRandom;
            return this;
        }

        public Builder canContinue(BiPredicate<ServerPlayer, SAQteAction> canContinue) {
            // Null restores the always-true default, keeping the predicate non-null for
            // canContinue.
            this.canContinue = canContinue == null ? (player, action) -> true : canContinue;
            return this;
        }

        public Builder onPress(BiConsumer<ServerPlayer, SAQteAction> onPress) {
            // Null restores the no-op default, keeping the consumer non-null for onPress.
            this.onPress = onPress == null ? (player, action) -> {
            } : onPress;
            return this;
        }

        /**
         * The constructor copies each field, so later changes to this builder do not affect
         * actions already built.
         */
        public SAQteAction build() {
            return new SAQteAction(this);
        }
    }
}
