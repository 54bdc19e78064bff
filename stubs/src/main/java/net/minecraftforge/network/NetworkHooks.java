// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.fml.loading.StandInLauncher;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buffer -> buffer.m_130064_(pos));
    }

    /**
     * Opens the provider's menu on the server for the player; for the connected player, the client copy is
     * built by the menu type from the extra data and its screen is shown.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        player.m_5893_(provider);
        AbstractContainerMenu serverMenu = player.f_36096_;
        if (serverMenu == null || serverMenu == player.f_36095_ || player != StandInLauncher.connectedPlayer()) return;
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        if (localPlayer == null) return;
        AbstractContainerMenu clientMenu = serverMenu.m_6772_().create(serverMenu.f_38840_, localPlayer.m_150109_(), extraData);
        serverMenu.setRemote(clientMenu);
        MenuScreens.openScreenStandIn(clientMenu, provider.m_5446_());
    }
}
