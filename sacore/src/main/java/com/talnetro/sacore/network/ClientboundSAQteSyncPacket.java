/*
 * A server-to-client update carrying a single float. The handler queues it for the main thread as
 * SAQteClientState.setProgress. This lets progress change without resending the fields of the
 * start packet.
 */
package com.talnetro.sacore.network;

import com.talnetro.sacore.client.qte.SAQteClientState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record ClientboundSAQteSyncPacket(float progress) {
    public static void encode(ClientboundSAQteSyncPacket pkt, FriendlyByteBuf buf) {
        // The payload is just this float, which decode reads back as the packet's only field.
        buf.writeFloat(pkt.progress());
    }

    public static ClientboundSAQteSyncPacket decode(FriendlyByteBuf buf) {
        return new ClientboundSAQteSyncPacket(buf.readFloat());
    }

    public static void handle(ClientboundSAQteSyncPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> SAQteClientState.setProgress(pkt.progress()));
        context.setPacketHandled(true);
    }
}
