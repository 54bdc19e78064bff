/*
 * Adds extra lines to item tooltips on the client from two lookup tables keyed by Item. The first
 * tooltip event fills both tables once. After that, each event adds that item's "always" lines at
 * once. Its "details" lines are shown only when Screen.m_96638_() returns true; otherwise a single
 * hint line keyed shift_to_view stands in for them. Lines appear in the order they were
 * registered, and one item may have entries in both tables.
 */
package com.talnetro.sacore.system.event;

import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sa_core", value = Dist.CLIENT)
public class ItemTooltipHandler {

    /**
     * One tooltip line: the key is passed to Component.m_237115_ and the colour is applied to the
     * resulting component.
     */
    private record Line(String key, ChatFormatting color) {}

    /**
     * Lines shown on every tooltip for the item. It stays null until init runs, and that null is
     * what marks the tables as not yet built.
     */
    private static Map<Item, List<Line>> always;

    /**
     * Lines shown only when the Screen.m_96638_() gate passes. Items with no entry here get no
     * hint line either.
     */
    private static Map<Item, List<Line>> details;

    /**
     * Builds the tables lazily on the first tooltip event rather than at class load, so each
     * registration's Supplier.get() runs only then.
     */
    private static void init() {
        // Only the always map is tested, so both maps must be assigned before registerTooltips
        // runs. Otherwise an exception part-way through would still leave the guard tripped.
        if (always != null) return;
        always  = new HashMap<>();
        details = new HashMap<>();
        registerTooltips();
    }

    /**
     * Registration order is display order within each table. Each always/detail call appends one
     * line, so an item listed in several groups collects lines from each. For example,
     * RUBBING_ALCOHOL gets not_safe_to_drink in always and crafting_tool.reusable in details.
     */
    private static void registerTooltips() {

        // ── Sterilized Rags ──────────────────────────────────────────────────
        always(ModItems.STERILIZED_RAGS,
                "tooltip.sa_core.clean_medical_cloth",    ChatFormatting.GRAY);
        always(ModItems.STERILIZED_RAGS,
                "tooltip.sa_core.reduces_bleeding",        ChatFormatting.RED);
        always(ModItems.STERILIZED_RAGS,
                "tooltip.sa_core.stops_bleeding_i",        ChatFormatting.RED);
        detail(ModItems.STERILIZED_RAGS,
                "tooltip.sa_core.sterilized_rags.remainder", ChatFormatting.DARK_GRAY);

        // ── Not safe to drink – static item tooltips ──────────────────────────
        List.of(ModItems.ALCOHOL, ModItems.RUBBING_ALCOHOL, ModItems.CLEANING_LIQUID)
            .forEach(item -> always(item,
                    "tooltip.sa_core.not_safe_to_drink",  ChatFormatting.RED));

        always(ModItems.DIRTY_WATER_BOTTLE,
                "tooltip.sa_core.dirty_water.warning",    ChatFormatting.YELLOW);

        // ── Throwable container items ────────────────────────────────────────
        List.of(ModItems.EMPTY_CAN, ModItems.DENTED_CAN, ModItems.TIN_CAN, ModItems.EMPTY_GLASS_BOTTLE)
            .forEach(item -> always(item, "tooltip.sa_core.can_be_thrown", ChatFormatting.GREEN));
        // The three cans share both detail lines. The glass bottle is registered separately below
        // so that its second line is glass_breaks rather than can_recover, while still sharing
        // hold_to_throw.
        List.of(ModItems.EMPTY_CAN, ModItems.DENTED_CAN, ModItems.TIN_CAN).forEach(item -> {
            detail(item, "tooltip.sa_core.throwable.hold_to_throw",  ChatFormatting.GRAY);
            detail(item, "tooltip.sa_core.throwable.can_recover",    ChatFormatting.DARK_GRAY);
        });
        detail(ModItems.EMPTY_GLASS_BOTTLE, "tooltip.sa_core.throwable.hold_to_throw", ChatFormatting.GRAY);
        detail(ModItems.EMPTY_GLASS_BOTTLE, "tooltip.sa_core.throwable.glass_breaks",  ChatFormatting.DARK_GRAY);

        // ── Rope ─────────────────────────────────────────────────────────────
        detail(ModItems.ROPE, "tooltip.sa_core.rope.placeable",      ChatFormatting.GRAY);
        detail(ModItems.ROPE, "tooltip.sa_core.rope.extend",         ChatFormatting.GRAY);
        detail(ModItems.ROPE, "tooltip.sa_core.rope.safe_fall",      ChatFormatting.DARK_GRAY);

        // ── Supply containers ────────────────────────────────────────────────
        List.of(ModItems.BOX_OF_NAILS, ModItems.BOX_OF_SCREWS,
                ModItems.BOX_OF_PAPERCLIPS, ModItems.GUNPOWDER_BOTTLE).forEach(item -> {
            detail(item, "tooltip.sa_core.supply_container.inventory_use", ChatFormatting.GRAY);
            detail(item, "tooltip.sa_core.supply_container.world_use",      ChatFormatting.DARK_GRAY);
        });

        // ── Storage bundles ──────────────────────────────────────────────────
        List.of(ModItems.LUNCH_BAG, ModItems.PLASTIC_BAG)
            .forEach(item -> detail(item, "tooltip.sa_core.bundle.storage", ChatFormatting.GRAY));

        // ── Reusable crafting tools ──────────────────────────────────────────
        List.of(
                ModItems.ANTISEPTIC, ModItems.DUCT_TAPE, ModItems.ADHESIVE_TAPE,
                ModItems.GLUE, ModItems.MEDICAL_ADHESIVE, ModItems.CAN_OPENER,
                ModItems.PLIERS, ModItems.SCREWDRIVE, ModItems.MORTAR_AND_PESTLE,
                ModItems.RUBBING_ALCOHOL, ModItems.CLEANING_LIQUID
        ).forEach(item ->
            detail(item, "tooltip.sa_core.crafting_tool.reusable", ChatFormatting.GRAY));

        // ── Improvised weapons (also reusable tools) ─────────────────────────
        List.of(
                ModItems.CROWBAR, ModItems.CLAW_HAMMER, ModItems.BOLT_CUTTER,
                ModItems.WRENCH, ModItems.METAL_SAW, ModItems.SAW
        ).forEach(item -> {
            detail(item, "tooltip.sa_core.crafting_tool.reusable", ChatFormatting.GRAY);
            detail(item, "tooltip.sa_core.tool.improvised_weapon",  ChatFormatting.DARK_GRAY);
        });

        // ── Scissor (shears and reusable tool) ───────────────────────────────
        detail(ModItems.SCISSOR, "tooltip.sa_core.scissor.shears",         ChatFormatting.GRAY);
        detail(ModItems.SCISSOR, "tooltip.sa_core.crafting_tool.reusable", ChatFormatting.DARK_GRAY);

        // ── Matchbox ─────────────────────────────────────────────────────────
        detail(ModItems.MATCHBOX, "tooltip.sa_core.matchbox.ignite", ChatFormatting.GRAY);

        // ── Multitools ───────────────────────────────────────────────────────
        List.of(ModItems.SCRAP_MULTITOOL, ModItems.ASHEN_STEEL_MULTITOOL)
            .forEach(item -> detail(item, "tooltip.sa_core.multitool.tools", ChatFormatting.GRAY));

        // ── Solid Fuel Generator ─────────────────────────────────────────────
        detail(() -> ModBlocks.SOLID_FUEL_GENERATOR.get().m_5456_(), "tooltip.sa_core.solid_fuel_generator.description", ChatFormatting.GRAY);
        // Block entries go through a lambda because the supplier must yield an Item, which
        // m_5456_() returns from the registered block. Each of the three calls resolves it again,
        // but all three land on the same key and so append to one list.
        detail(() -> ModBlocks.SOLID_FUEL_GENERATOR.get().m_5456_(), "tooltip.sa_core.solid_fuel_generator.output", ChatFormatting.DARK_GRAY);
        detail(() -> ModBlocks.SOLID_FUEL_GENERATOR.get().m_5456_(), "tooltip.sa_core.solid_fuel_generator.no_manual", ChatFormatting.DARK_GRAY);

        // ── Generator ────────────────────────────────────────────────────────
        detail(() -> ModBlocks.GENERATOR.get().m_5456_(), "tooltip.sa_core.generator.description", ChatFormatting.GRAY);
        detail(() -> ModBlocks.GENERATOR.get().m_5456_(), "tooltip.sa_core.generator.output",      ChatFormatting.YELLOW);
        detail(() -> ModBlocks.GENERATOR.get().m_5456_(), "tooltip.sa_core.generator.requires_manual", ChatFormatting.DARK_GRAY);

        // ── Generator Manual ─────────────────────────────────────────────────
        detail(ModItems.GENERATOR_MANUAL, "tooltip.sa_core.generator_manual.read",        ChatFormatting.GRAY);
        detail(ModItems.GENERATOR_MANUAL, "tooltip.sa_core.generator_manual.description", ChatFormatting.DARK_GRAY);

        // ── Salvage Bin ──────────────────────────────────────────────────────
        detail(() -> ModBlocks.SALVAGE_BIN.get().m_5456_(), "tooltip.sa_core.salvage_bin.description", ChatFormatting.GRAY);
        detail(() -> ModBlocks.SALVAGE_BIN.get().m_5456_(), "tooltip.sa_core.salvage_bin.efficiency", ChatFormatting.DARK_GRAY);
        detail(() -> ModBlocks.SALVAGE_BIN.get().m_5456_(), "tooltip.sa_core.salvage_bin.no_power",   ChatFormatting.DARK_GRAY);

        // ── Recycler ─────────────────────────────────────────────────────────
        detail(() -> ModBlocks.RECYCLER.get().m_5456_(), "tooltip.sa_core.recycler.description", ChatFormatting.GRAY);
        detail(() -> ModBlocks.RECYCLER.get().m_5456_(), "tooltip.sa_core.recycler.energy",      ChatFormatting.YELLOW);
        detail(() -> ModBlocks.RECYCLER.get().m_5456_(), "tooltip.sa_core.recycler.hopper",      ChatFormatting.DARK_GRAY);
    }

    /**
     * Resolves the supplier immediately and appends to that item's list, creating the list on
     * first use. Registering the same key twice would show it twice.
     */
    private static void always(Supplier<? extends Item> item, String key, ChatFormatting color) {
        always.computeIfAbsent(item.get(), k -> new ArrayList<>()).add(new Line(key, color));
    }

    /**
     * Same as always() but fills the details table, which is gated behind Screen.m_96638_() in
     * onTooltip.
     */
    private static void detail(Supplier<? extends Item> item, String key, ChatFormatting color) {
        details.computeIfAbsent(item.get(), k -> new ArrayList<>()).add(new Line(key, color));
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        // Must run before either map is read, because both are null until the first event.
        init();
        ItemStack stack = event.getItemStack();
        Item      item  = stack.m_41720_();

        // A null here just means the item has no always lines. Details are still checked
        // independently.
        List<Line> visibleLines  = always.get(item);
        if (visibleLines != null) addLines(event, visibleLines);

        List<Line> detailLines = details.get(item);
        // Items with only always lines stop here, so they never get the hint line.
        if (detailLines == null) return;

        // When the gate fails, one composite hint line is added: a grey ⓘ, a dark-grey separator,
        // then the translated shift_to_view text. The detail lines are then skipped entirely.
        if (!Screen.m_96638_()) {
            event.getToolTip().add(
                Component.m_237119_()
                    .m_7220_(Component.m_237113_("ⓘ").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(Component.m_237113_(" - ").m_130940_(ChatFormatting.DARK_GRAY))
                    .m_7220_(Component.m_237115_("tooltip.sa_core.shift_to_view").m_130940_(ChatFormatting.GRAY))
            );
            return;
        }

        // Detail lines follow any always lines, so for EMPTY_GLASS_BOTTLE the tooltip reads
        // can_be_thrown, hold_to_throw, glass_breaks.
        addLines(event, detailLines);
    }

    /**
     * Appends each line to the end of the event's tooltip list in list order, translating the key
     * and applying its colour.
     */
    private static void addLines(ItemTooltipEvent event, List<Line> lines) {
        for (Line line : lines) {
            event.getToolTip().add(
                Component.m_237115_(line.key()).m_130940_(line.color())
            );
        }
    }
}
