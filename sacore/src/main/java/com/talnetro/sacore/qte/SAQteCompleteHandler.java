/*
 * Callback that SAQteManager runs once a player's QTE completes, given the action id and target
 * block.
 */
package com.talnetro.sacore.qte;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

@FunctionalInterface
public interface SAQteCompleteHandler {
    void onComplete(ServerPlayer player, ResourceLocation actionId, BlockPos targetPos);
}
