/*
 * Builds the English (en_us) language file for the sa_core namespace during Minecraft data
 * generation, mapping translation keys to display text. Forge's LanguageProvider calls
 * addTranslations, each add call records one key and text pair, and the base class writes the
 * collected pairs out as a JSON lang file. Keys come in two forms: raw strings for tooltips,
 * messages, screens, menus and JEI labels, and registered blocks and items whose description IDs
 * become the keys. Any %s in a text is filled, in order, from the arguments of the translatable
 * component that looks the key up at display time.
 */
package com.talnetro.sacore.datagen;

import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.LanguageProvider;

/**
 * Keeps no state of its own; every entry goes into the map held by the LanguageProvider base
 * class.
 */
public class ModLangProvider extends LanguageProvider {

    /**
     * The namespace argument decides the output path, assets/sa_core/lang/en_us.json, and the
     * second string picks the locale. A key's own prefix need not match this namespace, because
     * the game merges the lang files of every namespace for a locale when it loads.
     */
    public ModLangProvider(PackOutput output) { super(output, "sa_core", "en_us"); }

    /**
     * Forge's provider throws IllegalStateException when a key is added twice, so a duplicate
     * stops data generation instead of quietly replacing the earlier text. The same text under
     * different keys is allowed, as with "Gasoline" or "Recycler" below.
     */
    @Override
    protected void addTranslations() {
        // Raw keys must equal, character for character, the key that the code building the
        // component asks for. A typo is not caught here; the game simply shows the raw key string
        // in place of the text.
        add("creativetab.sa_core.core", "Survivor's Arsenal: Core");
        add("entity.sa_core.thrown_item", "Thrown Item");
        // Placeholders are filled in argument order. With arguments 3 and 64 the stored line reads
        // "Stored: 3 / 64", and with "Bandage" the contains line reads "Contains: Bandage".
        add("tooltip.sa_core.supply_container.contains", "Contains: %s");
        add("tooltip.sa_core.supply_container.stored", "Stored: %s / %s");
        add("tooltip.sa_core.supply_container.charges", "Charges: %s / %s");
        add("tooltip.sa_core.shift_to_view", "Shift to view");
        add("tooltip.sa_core.reduces_bleeding", "Reduces Bleeding by 1 level");
        add("tooltip.sa_core.sterilized_rags.remainder", "Returns Dirty Rags after use");
        add("tooltip.sa_core.dirty_water.warning", "May cause Hunger when consumed");
        add("tooltip.sa_core.throwable.hold_to_throw", "Hold Right Click - Throw");
        add("tooltip.sa_core.throwable.can_recover", "Bounces on impact and can be recovered");
        add("tooltip.sa_core.throwable.glass_breaks", "Shatters on impact");
        add("tooltip.sa_core.rope.placeable", "Placeable and climbable");
        add("tooltip.sa_core.rope.extend", "Sneak + Right Click on Rope - Extend downward");
        add("tooltip.sa_core.rope.safe_fall", "Prevents fall damage when landed on");
        add("tooltip.sa_core.supply_container.inventory_use", "Right-click: transfer up to one stack");
        // The "|" is literal text inside one line, not a separator that splits the tooltip.
        add("tooltip.sa_core.supply_container.world_use", "Placed: Right-click moves 1 | Shift + Right-click moves a stack");
   	add("tooltip.sa_core.bundle.storage", "Stores items like a Bundle");
        add("tooltip.sa_core.crafting_tool.reusable", "Reusable in crafting; loses durability instead of being consumed");
        add("tooltip.sa_core.tool.improvised_weapon", "Can also be used as an improvised melee weapon");
        add("tooltip.sa_core.scissor.shears", "Works as Shears");
        add("tooltip.sa_core.matchbox.ignite", "Ignites blocks and fires");
        add("tooltip.sa_core.multitool.tools", "Combines Pickaxe, Axe and Shovel functions");
        add("tooltip.sa_core.generator.requires_manual", "Requires completed Generator Manual training");
        add("tooltip.sa_core.generator_manual.read", "Right Click - Open Manual");
        add("tooltip.sa_core.recycler.description", "Recycles supported items into useful materials");
        add("tooltip.sa_core.recycler.hopper", "Supports Hopper automation");
        // The rate is fixed text, not a placeholder, so it does not follow any energy value used
        // elsewhere; a different cost means editing this string as well.
        add("tooltip.sa_core.recycler.energy", "Requires FE while processing (40 FE/t)");
        add("tooltip.sa_core.salvage_bin.description", "Manually salvages Recycler-compatible items");
        add("tooltip.sa_core.salvage_bin.efficiency", "Low material recovery");
        add("tooltip.sa_core.salvage_bin.no_power", "Does not require power");
        // Key-binding categories and binding names are themselves translation keys looked up by
        // the controls screen, so these two entries give the names shown there.
        add("key.categories.sa_core", "Survivor's Arsenal: Core");
        add("key.sa_core.qte", "Quick Action");

        // The Block overload uses the block's description ID (block.sa_core.<name>) as the key. A
        // block's item form reports the same ID by default, so one entry names both, and adding
        // that item again would trip the duplicate check.
        add(ModBlocks.RECYCLER.get(), "Recycler");
        add(ModBlocks.SALVAGE_BIN.get(), "Salvage Bin");
        add(ModBlocks.ASHEN_STEEL_BLOCK.get(), "Ashen Steel Block");
        add(ModBlocks.SCRAP_METAL_BLOCK.get(), "Scrap Metal Block");
        add(ModBlocks.RAW_SULFUR_BLOCK.get(), "Raw Sulfur Block");
        add(ModBlocks.SULFUR_ORE.get(), "Sulfur Ore");
        add(ModBlocks.BOX_OF_NAILS.get(), "Box of Nails");
        add(ModBlocks.BOX_OF_SCREWS.get(), "Box of Screws");
        add(ModBlocks.BOX_OF_PAPERCLIPS.get(), "Box of Paperclips");
        add(ModBlocks.GUNPOWDER_BOTTLE.get(), "Gunpowder Bottle");
        add(ModBlocks.ROPE.get(), "Rope");

        // The Item overload keys on the item's description ID (item.sa_core.<name>). Display text
        // may differ from the registry name: INSULATED_COPPER_WIRE shows as "Insulated Copper
        // Cable".
        add(ModItems.METAL_SCRAP.get(), "Metal Scrap");
        add(ModItems.SCRAP_NUGGET.get(), "Scrap Nugget");
        add(ModItems.ELECTRIC_SCRAP.get(), "Electric Scrap");
        add(ModItems.NAILS.get(), "Nails");
        add(ModItems.SCREWS.get(), "Screws");
		add(ModItems.PAPERCLIP.get(), "Paperclip");
        add(ModItems.WIRE.get(), "Wire");
        add(ModItems.COPPER_WIRE.get(), "Copper Wire");
        add(ModItems.INSULATED_COPPER_WIRE.get(), "Insulated Copper Cable");
        add(ModItems.DUCT_PIPE.get(), "Duct Pipe");
        add(ModItems.METAL_PIPE.get(), "Metal Pipe");
        add(ModItems.SAW_BLADE.get(), "Saw Blade");
        add(ModItems.METAL_SHEET.get(), "Metal Sheet");
        add(ModItems.SMALL_METAL_SHEET.get(), "Small Metal Sheet");
        add(ModItems.EMPTY_SPRAY_CAN.get(), "Empty Spray Can");
        add(ModItems.MORTAR_AND_PESTLE.get(), "Mortar and Pestle");
        add(ModItems.HAIR_GEL.get(), "Hair Gel");
        
        add(ModItems.ASHEN_STEEL_MIXTURE.get(), "Ashen Steel Mixture");
        add(ModItems.ASHEN_STEEL_INGOT.get(), "Ashen Steel Ingot");
        add(ModItems.ASHEN_STEEL_NUGGET.get(), "Ashen Steel Nugget");
        add(ModItems.ASHEN_STEEL_ROD.get(), "Ashen Steel Rod");

        add(ModItems.DIAMOND_NUGGET.get(), "Diamond Nugget");
        add(ModItems.NETHERITE_NUGGET.get(), "Netherite Nugget");

        add(ModItems.EMPTY_CAN.get(), "Empty Can");
        add(ModItems.TIN_CAN.get(), "Tin Can");
        add(ModItems.DENTED_CAN.get(), "Dented Can");
        add(ModItems.EMPTY_GLASS_BOTTLE.get(), "Empty Glass Bottle");
        add(ModItems.JERRY_CAN.get(), "Jerry Can");
        add(ModItems.GASOLINE_BUCKET.get(), "Gasoline Bucket");
        // The fluid type and its liquid block are named by raw key rather than by object, so these
        // strings must match the description IDs those entries report; if they differ, the raw key
        // appears in game.
        add("fluid_type.sa_core.gasoline", "Gasoline");
        add("block.sa_core.gasoline", "Gasoline");

        add(ModItems.WATER_BOTTLE.get(), "Water Bottle");
        add(ModItems.WATER_BOTTLE_EMPTY.get(), "Empty Water Bottle");
		add(ModItems.DIRTY_WATER_BOTTLE.get(), "Dirty Water Bottle");
        add(ModItems.LUNCH_BAG.get(), "Lunch Bag");
        add(ModItems.PLASTIC_BAG.get(), "Plastic Bag");

        add(ModItems.CLOTH.get(), "Cloth");
        add(ModItems.RAGS.get(), "Rags");
        add(ModItems.DIRTY_RAGS.get(), "Dirty Rags");
        add(ModItems.STERILIZED_RAGS.get(), "Sterilized Rags");
        add(ModItems.DISH_TOWEL.get(), "Dish Towel");
        add(ModItems.FIBER_FABRIC.get(), "Fiber Fabric");
        add(ModItems.POLYESTER.get(), "Polyester");
        add(ModItems.POLYESTER_THREAD.get(), "Polyester Thread");
        add(ModItems.THREAD.get(), "Thread");
        add(ModItems.KEVLAR.get(), "Kevlar");
        add(ModItems.KEVLAR_THREAD.get(), "Kevlar Thread");

        add(ModItems.LEATHER_STRIP.get(), "Leather Strip");
        add(ModItems.FABRIC_PATCH.get(), "Fabric Patch");

        add(ModItems.CHARCOAL_DUST.get(), "Charcoal Dust");
        add(ModItems.SULFUR.get(), "Sulfur");
        add(ModItems.SULFUR_DUST.get(), "Sulfur Dust");
        add(ModItems.FERMENTED_MASH.get(), "Fermented Mash");

        add(ModItems.CARDBOARD.get(), "Cardboard");
        add(ModItems.PLASTIC.get(), "Plastic");
        add(ModItems.PLASTIC_PLATE.get(), "Plastic Plate");
        add(ModItems.RUBBER.get(), "Rubber");
        add(ModItems.SCRAP_WOOD.get(), "Scrap Wood");
        add(ModItems.SHORT_HANDLE.get(), "Short Handle");
        add(ModItems.LONG_HANDLE.get(), "Long Handle");
        add(ModItems.SPONGE.get(), "Sponge");

        add(ModItems.ALCOHOL.get(), "Alcohol");
        add(ModItems.RUBBING_ALCOHOL.get(), "Rubbing Alcohol");
        add(ModItems.CLEANING_LIQUID.get(), "Cleaning Liquid");
        add(ModItems.ANTISEPTIC.get(), "Antiseptic");

        add(ModItems.DUCT_TAPE.get(), "Duct Tape");
        add(ModItems.ADHESIVE_TAPE.get(), "Adhesive Tape");
        add(ModItems.GLUE.get(), "Glue");
        add(ModItems.MEDICAL_ADHESIVE.get(), "Medical Adhesive");

        add(ModItems.CAN_OPENER.get(), "Can Opener");
        add(ModItems.PLIERS.get(), "Pliers");
        add(ModItems.SCREWDRIVE.get(), "Screwdriver");
        add(ModItems.CROWBAR.get(), "Crowbar");
        add(ModItems.CLAW_HAMMER.get(), "Claw Hammer");
        add(ModItems.BOLT_CUTTER.get(), "Bolt Cutter");
        add(ModItems.WRENCH.get(), "Adjustable Wrench");
        add(ModItems.METAL_SAW.get(), "Metal Saw");

        add(ModItems.MATCHBOX.get(), "Matchbox");
        add(ModItems.SCISSOR.get(), "Scissors");
        add(ModItems.SAW.get(), "Saw");
        add(ModItems.RAZOR.get(), "Razor");

        add(ModItems.SCRAP_PICKAXE.get(), "Scrap Pickaxe");
        add(ModItems.SCRAP_AXE.get(), "Scrap Axe");
        add(ModItems.SCRAP_SHOVEL.get(), "Scrap Shovel");
        add(ModItems.SCRAP_HOE.get(), "Scrap Hoe");
        add(ModItems.SCRAP_MULTITOOL.get(), "Scrap Multitool");
        
        add(ModItems.ASHEN_STEEL_PICKAXE.get(), "Ashen Steel Pickaxe");
        add(ModItems.ASHEN_STEEL_AXE.get(), "Ashen Steel Axe");
        add(ModItems.ASHEN_STEEL_SHOVEL.get(), "Ashen Steel Shovel");
        add(ModItems.ASHEN_STEEL_HOE.get(), "Ashen Steel Hoe");
        add(ModItems.ASHEN_STEEL_MULTITOOL.get(), "Ashen Steel Multitool");
        
        add(ModItems.BATTERY.get(), "Battery");
        add(ModItems.CAMERA.get(), "Camera");
        add(ModItems.CELLPHONE.get(), "Cellphone");
        add(ModItems.SMARTPHONE.get(), "Smartphone");
        add(ModItems.CLASSIC_WATCH.get(), "Classic Watch");

        add(ModItems.MONEY.get(), "Money");
        add(ModItems.MONEY_BUNDLE.get(), "Money Bundle");
        // GENERATOR shows as "Gasoline Generator", which sets it apart from the solid fuel
        // generator on the line before and matches the wording the manual and message texts below
        // use.
        add(ModBlocks.SOLID_FUEL_GENERATOR.get(), "Solid Fuel Generator");
        add(ModBlocks.GENERATOR.get(), "Gasoline Generator");
        add(ModItems.GENERATOR_MANUAL.get(), "Generator Manual");
        // The menu and container entries carry the same text under two keys; each screen reads the
        // one it asks for, so a rename needs both updated.
        add("menu.sa_core.recycler", "Recycler");
        add("container.sa_core.recycler", "Recycler");
        // Two placeholders, current then capacity: 1200 and 10000 give "Energy: 1200 / 10000 FE".
        add("screen.sa_core.recycler.energy", "Energy: %s / %s FE");
        // Three placeholders, a type name followed by current and target: "Metal Scrap", 2 and 5
        // give "Metal Scrap salvage: 2 / 5".
        add("message.sa_core.salvage_bin.progress", "%s salvage: %s / %s");
        add("message.sa_core.salvage_bin.ready", "Salvage ready");
        add("message.sa_core.salvage_bin.mixed", "Already contains %s salvage");
        // %% prints a single percent sign, so an argument of 25 renders "Chance: 25%"; a lone %
        // would be read as the start of a format specifier.
        add("jei.sa_core.salvage_bin.chance", "Chance: %s%%");
        add("jei.sa_core.salvage_bin.direct", "Direct");
        add("jei.sa_core.salvage_bin.guaranteed", "Guaranteed");
        add("jei.sa_core.salvage_bin.chance_compact", "%s%% chance");
        add("jei.sa_core.salvage_bin.progress_compact", "+%s level");
        add("jei.sa_core.salvage_bin.chance_line", "Chance: %s%%");
        add("jei.sa_core.salvage_bin.levels_line", "+%s levels");
        // Salvage type names keyed by suffix. "none" shows as "Empty", and the gold, diamond and
        // netherite nugget types show only the material name.
        add("salvage_type.sa_core.none", "Empty");
        add("salvage_type.sa_core.metal_scrap", "Metal Scrap");
        add("salvage_type.sa_core.scrap_nugget", "Scrap Nugget");
        add("salvage_type.sa_core.electric_scrap", "Electric Scrap");
        add("salvage_type.sa_core.plastic", "Plastic");
        add("salvage_type.sa_core.gold_nugget", "Gold");
        add("salvage_type.sa_core.diamond_nugget", "Diamond");
        add("salvage_type.sa_core.netherite_nugget", "Netherite");
        add("salvage_type.sa_core.leather", "Leather");
        add("salvage_type.sa_core.string", "String");
        add("salvage_type.sa_core.flint", "Flint");
        add("salvage_type.sa_core.netherite_scrap", "Netherite Scrap");
        // Generator screen texts; the energy and burn time lines each take two numbers in current
        // then maximum order, and the fluid line adds the mB unit.
        add("screen.sa_core.generator.energy", "Energy: %s / %s");
        add("screen.sa_core.generator.no_fuel", "No fuel");
        add("screen.sa_core.generator.burn_time", "Burn time: %s / %s");
        add("screen.sa_core.generator.fluid", "Fuel: %s / %s mB");
        add("screen.sa_core.generator.turn_on", "Turn generator on");
        add("screen.sa_core.generator.turn_off", "Turn generator off");
        add("message.sa_core.generator.no_fuel", "No valid fuel");
        add("message.sa_core.generator.invalid_fuel", "Invalid fuel");
        // This key and message.sa_core.gasoline_generator.filled carry identical text but are
        // separate entries, so editing one leaves the other unchanged.
        add("message.sa_core.generator.filled", "Fuel: %s / %s mB");
        add("message.sa_core.generator.manual_required", "Complete the Generator Manual training first");
        add("message.sa_core.generator_manual.learned", "You learned how to use the Gasoline Generator");
        add("message.sa_core.generator_manual.already_learned", "You already know how to use the Gasoline Generator");
        add("message.sa_core.generator_manual.reading", "Reading...");
        add("message.sa_core.gasoline_generator.no_fuel", "No valid fuel in the tank");
        add("message.sa_core.gasoline_generator.already_on", "The generator is already running");
        add("message.sa_core.gasoline_generator.invalid_fuel", "This fluid cannot be used here");
        add("message.sa_core.gasoline_generator.filled", "Fuel: %s / %s mB");
        add("message.sa_core.gasoline_generator.started", "Generator started | Fuel: %s / %s mB");
        add("message.sa_core.gasoline_generator.stopped", "Generator stopped | Fuel: %s / %s mB");
        // Four placeholders filled strictly in order: fuel amount, fuel capacity, energy, energy
        // capacity. With 500, 4000, 2000 and 10000 the line reads "Running | Fuel: 500 / 4000 mB |
        // Energy: 2000 / 10000 FE"; the status_off line takes the same four.
        add("message.sa_core.gasoline_generator.status_on", "Running | Fuel: %s / %s mB | Energy: %s / %s FE");
        add("message.sa_core.gasoline_generator.status_off", "Off | Fuel: %s / %s mB | Energy: %s / %s FE");
        // Label text for the quick action prompt; it takes no arguments, so any key name shown
        // next to it must come from another component.
        add("qte.sa_core.press", "Press");

        // Manual screen text: an overview, three sections (fuel, startup, safety) that each have a
        // title, body and tip, then practical training. Several strings here say "three" outright,
        // so adding or removing a section means editing those texts too.
        add("screen.sa_core.generator_manual.title", "Generator Manual");
        add("screen.sa_core.generator_manual.overview.body", "Study all three sections in this manual. Then inspect a Gasoline Generator to complete practical training.");
        add("screen.sa_core.generator_manual.overview.hint", "Use the arrows below to study each section.");
        add("screen.sa_core.generator_manual.overview.practice_ready", "Theory complete. Practical training available.");
        add("screen.sa_core.generator_manual.fuel.title", "Fuel System");
        add("screen.sa_core.generator_manual.fuel.body", "Use valid liquid fuel only. Check the tank before startup and never mix incompatible fluids.");
        add("screen.sa_core.generator_manual.fuel.tip", "Have enough fuel before connecting a heavy load.");
        add("screen.sa_core.generator_manual.startup.title", "Starting Procedure");
        add("screen.sa_core.generator_manual.startup.body", "Inspect the machine, confirm fuel, connect power, then switch the generator on.");
        add("screen.sa_core.generator_manual.startup.tip", "No usable fuel means no generated power.");
        add("screen.sa_core.generator_manual.safety.title", "Safety");
        add("screen.sa_core.generator_manual.safety.body", "Keep the machine ventilated. Shut it down before maintenance and handle fuel carefully.");
        add("screen.sa_core.generator_manual.safety.tip", "Treat a running generator as active machinery.");
        add("screen.sa_core.generator_manual.tip", "TIP");
        add("screen.sa_core.generator_manual.hold_to_study", "Hold to Study");
        add("screen.sa_core.generator_manual.studied", "Studied");
        add("screen.sa_core.generator_manual.locked", "Study previous section");
        // Counter texts like this take the done count then the total: 2 and 3 give "Study
        // Progress: 2/3", and section_complete below renders "Manual exercise complete (2/3)".
        add("screen.sa_core.generator_manual.progress", "Study Progress: %s/%s");
        add("screen.sa_core.generator_manual.practical.title", "Practical Training");
        add("screen.sa_core.generator_manual.practical.body", "Take this manual to a Gasoline Generator and right-click the machine to complete the inspection.");
        add("screen.sa_core.generator_manual.practical.ready", "Ready for practical training");
        add("screen.sa_core.generator_manual.practical.locked", "Complete all three study sections before attempting practical training.");
        add("screen.sa_core.generator_manual.practical.complete", "Training complete. You are qualified to operate the Gasoline Generator.");
        add("screen.sa_core.generator_manual.qualified", "Qualified Operator");
        add("screen.sa_core.generator_manual.theory_incomplete", "Theory incomplete");
        // Chat messages tied to the manual flow; the section_complete message takes the same done
        // and total pair as the progress texts.
        add("message.sa_core.generator_manual.theory_required", "Complete all Manual exercises first");
        add("message.sa_core.generator_manual.qualified", "Gasoline Generator training complete");
        add("message.sa_core.generator_manual.section_complete", "Manual exercise complete (%s/%s)");

        // Minigame texts for the manual: word searches, an ordered startup sequence and a hazard
        // pick.
        add("screen.sa_core.generator_manual.overview.minigames", "Complete the three word searches to learn how to operate a Gasoline Generator.");
        add("screen.sa_core.generator_manual.overview.minigame_hint", "Use the arrows. Finish one page to unlock the next.");
        add("screen.sa_core.generator_manual.wordsearch.instruction", "Find the hidden terms. Drag from the first letter to the last.");
        add("screen.sa_core.generator_manual.wordsearch.find", "Find:");
        add("screen.sa_core.generator_manual.wordsearch.drag", "Drag across a hidden word.");
        // Takes found then total words, e.g. 4 and 6 give "Words: 4/6".
        add("screen.sa_core.generator_manual.wordsearch.progress", "Words: %s/%s");
        add("screen.sa_core.generator_manual.minigame.complete", "Exercise complete.");
        // The order of the step entries in this file has no effect on play, since the JSON is a
        // plain key map; the file supplies only labels, and the correct sequence is set wherever
        // the minigame checks it.
        add("screen.sa_core.generator_manual.startup.minigame", "Select the startup steps in the correct order.");
        add("screen.sa_core.generator_manual.startup.step.fuel", "Check fuel level");
        add("screen.sa_core.generator_manual.startup.step.inspect", "Inspect connections");
        add("screen.sa_core.generator_manual.startup.step.start", "Switch generator on");
        add("screen.sa_core.generator_manual.startup.step.monitor", "Check power output");
        // Takes the steps picked correctly so far and the total, e.g. 2 and 4 give "Correct
        // sequence: 2/4".
        add("screen.sa_core.generator_manual.startup.progress", "Correct sequence: %s/%s");
        add("screen.sa_core.generator_manual.startup.wrong", "Wrong order. Sequence reset.");
        // Six case labels: three read as hazards (refuel_running, ignore_leak, hot_exhaust) and
        // three as safe practice, matching the "three unsafe situations" prompt; safe_choice is
        // the feedback text for a safe pick.
        add("screen.sa_core.generator_manual.safety.minigame", "Identify the three unsafe situations.");
        add("screen.sa_core.generator_manual.safety.case.refuel_running", "Refuel while running");
        add("screen.sa_core.generator_manual.safety.case.vent_clear", "Keep ventilation clear");
        add("screen.sa_core.generator_manual.safety.case.ignore_leak", "Ignore a fuel leak");
        add("screen.sa_core.generator_manual.safety.case.shutdown_maintenance", "Shut down for maintenance");
        add("screen.sa_core.generator_manual.safety.case.hot_exhaust", "Store fuel beside hot exhaust");
        add("screen.sa_core.generator_manual.safety.case.check_cables", "Check cables before startup");
        // Takes hazards found then hazards to find, e.g. 1 and 3 give "Hazards found: 1/3".
        add("screen.sa_core.generator_manual.safety.progress", "Hazards found: %s/%s");
        add("screen.sa_core.generator_manual.safety.safe_choice", "That action is safe. Find a hazard.");
        add("screen.sa_core.generator_manual.practical.footer", "Once qualified, you can operate any Gasoline Generator normally.");
		
        add("tooltip.sa_core.clean_medical_cloth", "Clean Medical Cloth");
        // One placeholder for whatever the bundle accepts, e.g. "Arrow" gives "Accepts only:
        // Arrow".
        add("tooltip.sa_core.filtered_bundle.accepts_only", "Accepts only: %s");
        add("tooltip.sa_core.stops_bleeding_i", "Stops Bleeding I");
        add("tooltip.sa_core.not_safe_to_drink", "It is Not Safe to Drink");
        add("tooltip.sa_core.can_be_thrown", "Can be Thrown");
        
        // Descriptive lines for the two generators and the manual; they contain no placeholders,
        // so power figures do not appear in them.
        add("tooltip.sa_core.solid_fuel_generator.description", "Burns solid furnace fuels to generate FE.");
        add("tooltip.sa_core.solid_fuel_generator.output", "Low power output");
        add("tooltip.sa_core.solid_fuel_generator.no_manual", "Does not require the Generator Manual");

        add("tooltip.sa_core.generator.description", "High-output generator powered only by gasoline.");
        add("tooltip.sa_core.generator.output", "High power output");
        add("tooltip.sa_core.generator_manual.description", "Study the manual and complete practical training to operate the Gasoline Generator.");

        add("tooltip.sa_core.jerry_can.empty", "Empty");
        // Capacity takes one number and the amount line two, e.g. 3000 and 8000 give "3000 / 8000
        // mB".
        add("tooltip.sa_core.jerry_can.capacity", "Capacity: %s mB");
        add("tooltip.sa_core.jerry_can.liquid", "Liquid: %s");
        add("tooltip.sa_core.jerry_can.amount", "%s / %s mB");
        add("tooltip.sa_core.jerry_can.use_empty", "Right-click source liquid to collect");
        add("tooltip.sa_core.jerry_can.use_filled", "Right-click source liquid to collect more | Shift + Right-click to pour");

        // Fixed texts with no arguments.
        add("message.sa_core.jerry_can.no_lava", "Cannot store lava");
        add("message.sa_core.jerry_can.cannot_mix", "Cannot mix liquids");
        add("message.sa_core.jerry_can.full", "Jerry Can is full");

        // Liquid names. The water key uses the minecraft namespace yet still works from this file,
        // since all namespaces' lang files for a locale are merged.
        add("liquid.sa_core.empty", "Empty");
        add("liquid.sa_core.gasoline", "Gasoline");
        add("liquid.sa_core.dirty_water", "Dirty Water");
        add("liquid.minecraft.water", "Water");

        // Status effect names under effect.sa_core.<name>, the pattern vanilla uses for effect
        // description IDs.
        add("effect.sa_core.bleeding", "Bleeding");
        add("effect.sa_core.electric_shock", "Electric Shock");

        // Titles for the JEI recipe categories.
        add("jei.category.sa_core.recycling", "Recycling");
        add("jei.category.sa_core.alcohol_brewing", "Alcohol Brewing");

        // These keys belong to the Curios namespace. Placing them here supplies the slot names in
        // en_us, and if another loaded resource pack defines the same keys, resource pack order
        // decides which text shows.
        add("curios.identifier.back", "Back");
        add("curios.identifier.head", "Head");
        add("curios.identifier.body", "Body");
        add("curios.identifier.legs", "Legs");
        add("curios.identifier.boots", "Feet");
    }
}
