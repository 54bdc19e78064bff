/*
 * A server-to-client message that starts a quick-time event on the client. It carries an action
 * id, a translation key, an input type and a starting progress value. handle queues the work for
 * the main thread and passes all four fields to SAQteClientState.start.
 */
package com.talnetro.sacore.network;

import com.talnetro.sacore.client.qte.SAQteClientState;
import com.talnetro.sacore.qte.SAQteInputType;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public record ClientboundSAQteStartPacket(ResourceLocation actionId, String translationKey, SAQteInputType inputType, float progress) {
    public static void encode(ClientboundSAQteStartPacket pkt, FriendlyByteBuf buf) {
        // decode must read the fields back in exactly this order; the enum is written by m_130068_
        // and read back against SAQteInputType.class.
        buf.m_130085_(pkt.actionId());
        buf.m_130070_(pkt.translationKey());
        buf.m_130068_(pkt.inputType());
        buf.writeFloat(pkt.progress());
    }

    public static ClientboundSAQteStartPacket decode(FriendlyByteBuf buf) {
        return new ClientboundSAQteStartPacket(
                buf.m_130281_(),
                buf.m_130277_(),
                buf.m_130066_(SAQteInputType.class),
                buf.readFloat()
        );
    }

    public static void handle(ClientboundSAQteStartPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> SAQteClientState.start(pkt.actionId(), pkt.translationKey(), pkt.inputType(), pkt.progress()));
        // Marked as handled at once, while the queued start runs later.
        context.setPacketHandled(true);
    }
}
