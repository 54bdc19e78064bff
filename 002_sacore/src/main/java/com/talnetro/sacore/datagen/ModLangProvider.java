package com.talnetro.sacore.datagen;

import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.LanguageProvider;

/**
 * Generates the en_us language file for the sa_core namespace during data generation; every key
 * the game code looks up needs an entry here, or the raw key shows in game.
 */
public class ModLangProvider extends LanguageProvider {

    public ModLangProvider(PackOutput output) {
        // The mod id must match the one the blocks and items are registered under, because their
        // generated keys take the form block.sa_core.name or item.sa_core.name.
        super(output, "sa_core", "en_us");
    }

    /**
     * Call order does not matter for the output, because entries are kept in a map sorted by key.
     * Adding the same key twice throws and aborts data generation, although repeated text under
     * different keys is fine.
     */
    @Override
    protected void addTranslations() {
        add("creativetab.sa_core.core", "Survivor's Arsenal: Core");
        // Each %s is filled in order from the arguments passed to the translatable component, so
        // the caller must pass exactly as many values as there are placeholders.
        add("tooltip.sa_core.supply_container.contains", "Contains: %s");
        // Takes two arguments, first the current charge count and then the maximum.
        add("tooltip.sa_core.supply_container.charges", "Charges: %s / %s");

        add("key.categories.sa_core", "Survivor's Arsenal: Core");
        add("key.sa_core.qte", "Quick Action");

        // Blocks
        add(ModBlocks.RECYCLER.get(), "Recycler");
        // Adding a block registers it under its description id; its block item shows the same text
        // without a separate item entry. Each get() requires the object to be registered already,
        // so this only works once registration has run.
        add(ModBlocks.ASHEN_STEEL_BLOCK.get(), "Ashen Steel Block");
        add(ModBlocks.SCRAP_METAL_BLOCK.get(), "Scrap Metal Block");
        add(ModBlocks.RAW_SULFUR_BLOCK.get(), "Raw Sulfur Block");
        add(ModBlocks.SULFUR_ORE.get(), "Sulfur Ore");

        add(ModItems.METAL_SCRAP.get(), "Metal Scrap");
        add(ModItems.SCRAP_NUGGET.get(), "Scrap Nugget");
        add(ModItems.ELECTRIC_SCRAP.get(), "Electric Scrap");

        add(ModItems.NAILS.get(), "Nails");
        add(ModItems.BOX_OF_NAILS.get(), "Box of Nails");

        add(ModItems.SCREWS.get(), "Screws");
        add(ModItems.BOX_OF_SCREWS.get(), "Box of Screws");

        add(ModItems.PAPERCLIP.get(), "Paperclip");
        add(ModItems.BOX_OF_PAPERCLIPS.get(), "Box of Paperclips");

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

        // The fluid type and its liquid block have no registry object passed here, so their keys
        // are written by hand and must match the registered name gasoline exactly.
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

        add(ModItems.ROPE.get(), "Rope");
        add(ModItems.LEATHER_STRIP.get(), "Leather Strip");
        add(ModItems.FABRIC_PATCH.get(), "Fabric Patch");

        add(ModItems.CHARCOAL_DUST.get(), "Charcoal Dust");
        add(ModItems.SULFUR.get(), "Sulfur");
        add(ModItems.SULFUR_DUST.get(), "Sulfur Dust");

        add(ModItems.FERMENTED_MASH.get(), "Fermented Mash");
        add(ModItems.GUNPOWDER_BOTTLE.get(), "Gunpowder Bottle");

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
        add(ModItems.SMARTPHONE.get(), "Smartphone");
        add(ModItems.CLASSIC_WATCH.get(), "Classic Watch");

        add(ModItems.MONEY.get(), "Money");
        add(ModItems.MONEY_BUNDLE.get(), "Money Bundle");
        add(ModBlocks.GENERATOR.get(), "Generator");

        add(ModItems.GENERATOR_MANUAL.get(), "Generator Manual");

        add("menu.sa_core.recycler", "Recycler");
        add("container.sa_core.recycler", "Recycler");

        // Takes two arguments, first the stored energy and then the capacity.
        add("screen.sa_core.generator.energy", "Energy: %s / %s");
        add("screen.sa_core.generator.no_fuel", "No fuel");
        add("screen.sa_core.generator.burn_time", "Burn time: %s / %s");
        // Amounts are in millibuckets; the first argument is the tank's current amount and the
        // second is its capacity.
        add("screen.sa_core.generator.fluid", "Fuel: %s / %s mB");
        add("screen.sa_core.generator.turn_on", "Turn generator on");
        add("screen.sa_core.generator.turn_off", "Turn generator off");
        add("message.sa_core.generator.no_fuel", "No valid fuel in the generator");
        add("message.sa_core.generator.invalid_fuel", "This fluid cannot be used here");
        add("message.sa_core.generator.filled", "Fuel: %s / %s mB");
        add("message.sa_core.generator.manual_required", "You need to read the Generator Manual first");

        add("message.sa_core.generator_manual.learned", "You learned how to use generators");
        add("message.sa_core.generator_manual.already_learned", "You already know how to use generators");
        add("message.sa_core.generator_manual.reading", "Reading...");

        add("message.sa_core.gasoline_generator.no_fuel", "No valid fuel in the tank");
        add("message.sa_core.gasoline_generator.already_on", "The generator is already running");
        add("message.sa_core.gasoline_generator.invalid_fuel", "This fluid cannot be used here");
        add("message.sa_core.gasoline_generator.filled", "Fuel: %s / %s mB");
        add("message.sa_core.gasoline_generator.started", "Generator started | Fuel: %s / %s mB");
        add("message.sa_core.gasoline_generator.stopped", "Generator stopped | Fuel: %s / %s mB");
        // Takes four arguments in this order: fuel amount, fuel capacity, stored energy and energy
        // capacity.
        add("message.sa_core.gasoline_generator.status_on", "Running | Fuel: %s / %s mB | Energy: %s / %s FE");
        add("message.sa_core.gasoline_generator.status_off", "Off | Fuel: %s / %s mB | Energy: %s / %s FE");
        // QTE UI
        add("qte.sa_core.press", "Press");
        add("tooltip.sa_core.clean_medical_cloth", "Clean Medical Cloth");
        add("tooltip.sa_core.filtered_bundle.accepts_only", "Accepts only: %s");
        add("tooltip.sa_core.stops_bleeding_i", "Stops Bleeding I");
        add("tooltip.sa_core.not_safe_to_drink", "It is Not Safe to Drink");
        add("tooltip.sa_core.can_be_thrown", "Can be Thrown");
        add("tooltip.sa_core.generator.description", "Generates FE using solid fuel or gasoline.");
        add("tooltip.sa_core.generator_manual.description", "Read it to learn how to use the Generator.");

        add("tooltip.sa_core.jerry_can.empty", "Empty");
        // Takes a single argument, the capacity in millibuckets.
        add("tooltip.sa_core.jerry_can.capacity", "Capacity: %s mB");
        add("tooltip.sa_core.jerry_can.liquid", "Liquid: %s");
        // Takes two arguments, first the stored amount and then the capacity.
        add("tooltip.sa_core.jerry_can.amount", "%s / %s mB");

        add("tooltip.sa_core.jerry_can.use_empty", "Right-click source liquid to collect");
        add("tooltip.sa_core.jerry_can.use_filled", "Right-click source liquid to collect more | Shift + Right-click to pour");

        add("message.sa_core.jerry_can.no_lava", "Jerry Can cannot store lava");
        add("message.sa_core.jerry_can.cannot_mix", "Jerry Can cannot mix liquids");
        add("message.sa_core.jerry_can.full", "Jerry Can is full");

        add("liquid.sa_core.empty", "Empty");
        add("liquid.sa_core.gasoline", "Gasoline");
        add("liquid.sa_core.dirty_water", "Dirty Water");
        // Keys outside the sa_core namespace still resolve, because the game merges every loaded
        // language file into one table.
        add("liquid.minecraft.water", "Water");

        add("effect.sa_core.bleeding", "Bleeding");
        add("effect.sa_core.electric_shock", "Electric Shock");

        add("jei.category.sa_core.recycling", "Recycling");
        add("jei.category.sa_core.alcohol_brewing", "Alcohol Brewing");

        // Keys under the curios namespace give display names for slot identifiers; only the key
        // text decides which slot each name applies to.
        add("curios.identifier.back", "Back");
        add("curios.identifier.head", "Head");
        add("curios.identifier.body", "Body");
        add("curios.identifier.legs", "Legs");
        add("curios.identifier.boots", "Feet");
    }
}
