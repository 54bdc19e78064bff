/*
 * A server-to-client signal with no payload that ends the client's quick-time event. Nothing is
 * written to or read from the buffer, and the handler queues SAQteClientState.stop.
 */
package com.talnetro.sacore.network;

import com.talnetro.sacore.client.qte.SAQteClientState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record ClientboundSAQteStopPacket() {
    public static void encode(ClientboundSAQteStopPacket pkt, FriendlyByteBuf buf) {
    }

    public static ClientboundSAQteStopPacket decode(FriendlyByteBuf buf) {
        return new ClientboundSAQteStopPacket();
    }

    public static void handle(ClientboundSAQteStopPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The method reference is queued, so stop runs on the game thread and not on the network
        // thread.
        context.enqueueWork(SAQteClientState::stop);
        context.setPacketHandled(true);
    }
}
