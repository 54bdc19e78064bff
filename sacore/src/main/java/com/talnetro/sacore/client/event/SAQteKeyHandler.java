/*
 * Runs the client side of the F-key quick-time event once per client tick, after advancing
 * SAQteClientState. It clears everything when either client reference it checks is null or the
 * player check succeeds. While an event with KEY_F input is active, it sends one
 * ServerboundSAQtePressPacket per new press. Meanwhile the vanilla binding saved in
 * previousSwapOffhandKey is rebound away and its queued clicks drained. The binding is put back
 * when the event ends, the input type changes or the player logs out. Static fields carry the edge
 * flag and the saved binding between ticks.
 */
package com.talnetro.sacore.client.event;

import com.mojang.blaze3d.platform.InputConstants;
import com.talnetro.sacore.client.qte.SAQteClientState;
import com.talnetro.sacore.system.network.SACoreNetwork;
import com.talnetro.sacore.network.ServerboundSAQtePressPacket;
import com.talnetro.sacore.qte.SAQteInputType;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "sa_core", value = Dist.CLIENT)
public final class SAQteKeyHandler {

    /**
     * Key state from the previous tick; it is reset to false whenever no F-key event is active, so
     * a key already held when an event starts counts as a press on the first active tick.
     */
    private static boolean wasQteKeyDown = false;

    /**
     * Binding saved before the first rebind; meaningful only while swapOffhandTemporarilyDisabled
     * is true.
     */
    private static InputConstants.Key previousSwapOffhandKey = null;
    private static boolean swapOffhandTemporarilyDisabled = false;

    /**
     * Defaults to F and is registered through ModBus on the mod event bus, apart from the game-bus
     * tick handlers.
     */
    public static final KeyMapping QTE_KEY = new KeyMapping(
            "key.sa_core.qte",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F,
            "key.categories.sa_core"
    );

    private SAQteKeyHandler() {
    }

    @Mod.EventBusSubscriber(modid = "sa_core", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBus {

        private ModBus() {
        }

        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(QTE_KEY);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the state advances once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // The state ticks before any early return, so it advances even when there is no player.
        SAQteClientState.clientTick();

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            clearClientQte();
            return;
        }

        if (minecraft.f_91074_.m_21224_() || minecraft.f_91074_.m_213877_()) {
            clearClientQte();
            return;
        }

        if (!SAQteClientState.isActive()) {
            wasQteKeyDown = false;

            SAQteClientState.clearPressFeedback();
            restoreVanillaSwapOffhand();

            return;
        }

        if (SAQteClientState.getInputType() != SAQteInputType.KEY_F) {
            wasQteKeyDown = false;
            restoreVanillaSwapOffhand();
            return;
        }

        // Called on every active tick; the saved key is captured only on the first call.
        disableVanillaSwapOffhandWhileQteActive();

        boolean isDown = QTE_KEY.m_90857_();

        // Only a change from up to down sends a packet; holding F sends nothing more.
        if (isDown && !wasQteKeyDown) {
            SAQteClientState.triggerPressFeedback();

            SACoreNetwork.sendToServer(new ServerboundSAQtePressPacket());

            clearVanillaSwapClicks();
        }

        wasQteKeyDown = isDown;
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        clearClientQte();
    }

    private static void clearClientQte() {
        wasQteKeyDown = false;

        SAQteClientState.stop();
        restoreVanillaSwapOffhand();
    }

    private static void disableVanillaSwapOffhandWhileQteActive() {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91066_ == null) {
            return;
        }

        // The flag guards the save: without it the second tick would store the replacement key,
        // and restore could never bring back the player's binding.
        if (!swapOffhandTemporarilyDisabled) {
            previousSwapOffhandKey = minecraft.f_91066_.f_92093_.getKey();
            swapOffhandTemporarilyDisabled = true;
        }

        minecraft.f_91066_.f_92093_.m_90848_(InputConstants.f_84822_);
        KeyMapping.m_90854_();
        clearVanillaSwapClicks();
    }

    private static void restoreVanillaSwapOffhand() {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91066_ == null) {
            return;
        }

        if (!swapOffhandTemporarilyDisabled) {
            return;
        }

        // A null saved key leaves the binding as it is but still resets both fields.
        if (previousSwapOffhandKey != null) {
            minecraft.f_91066_.f_92093_.m_90848_(previousSwapOffhandKey);
        }

        KeyMapping.m_90854_();

        previousSwapOffhandKey = null;
        swapOffhandTemporarilyDisabled = false;

        clearVanillaSwapClicks();
    }

    private static void clearVanillaSwapClicks() {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91066_ == null) {
            return;
        }

        minecraft.f_91066_.f_92093_.m_7249_(false);

        while (minecraft.f_91066_.f_92093_.m_90859_()) {
            // Очищаем очередь кликов, чтобы F во время QTE не меняла предметы в руках.
        }
    }
}
