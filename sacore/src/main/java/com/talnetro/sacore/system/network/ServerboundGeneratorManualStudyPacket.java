/*
 * Carries one section number from client to server. encode and decode must write and read the same
 * single value in the same order. handle passes it, with the sending player, to
 * GeneratorManualItem.completeStudySection.
 */
package com.talnetro.sacore.system.network;

import com.talnetro.sacore.content.item.custom.GeneratorManualItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client report that the sender solved one study section of the generator manual.
 */
public class ServerboundGeneratorManualStudyPacket {
    private final int section;

    public ServerboundGeneratorManualStudyPacket(int section) {
        this.section = section;
    }

    public static void encode(ServerboundGeneratorManualStudyPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.section);
    }

    public static ServerboundGeneratorManualStudyPacket decode(FriendlyByteBuf buffer) {
        return new ServerboundGeneratorManualStudyPacket(buffer.m_130242_());
    }

    public static void handle(ServerboundGeneratorManualStudyPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork defers the call to the server's main thread, so the player's state is not
        // touched from the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                GeneratorManualItem.completeStudySection(player, packet.section);
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
