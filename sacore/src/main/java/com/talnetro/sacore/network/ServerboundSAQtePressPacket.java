/*
 * Sends an empty packet from client to server. Decoding it makes a fresh instance. Handling queues
 * SAQteManager.handlePress for the sending player on the server's main thread.
 */
package com.talnetro.sacore.network;

import com.talnetro.sacore.qte.SAQteManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * One press of the active QTE by the sender. Carries no data.
 */
public record ServerboundSAQtePressPacket() {
    /**
     * Writes nothing, and decode reads nothing, so the two stay in step.
     */
    public static void encode(ServerboundSAQtePressPacket pkt, FriendlyByteBuf buf) {
    }

    public static ServerboundSAQtePressPacket decode(FriendlyByteBuf buf) {
        return new ServerboundSAQtePressPacket();
    }

    public static void handle(ServerboundSAQtePressPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The queued work runs on the main thread, not on the network thread that received the
        // packet.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Without a sender there is no player to press for, so nothing happens.
            if (player != null) {
                SAQteManager.handlePress(player);
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
