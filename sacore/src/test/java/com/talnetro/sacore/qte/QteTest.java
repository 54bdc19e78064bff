package com.talnetro.sacore.qte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.client.event.SAQteKeyHandler;
import com.talnetro.sacore.client.qte.SAQteClientState;
import com.talnetro.sacore.network.ServerboundSAQtePressPacket;
import com.talnetro.sacore.registry.ModSounds;
import com.talnetro.sacore.system.network.SACoreNetwork;

/** Another mod's part: it builds actions, registers a completion handler and starts QTEs on a player. */
class QteTest {
    private static final ResourceLocation CRANK = new ResourceLocation("othermod", "crank");
    private static final BlockPos TARGET = new BlockPos(4, 64, -2);
    private static final List<String> completed = new ArrayList<>();
    private ServerPlayer player;

    @BeforeEach
    void join() {
        StandInGame.start();
        player = StandInLauncher.joinWorld("qte");
        completed.clear();
        SAQteManager.registerHandler(CRANK, (p, id, pos) -> completed.add(p.m_7755_().getString() + " " + id + " " + pos));
    }

    @AfterEach
    void leave() {
        KeyMapping.keyStandIn(GLFW.GLFW_KEY_F, false);
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
        StandInLauncher.leaveWorld();
    }

    private static SAQteAction.Builder crank() {
        return SAQteAction.builder(CRANK, "qte.othermod.crank", TARGET);
    }

    /** Presses and releases key F, one game tick each. */
    private static void tapF() {
        KeyMapping.keyStandIn(GLFW.GLFW_KEY_F, true);
        StandInLauncher.tick();
        KeyMapping.keyStandIn(GLFW.GLFW_KEY_F, false);
        StandInLauncher.tick();
    }

    @Test
    void keyFQteStartedByAnotherModIsPressedToCompletion() {
        assertTrue(Minecraft.m_91087_().f_91066_.keyMappings.contains(SAQteKeyHandler.QTE_KEY));
        SAQteManager.start(player, crank().successSound(ModSounds.START_GENERATOR, 1f, 1f, 0f).build());
        assertTrue(SAQteManager.hasActiveQte(player));
        assertTrue(SAQteClientState.isActive());
        assertEquals(CRANK, SAQteClientState.getActionId());
        assertEquals(SAQteInputType.KEY_F, SAQteClientState.getInputType());

        tapF();
        // +12 on the press, then -1 on the next tick, synced to the client.
        assertEquals(0.11f, SAQteClientState.getProgress(), 1e-6);
        int presses = 1;
        while (SAQteClientState.isActive() && presses < 20) {
            tapF();
            presses++;
        }
        // Net +10 per press-and-release: 92 after 9, capped at 100 on the 10th.
        assertEquals(10, presses);
        assertEquals(List.of("qte othermod:crank " + TARGET), completed);
        assertFalse(SAQteManager.hasActiveQte(player));
        assertFalse(SAQteClientState.isActive());
        assertTrue(player.m_9236_().playedSounds.contains("sa_core:startgenerator@4,64,-2"));
        // Further presses do nothing.
        tapF();
        assertEquals(1, completed.size());
    }

    @Test
    void hudShowsTheRingAndRightClickQteIsPressedByTheUseKey() {
        SAQteManager.start(player, crank().inputType(SAQteInputType.RIGHT_CLICK).difficulty(50, 100, 0, 12).build());
        GuiGraphics frame = Minecraft.m_91087_().renderGuiStandIn(0f);
        // Once per frame, centred, at 58% of a 240-high screen: ring, the bottom half filled, the icon one pixel up, the hint.
        List<String> blits = frame.blits.stream().map(b -> b.texture().m_135815_() + "@" + (int) b.x() + "," + (int) b.y()
                + " " + b.height()).toList();
        assertEquals(List.of("textures/gui/qte/qte_ring_bg.png@197,139 32", "textures/gui/qte/qte_ring_fill.png@197,155 16",
                "textures/gui/qte/qte_right_click.png@197,138 32"), blits);
        assertEquals(1, frame.strings.stream().filter(s -> s.text().equals(Component.m_237115_("qte.sa_core.press").getString()) && s.y() == 139 + 32 + 6).count());

        InputEvent.InteractionKeyMappingTriggered use = Minecraft.m_91087_().triggerUseKeyStandIn();
        assertTrue(use.isCanceled());
        assertFalse(use.shouldSwingHand());
        assertEquals(0.62f, SAQteClientState.getProgress(), 1e-6);
        for (int i = 0; i < 4; i++) Minecraft.m_91087_().triggerUseKeyStandIn();
        assertEquals(List.of("qte othermod:crank " + TARGET), completed);
        assertFalse(SAQteClientState.isActive());
        // With no QTE the use key is left to the game.
        assertFalse(Minecraft.m_91087_().triggerUseKeyStandIn().isCanceled());
    }

    @Test
    void decayIgnoredPressesAndEndings() {
        // Decay lowers the bar every tick down to 0 and keeps the QTE running.
        SAQteManager.start(player, crank().difficulty(5, 100, 2, 12).build());
        StandInLauncher.tick();
        assertEquals(0.03f, SAQteClientState.getProgress(), 1e-6);
        for (int i = 0; i < 5; i++) StandInLauncher.tick();
        assertEquals(0f, SAQteClientState.getProgress());
        assertTrue(SAQteClientState.isActive());
        // F pressed during a right-click QTE, or a press with no QTE running, is ignored.
        SAQteManager.start(player, crank().inputType(SAQteInputType.RIGHT_CLICK).difficulty(0, 100, 0, 12).build());
        tapF();
        assertEquals(0f, SAQteClientState.getProgress());
        SAQteManager.stop(player);
        SACoreNetwork.sendToServer(new ServerboundSAQtePressPacket());
        assertFalse(SAQteManager.hasActiveQte(player) || SAQteClientState.isActive());

        // A failed condition ends it before the press counts; death and logout end it too.
        boolean[] allowed = {true};
        SAQteManager.start(player, crank().canContinue((p, a) -> allowed[0]).build());
        allowed[0] = false;
        SACoreNetwork.sendToServer(new ServerboundSAQtePressPacket());
        assertFalse(SAQteClientState.isActive());
        SAQteManager.start(player, crank().build());
        player.m_21153_(0f);
        StandInLauncher.tick();
        assertFalse(SAQteManager.hasActiveQte(player) || SAQteClientState.isActive());
        player = StandInLauncher.respawn();
        SAQteManager.start(player, crank().build());
        StandInLauncher.leaveWorld();
        assertFalse(SAQteManager.hasActiveQte(player) || SAQteClientState.isActive());
        assertTrue(completed.isEmpty());
    }

    @Test
    void keyFTakesOverSwapOffhandAndCountsHeldKeyOnce() {
        var swap = Minecraft.m_91087_().f_91066_.f_92093_;
        SAQteManager.start(player, crank().difficulty(0, 100, 0, 12).build());
        KeyMapping.keyStandIn(GLFW.GLFW_KEY_F, true);
        for (int i = 0; i < 5; i++) StandInLauncher.tick();
        // Held for five ticks: one press; vanilla's swap-offhand is unbound and its clicks drained.
        assertEquals(0.12f, SAQteClientState.getProgress(), 1e-6);
        assertEquals(-1, swap.getKey().value());
        assertFalse(swap.m_90859_());
        // F1 hides the HUD.
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        assertTrue(Minecraft.m_91087_().renderGuiStandIn(0f).blits.isEmpty());
        SAQteManager.stop(player);
        StandInLauncher.tick();
        assertEquals(GLFW.GLFW_KEY_F, swap.getKey().value());
    }
}
