/*
 * A client-to-server request to start or stop the generator behind the sender's open
 * GeneratorMenu. The handler runs on the server's main thread. It acts only when the sender
 * exists, the open container is a GeneratorMenu and GeneratorManualItem.hasLearnedGenerator
 * passes. true calls startGenerator with the player, and false calls stopGenerator.
 */
package com.talnetro.sacore.network;

import com.talnetro.sacore.item.custom.GeneratorManualItem;
import com.talnetro.sacore.screen.GeneratorMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGeneratorTogglePacket {
    private final boolean enabled;

    public ServerboundGeneratorTogglePacket(boolean enabled) {
        this.enabled = enabled;
    }

    public static void encode(ServerboundGeneratorTogglePacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.enabled);
    }

    public static ServerboundGeneratorTogglePacket decode(FriendlyByteBuf buf) {
        return new ServerboundGeneratorTogglePacket(buf.readBoolean());
    }

    public static void handle(ServerboundGeneratorTogglePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // With no sender there is no player and so no menu to check.
            if (player == null) {
                return;
            }

            // The target comes from the sender's f_36096_, not from coordinates in the packet, so
            // only the generator that player has open can be changed.
            if (player.f_36096_ instanceof GeneratorMenu menu) {
                if (!GeneratorManualItem.hasLearnedGenerator(player)) {
                    return;
                }

                if (pkt.enabled) {
                    menu.getBlockEntity().startGenerator(player, true);
                } else {
                    menu.getBlockEntity().stopGenerator(true);
                }
            }
        });
        // Marked as handled whether or not the queued checks later pass.
        context.setPacketHandled(true);
    }
}
