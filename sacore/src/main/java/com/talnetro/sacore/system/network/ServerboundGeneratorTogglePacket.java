/*
 * Lets the client ask to switch on or off the generator behind the menu the sending player has
 * open. The boolean flag is written and read in the same order. The handler does all its work on
 * the queued task and drops the request without any reply when there is no sender, when the open
 * menu is not a GeneratorMenu, or when the generator requires a manual the player has not learned.
 */
package com.talnetro.sacore.system.network;

import com.talnetro.sacore.content.item.custom.GeneratorManualItem;
import com.talnetro.sacore.content.menu.GeneratorMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGeneratorTogglePacket {
    private final boolean enabled;

    public ServerboundGeneratorTogglePacket(boolean enabled) {
        this.enabled = enabled;
    }

    public static void encode(ServerboundGeneratorTogglePacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.enabled);
    }

    public static ServerboundGeneratorTogglePacket decode(FriendlyByteBuf buffer) {
        return new ServerboundGeneratorTogglePacket(buffer.readBoolean());
    }

    public static void handle(ServerboundGeneratorTogglePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            // The target is found through the player's f_36096_ menu rather than any position in
            // the packet, so only the generator whose menu is open can be toggled.
            if (player.f_36096_ instanceof GeneratorMenu menu) {
                // The manual requirement is checked for stopping as well as starting, so a player
                // without the manual can do neither.
                if (menu.getBlockEntity().requiresManual() && !GeneratorManualItem.hasLearnedGenerator(player)) {
                    return;
                }

                // True calls startGenerator with the sender and true; false calls stopGenerator
                // with true.
                if (packet.enabled) {
                    menu.getBlockEntity().startGenerator(player, true);
                } else {
                    menu.getBlockEntity().stopGenerator(true);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
