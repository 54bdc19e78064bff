package com.talnetro.sacore.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.DrawnString;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.system.network.SACoreNetwork;

class HudMessageTest {
    private static final int TEXT_RGB = 0xF1F3EF;
    private ServerPlayer player;

    @BeforeEach
    void join() {
        StandInGame.start();
        player = StandInLauncher.joinWorld("hud");
    }

    @AfterEach
    void clear() {
        Minecraft.m_91087_().m_91152_(null);
        for (int i = 0; i < 40; i++) StandInLauncher.tick();
    }

    /** One GUI frame: the message lines drawn (not their shadows). */
    private static List<DrawnString> frame() {
        return Minecraft.m_91087_().renderGuiStandIn(0f).strings.stream()
                .filter(s -> (s.color() & 0xFFFFFF) == TEXT_RGB).toList();
    }

    /** The alpha of the message in each frame, one frame per tick, until it is gone. */
    private static List<Integer> alphasUntilGone() {
        List<Integer> alphas = new ArrayList<>();
        for (List<DrawnString> drawn = frame(); !drawn.isEmpty(); drawn = frame()) {
            assertEquals(1, drawn.size());
            alphas.add(drawn.get(0).color() >>> 24);
            StandInLauncher.tick();
        }
        return alphas;
    }

    @Test
    void serverHudMessageIsDrawnUnderTheCrosshairFadesAndExpires() {
        SACoreNetwork.sendHudMessage(player, Component.m_237113_("Needs fuel"), 10);
        DrawnString first = frame().get(0);
        assertEquals("Needs fuel", first.text());
        // Centred on the 427x240 window, 29 under the crosshair, text scaled by 0.85.
        assertEquals(213 - 0.85f * (Minecraft.m_91087_().f_91062_.m_92895_("Needs fuel") / 2), first.x(), 0.01);
        assertEquals(120 + 29 + 2 * 0.85f, first.y(), 0.01);
        // Fades in over 3 ticks, holds, fades out over the last 6, then is dropped.
        assertEquals(List.of(58, 115, 173, 173, 173, 144, 115, 87, 58, 29), alphasUntilGone());

        // The two-argument call shows the message for 30 ticks.
        SACoreNetwork.sendHudMessage(player, Component.m_237115_("message.sa_core.generator.no_fuel"));
        List<Integer> alphas = alphasUntilGone();
        assertEquals(30, alphas.size());
        assertEquals(173, alphas.get(15));

        // With a screen open nothing is drawn, and the countdown waits until it closes.
        SACoreNetwork.sendHudMessage(player, Component.m_237113_("Hidden"), 10);
        Minecraft.m_91087_().m_91152_(new Screen(Component.m_237113_("pause")) {});
        for (int i = 0; i < 5; i++) {
            assertTrue(frame().isEmpty());
            StandInLauncher.tick();
        }
        Minecraft.m_91087_().m_91152_(null);
        assertEquals(List.of(58, 115, 173, 173, 173, 144, 115, 87, 58, 29), alphasUntilGone());
    }

    @Test
    void shortLongReplacedAndClientSideMessages() {
        // Durations under 8 ticks are raised to 8.
        SACoreNetwork.sendHudMessage(player, Component.m_237113_("Quick"), 2);
        assertEquals(8, alphasUntilGone().size());

        // A long message wraps at 280 px and shows two lines at most, raised by half a line.
        SACoreNetwork.sendHudMessage(player, Component.m_237113_("word ".repeat(60).trim()), 10);
        List<DrawnString> lines = frame();
        assertEquals(2, lines.size());
        assertEquals(120 + 29 - 5 + 2 * 0.85f, lines.get(0).y(), 0.01);
        assertEquals(120 + 29 - 5 + 12 * 0.85f, lines.get(1).y(), 0.01);

        // A new message replaces the old one and restarts the countdown.
        StandInLauncher.tick();
        SACoreNetwork.sendHudMessage(player, Component.m_237113_("Second"), 10);
        assertEquals("Second", frame().get(0).text());
        assertEquals(10, alphasUntilGone().size());

        // A call with a client-side player sends nothing.
        SACoreNetwork.sendHudMessage(Minecraft.m_91087_().f_91074_, Component.m_237113_("Client"), 10);
        assertTrue(frame().isEmpty());

        // Leaving the world drops a message still showing, so the next world does not show it.
        SACoreNetwork.sendHudMessage(player, Component.m_237113_("Old world"), 30);
        StandInLauncher.leaveWorld();
        StandInLauncher.tick();
        player = StandInLauncher.joinWorld("hud");
        assertTrue(frame().isEmpty());
    }
}
