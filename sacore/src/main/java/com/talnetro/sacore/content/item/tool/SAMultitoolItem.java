/*
 * A digger item that combines pickaxe, axe and shovel use. It reports the tier speed on blocks in
 * any of three block tags and accepts the default action sets of all three tools.
 */
package com.talnetro.sacore.content.item.tool;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class SAMultitoolItem extends DiggerItem {
    public SAMultitoolItem(Tier tier, Properties properties) {
        // Passes 3.0 damage and -2.4 speed together with tag f_144282_; m_8102_ widens the speed
        // check to two more tags.
        super(3.0F, -2.4F, tier, BlockTags.f_144282_, properties);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // A match in any one of the tags returns f_40980_, and every other state gets a flat 1.0.
        return state.m_204336_(BlockTags.f_144282_)
            || state.m_204336_(BlockTags.f_144280_)
            || state.m_204336_(BlockTags.f_144283_)
            ? f_40980_
            : 1.0F;
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        return ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(action)
            || ToolActions.DEFAULT_AXE_ACTIONS.contains(action)
            || ToolActions.DEFAULT_SHOVEL_ACTIONS.contains(action);
    }
}
