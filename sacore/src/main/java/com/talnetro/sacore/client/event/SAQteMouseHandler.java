/*
 * While an active event expects RIGHT_CLICK input, turns each use-item interaction into a QTE
 * attempt with local feedback and a ServerboundSAQtePressPacket. There is no edge detection, so
 * every triggered event sends its own packet.
 */
package com.talnetro.sacore.client.event;

import com.talnetro.sacore.client.qte.SAQteClientState;
import com.talnetro.sacore.system.network.SACoreNetwork;
import com.talnetro.sacore.network.ServerboundSAQtePressPacket;
import com.talnetro.sacore.qte.SAQteInputType;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sa_core", value = Dist.CLIENT)
public final class SAQteMouseHandler {

    private SAQteMouseHandler() {
    }

    @SubscribeEvent
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        if (!SAQteClientState.isActive()) {
            return;
        }

        if (SAQteClientState.getInputType() != SAQteInputType.RIGHT_CLICK) {
            return;
        }

        // Attack and pick-block triggers pass through untouched.
        if (!event.isUseItem()) {
            return;
        }

        /*
         * Важно:
         * 1. Блокируем съедение/использование предмета.
         * 2. Блокируем обычную прогрузку клика через vanilla use.
         * 3. Отправляем попытку QTE на сервер.
         */
        SAQteClientState.triggerPressFeedback();

        SACoreNetwork.sendToServer(new ServerboundSAQtePressPacket());

        event.setCanceled(true);
        // The swing is suppressed separately, since cancelling alone does not stop it.
        event.setSwingHand(false);
    }
}
