/*
 * Creates the mod's single network channel and registers each packet type on it with a sequential
 * id and a fixed direction. Registration order defines the wire ids, so both sides must run
 * register with the same packet list in the same order. The helpers wrap sending: HUD messages go
 * only to server-side players, other packets go to one player or to the server.
 */
package com.talnetro.sacore.system.network;

import com.talnetro.sacore.network.ClientboundSAQteStartPacket;
import com.talnetro.sacore.network.ClientboundSAQteStopPacket;
import com.talnetro.sacore.network.ClientboundSAQteSyncPacket;
import com.talnetro.sacore.network.ServerboundSAQtePressPacket;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class SACoreNetwork {
    private static final String PROTOCOL_VERSION = "5";

    /**
     * Both acceptance predicates compare against the same version string, so a peer reporting any
     * other version string is refused on this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("sa_core", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private SACoreNetwork() {
    }

    public static void register() {
        // Ids run from 0 in call order: toggle 0, manual study 1, HUD message 2, QTE start 3, sync
        // 4, stop 5, press 6; inserting a packet in the middle shifts every later id.
        int id = 0;

        CHANNEL.registerMessage(
                id++,
                ServerboundGeneratorTogglePacket.class,
                ServerboundGeneratorTogglePacket::encode,
                ServerboundGeneratorTogglePacket::decode,
                ServerboundGeneratorTogglePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        CHANNEL.registerMessage(
                id++,
                ServerboundGeneratorManualStudyPacket.class,
                ServerboundGeneratorManualStudyPacket::encode,
                ServerboundGeneratorManualStudyPacket::decode,
                ServerboundGeneratorManualStudyPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        CHANNEL.registerMessage(
                id++,
                ClientboundCoreHudMessagePacket.class,
                ClientboundCoreHudMessagePacket::encode,
                ClientboundCoreHudMessagePacket::decode,
                ClientboundCoreHudMessagePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        // The QTE packets share this one channel, after the packets above.
        CHANNEL.registerMessage(
                id++,
                ClientboundSAQteStartPacket.class,
                ClientboundSAQteStartPacket::encode,
                ClientboundSAQteStartPacket::decode,
                ClientboundSAQteStartPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        CHANNEL.registerMessage(
                id++,
                ClientboundSAQteSyncPacket.class,
                ClientboundSAQteSyncPacket::encode,
                ClientboundSAQteSyncPacket::decode,
                ClientboundSAQteSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        CHANNEL.registerMessage(
                id++,
                ClientboundSAQteStopPacket.class,
                ClientboundSAQteStopPacket::encode,
                ClientboundSAQteStopPacket::decode,
                ClientboundSAQteStopPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        CHANNEL.registerMessage(
                id++,
                ServerboundSAQtePressPacket.class,
                ServerboundSAQtePressPacket::encode,
                ServerboundSAQtePressPacket::decode,
                ServerboundSAQtePressPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
    }

    public static void sendHudMessage(Player player, Component message) {
        // Uses a fixed duration of 30 ticks.
        sendHudMessage(player, message, 30);
    }

    public static void sendHudMessage(Player player, Component message, int durationTicks) {
        // Any player that is not a ServerPlayer, such as a client-side instance, is silently
        // ignored, so this is a no-op when called on the client.
        if (player instanceof ServerPlayer serverPlayer) {
            sendToPlayer(serverPlayer, new ClientboundCoreHudMessagePacket(message, durationTicks));
        }
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
        // Targets only that one player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }
}
