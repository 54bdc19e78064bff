/*
 * Holds the client's view of a single quick-time event in static fields shared by every caller.
 * start fills in the action id, translation key, input type and progress, setProgress updates
 * progress, and stop resets everything to defaults. Progress is always kept between 0 and 1 by
 * clamp. A short press feedback counter is set by triggerPressFeedback and counted down by one on
 * each clientTick call.
 */
package com.talnetro.sacore.client.qte;

import com.talnetro.sacore.qte.SAQteInputType;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public final class SAQteClientState {
    private static boolean active;
    @Nullable
    private static ResourceLocation actionId;
    @Nullable
    private static String translationKey;
    /**
     * Defaults to KEY_F, and both start (on a null type) and stop fall back to KEY_F, so
     * getInputType never returns null.
     */
    private static SAQteInputType inputType = SAQteInputType.KEY_F;
    private static float progress;
    private static int shakeTicks;

    private SAQteClientState() {
    }

    public static void start(ResourceLocation id, String key, SAQteInputType type, float initialProgress) {
        active = true;
        actionId = id;
        translationKey = key;
        inputType = type == null ? SAQteInputType.KEY_F : type;
        // Out-of-range values are clamped, so 1.4 becomes 1 and -0.2 becomes 0.
        progress = clamp(initialProgress);
        shakeTicks = 0;
    }

    public static void setProgress(float value) {
        progress = clamp(value);
    }

    public static void stop() {
        active = false;
        actionId = null;
        translationKey = null;
        inputType = SAQteInputType.KEY_F;
        progress = 0f;
        shakeTicks = 0;
    }

    public static boolean isActive() {
        return active;
    }

    @Nullable
    public static ResourceLocation getActionId() {
        return actionId;
    }

    @Nullable
    public static String getTranslationKey() {
        return translationKey;
    }

    public static SAQteInputType getInputType() {
        return inputType;
    }

    public static float getProgress() {
        return progress;
    }

    public static void triggerPressFeedback() {
        // Three clientTick calls bring the counter back to zero, and a new press restarts it at 3
        // rather than adding to what is left.
        shakeTicks = 3;
    }

    public static void clientTick() {
        if (shakeTicks > 0) {
            shakeTicks--;
        }
    }

    public static void clearPressFeedback() {
        shakeTicks = 0;
    }

    public static int getShakeTicks() {
        return shakeTicks;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
