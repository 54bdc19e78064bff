/*
 * Runs quick-time events on the server: start stores an SAQteInstance per player and tells the
 * client, each end-of-tick player event decays progress and syncs it, and each handlePress adds
 * progress until the event completes. Completion removes the instance, plays the success sound,
 * runs the handler registered for the action id, and sends a stop packet. Both maps are static and
 * shared by every caller, keyed by player UUID and by action id.
 */
package com.talnetro.sacore.qte;

import com.talnetro.sacore.network.ClientboundSAQteStartPacket;
import com.talnetro.sacore.network.ClientboundSAQteStopPacket;
import com.talnetro.sacore.network.ClientboundSAQteSyncPacket;
import com.talnetro.sacore.system.network.SACoreNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "sa_core")
public final class SAQteManager {
    /**
     * At most one active QTE per player; a second start replaces the first without sending a stop
     * packet for it.
     */
    private static final Map<UUID, SAQteInstance> ACTIVE_QTES = new HashMap<>();
    /**
     * Registering the same action id twice keeps only the later handler.
     */
    private static final Map<ResourceLocation, SAQteCompleteHandler> HANDLERS = new HashMap<>();

    private SAQteManager() {
    }

    public static void registerHandler(ResourceLocation actionId, SAQteCompleteHandler handler) {
        HANDLERS.put(actionId, handler);
    }

    public static void start(ServerPlayer player, SAQteAction action) {
        SAQteInstance instance = new SAQteInstance(action);
        ACTIVE_QTES.put(player.m_20148_(), instance);

        SACoreNetwork.sendToPlayer(player, new ClientboundSAQteStartPacket(
                instance.id(),
                instance.translationKey(),
                instance.inputType(),
                instance.progressPercent()
        ));
    }

    public static void stop(ServerPlayer player) {
        SAQteInstance removed = ACTIVE_QTES.remove(player.m_20148_());

        if (removed != null) {
            SACoreNetwork.sendToPlayer(player, new ClientboundSAQteStopPacket());
        }
    }

    public static boolean hasActiveQte(ServerPlayer player) {
        return ACTIVE_QTES.containsKey(player.m_20148_());
    }

    /**
     * Order matters: the continue check runs first, so a press after the condition fails only
     * stops; the callback and gain come next, and completion is tested after the gain, so the
     * completing press sends no sync, only the stop packet from finish.
     */
    public static void handlePress(ServerPlayer player) {
        SAQteInstance instance = ACTIVE_QTES.get(player.m_20148_());

        if (instance == null) {
            return;
        }

        if (!instance.canContinue(player)) {
            stop(player);
            return;
        }

        instance.onPress(player);
        instance.press();
        playSound(player, instance, true);

        if (instance.isComplete()) {
            finish(player, instance);
            return;
        }

        SACoreNetwork.sendToPlayer(player, new ClientboundSAQteSyncPacket(
                instance.progressPercent()
        ));
    }

    /**
     * The instance is removed before the handler runs, so hasActiveQte returns false inside the
     * handler.
     */
    private static void finish(ServerPlayer player, SAQteInstance instance) {
        ACTIVE_QTES.remove(player.m_20148_());

        playSound(player, instance, false);

        SAQteCompleteHandler handler = HANDLERS.get(instance.id());

        if (handler != null) {
            handler.onComplete(player, instance.id(), instance.targetPos());
        }

        SACoreNetwork.sendToPlayer(player, new ClientboundSAQteStopPacket());
    }

    private static void playSound(ServerPlayer player, SAQteInstance instance, boolean press) {
        RegistryObject<SoundEvent> sound = press
                ? instance.pressSound()
                : instance.successSound();

        if (sound == null) {
            return;
        }

        float volume = press
                ? instance.pressVolume()
                : instance.successVolume();

        float basePitch = press
                ? instance.pressPitch()
                : instance.successPitch();

        float randomPitch = press
                ? instance.pressPitchRandom()
                : instance.successPitchRandom();

        // Example: base 1.0, pitchRandom 0.2 and a random factor of 0.5 give pitch 1.1.
        float pitch = basePitch + ((player.m_9236_().f_46441_.m_188501_()) * randomPitch);

        // Press sounds play at the player's position, success sounds at the target block.
        player.m_9236_().m_5594_(
                null,
                press ? player.m_20183_() : instance.targetPos(),
                sound.get(),
                SoundSource.BLOCKS,
                volume,
                pitch
        );
    }

    /**
     * Handles only the END phase for a ServerPlayer with an active QTE; it decays progress once
     * and sends a sync packet each tick until the QTE stops.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (event.player.m_9236_().f_46443_) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        SAQteInstance instance = ACTIVE_QTES.get(player.m_20148_());

        if (instance == null) {
            return;
        }

        // Either of these player checks ends the QTE through stop, which also sends the stop
        // packet.
        if (player.m_21224_() || player.m_213877_()) {
            stop(player);
            return;
        }

        if (!instance.canContinue(player)) {
            stop(player);
            return;
        }

        instance.tickDecay();

        SACoreNetwork.sendToPlayer(player, new ClientboundSAQteSyncPacket(
                instance.progressPercent()
        ));
    }

    /**
     * Removes the entry without sending a stop packet, so a logged-out player does not keep a
     * stale QTE.
     */
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        ACTIVE_QTES.remove(event.getEntity().m_20148_());
    }
}
