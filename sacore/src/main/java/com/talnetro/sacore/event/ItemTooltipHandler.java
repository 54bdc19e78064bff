/*
 * Adds translated, colored lines to the tooltips of a fixed set of items. The item-to-lines map is
 * built on the first tooltip event rather than at class load, so the registry suppliers' get()
 * calls run only then. Each later event looks up the hovered stack's item and appends its stored
 * lines in the order they were registered. Items with no entry get nothing added.
 */
package com.talnetro.sacore.event;

import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ItemTooltipHandler {

    /**
     * One tooltip line: a translation key and the formatting applied to the whole line.
     */
    private record Line(String key, ChatFormatting color) {}
    /**
     * Stays null until the first getTooltips call, after which it is reused for every event.
     */
    private static Map<Item, List<Line>> tooltips;

    private static Map<Item, List<Line>> getTooltips() {
        if (tooltips == null) {
            tooltips = new HashMap<>();
            // The map must be assigned before this call, because tip writes into the tooltips
            // field directly.
            registerTooltips();
        }
        return tooltips;
    }

    private static void registerTooltips() {
        // Registering the same item twice adds two lines, shown in this order: the gray line above
        // the red one.
        tip(ModItems.STERILIZED_RAGS,  "tooltip.sa_core.clean_medical_cloth", ChatFormatting.GRAY);
        tip(ModItems.STERILIZED_RAGS,  "tooltip.sa_core.stops_bleeding_i",    ChatFormatting.RED);

        List.of(ModItems.ALCOHOL, ModItems.RUBBING_ALCOHOL, ModItems.CLEANING_LIQUID)
                .forEach(item -> tip(item, "tooltip.sa_core.not_safe_to_drink", ChatFormatting.RED));

        List.of(ModItems.EMPTY_CAN, ModItems.DENTED_CAN, ModItems.TIN_CAN, ModItems.EMPTY_GLASS_BOTTLE)
                .forEach(item -> tip(item, "tooltip.sa_core.can_be_thrown", ChatFormatting.GREEN));

        // The generator is a block, so its item form is wrapped in a supplier to fit tip's
        // Supplier parameter.
        tip(() -> ModBlocks.GENERATOR.get().m_5456_(), "tooltip.sa_core.generator.description", ChatFormatting.GRAY);
        tip(ModItems.GENERATOR_MANUAL, "tooltip.sa_core.generator_manual.description", ChatFormatting.GRAY);
    }

    private static void tip(Supplier<? extends Item> item, String key, ChatFormatting color) {
        // computeIfAbsent creates the list on an item's first line and appends to it afterwards.
        tooltips.computeIfAbsent(item.get(), k -> new ArrayList<>())
                .add(new Line(key, color));
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        // A null result means the item has no registered lines.
        List<Line> lines = getTooltips().get(event.getItemStack().m_41720_());
        if (lines == null) return;
        for (Line line : lines) {
            // Each key is translated when the tooltip is shown and takes the line's color.
            event.getToolTip().add(
                    Component.m_237115_(line.key).m_130940_(line.color));
        }
    }
}
