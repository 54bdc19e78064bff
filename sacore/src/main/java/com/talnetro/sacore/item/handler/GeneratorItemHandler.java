/*
 * A one-slot inventory for a generator block entity. It accepts only stacks that Forge gives a
 * positive burn time, and it reports every change to the block entity.
 */
package com.talnetro.sacore.item.handler;

import com.talnetro.sacore.block.entity.GeneratorBlockEntity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class GeneratorItemHandler extends ItemStackHandler {
    private final GeneratorBlockEntity blockEntity;

    public GeneratorItemHandler(GeneratorBlockEntity blockEntity) {
        super(1);
        this.blockEntity = blockEntity;
    }

    @Override
    protected void onContentsChanged(int slot) {
        // Passes each slot change to the owning block entity.
        blockEntity.m_6596_();
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        if (slot == 0) {
            // Burn time is looked up for RecipeType.f_44108_; a zero result refuses the stack, and
            // any other slot index is refused too.
            return ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) > 0;
        }

        return false;
    }
}
