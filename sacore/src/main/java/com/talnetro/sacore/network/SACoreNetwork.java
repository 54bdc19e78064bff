/*
 * Send helpers for the mod's quick-time and generator packets. CHANNEL is the channel of the other
 * SACoreNetwork class, and register lists five message types with sequential ids and fixed
 * directions. The two send methods wrap that channel: one targets a single server player, the
 * other sends to the server.
 */
package com.talnetro.sacore.network;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class SACoreNetwork {
    /**
     * The mod has one channel, system.network.SACoreNetwork's, which registers these packets; this
     * class creates none and sends through that one. register() is not called.
     */
    public static final SimpleChannel CHANNEL = com.talnetro.sacore.system.network.SACoreNetwork.CHANNEL;

    /**
     * Holds only static members and cannot be instantiated.
     */
    private SACoreNetwork() {}

    public static void register() {
        // Ids run from 0 to 4 in this order. A message is identified by its id, so both sides need
        // the same classes in the same order.
        int id = 0;
        CHANNEL.registerMessage(id++, ClientboundSAQteStartPacket.class, ClientboundSAQteStartPacket::encode, ClientboundSAQteStartPacket::decode, ClientboundSAQteStartPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ClientboundSAQteSyncPacket.class, ClientboundSAQteSyncPacket::encode, ClientboundSAQteSyncPacket::decode, ClientboundSAQteSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ClientboundSAQteStopPacket.class, ClientboundSAQteStopPacket::encode, ClientboundSAQteStopPacket::decode, ClientboundSAQteStopPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ServerboundSAQtePressPacket.class, ServerboundSAQtePressPacket::encode, ServerboundSAQtePressPacket::decode, ServerboundSAQtePressPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, ServerboundGeneratorTogglePacket.class, ServerboundGeneratorTogglePacket::encode, ServerboundGeneratorTogglePacket::decode, ServerboundGeneratorTogglePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
        // The supplier names the one target, so only that player's connection receives the packet.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToServer(Object packet) {
        // Only the two types registered with PLAY_TO_SERVER are meant to go this way.
        CHANNEL.sendToServer(packet);
    }
}
