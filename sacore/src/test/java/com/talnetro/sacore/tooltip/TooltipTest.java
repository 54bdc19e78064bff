/*
 * Tests item tooltips with shift up and down. lines presses or releases left shift through
 * KeyMapping.keyStandIn and then collects the Components from m_41651_. text drops the name line
 * and maps each remaining line through key into a string of translation keys, arguments and
 * literal text, so the checks do not depend on the language. Each test starts the game and joins a
 * player first, and shift is released after each one so no test inherits another's key state.
 */
package com.talnetro.sacore.tooltip;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.content.item.custom.JerryCanItem;
import com.talnetro.sacore.content.item.tool.SupplyContainerItem;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

class TooltipTest {
    /**
     * What key yields for the hint row: the literal text followed by its translatable child, with
     * nothing between them.
     */
    private static final String HINT = "ⓘ - tooltip.sa_core.shift_to_view";
    private ServerPlayer player;

    @BeforeEach
    void join() {
        StandInGame.start();
        player = StandInLauncher.joinWorld("tooltips");
    }

    @AfterEach
    void releaseShift() {
        KeyMapping.keyStandIn(GLFW.GLFW_KEY_LEFT_SHIFT, false);
    }

    private List<Component> lines(ItemStack stack, boolean shift) {
        // Shift is set before m_41651_ is called, because the lines are built from the key state
        // at that moment.
        KeyMapping.keyStandIn(GLFW.GLFW_KEY_LEFT_SHIFT, shift);
        return stack.m_41651_(player, TooltipFlag.f_256752_);
    }

    /** The tooltip's text lines after the item name. */
    private List<String> text(Item item, boolean shift) {
        List<Component> all = lines(new ItemStack(item), shift);
        // Skips index 0, the name line, so an item with no extra lines gives an empty list.
        return all.subList(1, all.size()).stream().map(TooltipTest::key).toList();
    }

    /** A line as its translation keys (with arguments) and literal text, whatever the language. */
    private static String key(Object line) {
        // Lines that are not a MutableComponent fall back to String.valueOf.
        if (!(line instanceof MutableComponent c)) return String.valueOf(line);
        // With no translation key the literal text is used. Otherwise the key is followed by its
        // arguments, each run through key and printed as a List. For example, one argument gives
        // "tooltip.sa_core.jerry_can.capacity[5000]" and two give "...amount[1200, 5000]".
        String own = c.translationKey() == null ? c.literalText() : c.translationKey()
                + (c.translationArgs().length == 0 ? "" : Arrays.stream(c.translationArgs()).map(TooltipTest::key).toList());
        // Children are appended straight after the line's own text with no separator.
        return own + c.m_7360_().stream().map(TooltipTest::key).collect(Collectors.joining());
    }

    @Test
    void listedItemsShowAlwaysLinesAndShiftDetails() {
        List<String> rags = List.of("tooltip.sa_core.clean_medical_cloth", "tooltip.sa_core.reduces_bleeding",
                "tooltip.sa_core.stops_bleeding_i");
        // With shift the rag lines end in the remainder line; without it they end in HINT.
        assertEquals(concat(rags, "tooltip.sa_core.sterilized_rags.remainder"), text(ModItems.STERILIZED_RAGS.get(), true));
        assertEquals(concat(rags, HINT), text(ModItems.STERILIZED_RAGS.get(), false));
        List<Component> colored = lines(new ItemStack(ModItems.STERILIZED_RAGS.get()), false);
        // Index 3 of the full list, counting the name at 0, is the third rag line. It must be red.
        assertEquals(ChatFormatting.RED, colored.get(3).m_7383_().colorFormatting());

        assertEquals(List.of("tooltip.sa_core.multitool.tools"), text(ModItems.SCRAP_MULTITOOL.get(), true));
        assertEquals(List.of(HINT), text(ModItems.SCRAP_MULTITOOL.get(), false));

        Item generator = ModBlocks.GENERATOR.get().m_5456_();
        assertEquals(List.of("tooltip.sa_core.generator.description", "tooltip.sa_core.generator.output",
                "tooltip.sa_core.generator.requires_manual"), text(generator, true));
        assertEquals(List.of(HINT), text(generator, false));

        // An item the handler does not list keeps its name only.
        assertEquals(List.of(), text(ModItems.METAL_SCRAP.get(), true));
        assertEquals(List.of(), text(ModItems.METAL_SCRAP.get(), false));
    }

    @Test
    void alwaysOnlyItemsAndItemsWithTheirOwnLines() {
        // With always lines only, no hint row.
        assertEquals(List.of("tooltip.sa_core.not_safe_to_drink"), text(ModItems.ALCOHOL.get(), false));
        assertEquals(List.of("tooltip.sa_core.can_be_thrown", HINT), text(ModItems.EMPTY_GLASS_BOTTLE.get(), false));

        ItemStack can = new ItemStack(ModItems.JERRY_CAN.get());
        // subList(1, 4) compares only the three lines after the name; any later lines are not
        // checked.
        assertEquals(List.of("tooltip.sa_core.jerry_can.empty", "tooltip.sa_core.jerry_can.capacity[5000]",
                "tooltip.sa_core.jerry_can.use_empty"), lines(can, false).subList(1, 4).stream().map(TooltipTest::key).toList());
        JerryCanItem.fillGasoline(can, 1200);
        assertEquals(List.of("tooltip.sa_core.jerry_can.liquid[liquid.sa_core.gasoline]", "tooltip.sa_core.jerry_can.amount[1200, 5000]",
                "tooltip.sa_core.jerry_can.use_filled"), lines(can, false).subList(1, 4).stream().map(TooltipTest::key).toList());

        ItemStack nails = SupplyContainerItem.withCharges(new ItemStack(ModItems.BOX_OF_NAILS.get()), 10);
        // Unlike the jerry can checks, this compares every line after the name with shift held.
        // The stored line carries the 10 charges given by withCharges and 64.
        List<String> box = lines(nails, true).stream().map(TooltipTest::key).toList();
        assertEquals(List.of("tooltip.sa_core.supply_container.contains[item.sa_core.nails]", "tooltip.sa_core.supply_container.stored[10, 64]",
                "tooltip.sa_core.supply_container.inventory_use", "tooltip.sa_core.supply_container.world_use"), box.subList(1, box.size()));
    }

    /**
     * Returns a new list with last appended, leaving head unchanged.
     */
    private static List<String> concat(List<String> head, String last) {
        return java.util.stream.Stream.concat(head.stream(), java.util.stream.Stream.of(last)).toList();
    }
}
