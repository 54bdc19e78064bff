/*
 * Carries a text component and a tick duration from the server to the client, where the handler
 * passes both to CoreHudMessageOverlay.show. encode writes the message and then the int, and
 * decode must read them in that same order. The overlay call runs inside DistExecutor for the
 * client distribution only, queued through enqueueWork.
 */
package com.talnetro.sacore.system.network;

import com.talnetro.sacore.client.hud.CoreHudMessageOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class ClientboundCoreHudMessagePacket {
    private final Component message;
    private final int durationTicks;

    public ClientboundCoreHudMessagePacket(Component message, int durationTicks) {
        // A null message is replaced at construction, so encode never writes null.
        this.message = message == null ? Component.m_237119_() : message;
        this.durationTicks = durationTicks;
    }

    public static void encode(ClientboundCoreHudMessagePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130083_(packet.message);
        buffer.m_130130_(packet.durationTicks);
    }

    public static ClientboundCoreHudMessagePacket decode(FriendlyByteBuf buffer) {
        return new ClientboundCoreHudMessagePacket(buffer.m_130238_(), buffer.m_130242_());
    }

    public static void handle(ClientboundCoreHudMessagePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                CoreHudMessageOverlay.show(packet.message, packet.durationTicks)));
        // The packet is marked handled immediately; the queued work runs later.
        context.setPacketHandled(true);
    }
}
