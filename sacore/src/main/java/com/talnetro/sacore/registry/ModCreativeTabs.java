/*
 * Registers one creative-mode tab under the sa_core namespace through a DeferredRegister, and
 * supplies its contents as a lambda that hands a fixed list of mod items and blocks to output. The
 * register only creates the tab once it is attached to an event bus. Every .get() inside the
 * lambdas runs when those lambdas are called, not when this class loads, so the ModItems and
 * ModBlocks entries must be registered by then.
 */
package com.talnetro.sacore.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registration fields, so its state is set up once, when the class is first
 * loaded.
 */
public class ModCreativeTabs {

    /**
     * The generic type ties this register to creative tabs, and the registry key passed must match
     * it; the namespace string is the one every register in this package uses, so ids come out as
     * sa_core:<name>.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "sa_core");

    /**
     * The supplier runs at registration time rather than here, so the builder chain is only
     * evaluated once the register fires; the id becomes sa_core:core_tab, and the supplier given
     * to m_257737_ makes a new ItemStack of METAL_SCRAP each time it is called.
     */
    public static final RegistryObject<CreativeModeTab> CORE_TAB =
            CREATIVE_MODE_TABS.register("core_tab", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.sa_core.core"))
                    .m_257737_(() -> new ItemStack(ModItems.METAL_SCRAP.get()))
                    .m_257501_((parameters, output) -> {
                        // Entries reach output one call at a time in the order written, so moving
                        // a line moves it relative to its neighbours; METAL_SCRAP comes first and
                        // is also the item the icon supplier above uses.
                        output.m_246326_(ModItems.METAL_SCRAP.get());
                        output.m_246326_(ModItems.SCRAP_NUGGET.get());
                        output.m_246326_(ModItems.ELECTRIC_SCRAP.get());
                        output.m_246326_(ModItems.NAILS.get());
                        output.m_246326_(ModItems.BOX_OF_NAILS.get());
                        output.m_246326_(ModItems.SCREWS.get());
                        output.m_246326_(ModItems.BOX_OF_SCREWS.get());
                        output.m_246326_(ModItems.PAPERCLIP.get());
                        output.m_246326_(ModItems.BOX_OF_PAPERCLIPS.get());
                        output.m_246326_(ModItems.WIRE.get());
                        output.m_246326_(ModItems.COPPER_WIRE.get());
                        output.m_246326_(ModItems.INSULATED_COPPER_WIRE.get());
                        output.m_246326_(ModItems.METAL_PIPE.get());
                        output.m_246326_(ModItems.SAW_BLADE.get());
                        output.m_246326_(ModItems.METAL_SHEET.get());
                        output.m_246326_(ModItems.SMALL_METAL_SHEET.get());
                        output.m_246326_(ModItems.ASHEN_STEEL_MIXTURE.get());
                        output.m_246326_(ModItems.ASHEN_STEEL_INGOT.get());
                        output.m_246326_(ModItems.ASHEN_STEEL_NUGGET.get());
                        output.m_246326_(ModItems.ASHEN_STEEL_ROD.get());
                        output.m_246326_(ModItems.DIAMOND_NUGGET.get());
                        output.m_246326_(ModItems.NETHERITE_NUGGET.get());
                        // Each scrap tool here is followed by the ashen steel set in the same axe,
                        // hoe, pickaxe, shovel, multitool order, so matching tools stay the same
                        // distance apart.
                        output.m_246326_(ModItems.SCRAP_AXE.get());
                        output.m_246326_(ModItems.SCRAP_HOE.get());
                        output.m_246326_(ModItems.SCRAP_PICKAXE.get());
                        output.m_246326_(ModItems.SCRAP_SHOVEL.get());
                        output.m_246326_(ModItems.SCRAP_MULTITOOL.get());
                        output.m_246326_(ModItems.ASHEN_STEEL_AXE.get());
                        output.m_246326_(ModItems.ASHEN_STEEL_HOE.get());
                        output.m_246326_(ModItems.ASHEN_STEEL_PICKAXE.get());
                        output.m_246326_(ModItems.ASHEN_STEEL_SHOVEL.get());
                        output.m_246326_(ModItems.ASHEN_STEEL_MULTITOOL.get());
                        output.m_246326_(ModItems.CAN_OPENER.get());
                        output.m_246326_(ModItems.PLIERS.get());
                        output.m_246326_(ModItems.SCREWDRIVE.get());
                        output.m_246326_(ModItems.CROWBAR.get());
                        output.m_246326_(ModItems.CLAW_HAMMER.get());
                        output.m_246326_(ModItems.BOLT_CUTTER.get());
                        output.m_246326_(ModItems.WRENCH.get());
                        output.m_246326_(ModItems.SAW.get());
                        output.m_246326_(ModItems.METAL_SAW.get());
                        output.m_246326_(ModItems.SCISSOR.get());
                        output.m_246326_(ModItems.MATCHBOX.get());
                        output.m_246326_(ModItems.CLOTH.get());
                        output.m_246326_(ModItems.RAGS.get());
                        output.m_246326_(ModItems.DIRTY_RAGS.get());
                        output.m_246326_(ModItems.STERILIZED_RAGS.get());
                        output.m_246326_(ModItems.DISH_TOWEL.get());
                        output.m_246326_(ModItems.FIBER_FABRIC.get());
                        output.m_246326_(ModItems.POLYESTER.get());
                        output.m_246326_(ModItems.POLYESTER_THREAD.get());
                        output.m_246326_(ModItems.THREAD.get());
                        output.m_246326_(ModItems.KEVLAR.get());
                        output.m_246326_(ModItems.KEVLAR_THREAD.get());
                        output.m_246326_(ModItems.ROPE.get());
                        output.m_246326_(ModItems.LEATHER_STRIP.get());
                        output.m_246326_(ModItems.FABRIC_PATCH.get());
                        output.m_246326_(ModItems.ALCOHOL.get());
                        output.m_246326_(ModItems.RUBBING_ALCOHOL.get());
                        output.m_246326_(ModItems.ANTISEPTIC.get());
                        output.m_246326_(ModItems.CLEANING_LIQUID.get());
                        output.m_246326_(ModItems.MEDICAL_ADHESIVE.get());
                        output.m_246326_(ModItems.GLUE.get());
                        output.m_246326_(ModItems.FERMENTED_MASH.get());
                        output.m_246326_(ModItems.GUNPOWDER_BOTTLE.get());
                        output.m_246326_(ModItems.CHARCOAL_DUST.get());
                        output.m_246326_(ModItems.SULFUR.get());
                        output.m_246326_(ModItems.SULFUR_DUST.get());
                        // GASOLINE_BUCKET in this run is the same RegistryObject that ModFluids
                        // links to the gasoline fluid as its bucket.
                        output.m_246326_(ModItems.EMPTY_CAN.get());
                        output.m_246326_(ModItems.TIN_CAN.get());
                        output.m_246326_(ModItems.DENTED_CAN.get());
                        output.m_246326_(ModItems.EMPTY_GLASS_BOTTLE.get());
                        output.m_246326_(ModItems.JERRY_CAN.get());
                        output.m_246326_(ModItems.GASOLINE_BUCKET.get());
                        output.m_246326_(ModItems.WATER_BOTTLE.get());
                        output.m_246326_(ModItems.WATER_BOTTLE_EMPTY.get());
                        output.m_246326_(ModItems.DIRTY_WATER_BOTTLE.get());
                        output.m_246326_(ModItems.CARDBOARD.get());
                        output.m_246326_(ModItems.PLASTIC.get());
                        output.m_246326_(ModItems.PLASTIC_PLATE.get());
                        output.m_246326_(ModItems.PLASTIC_BAG.get());
                        output.m_246326_(ModItems.LUNCH_BAG.get());
                        output.m_246326_(ModItems.RUBBER.get());
                        output.m_246326_(ModItems.SCRAP_WOOD.get());
                        output.m_246326_(ModItems.DUCT_TAPE.get());
                        output.m_246326_(ModItems.ADHESIVE_TAPE.get());
                        output.m_246326_(ModItems.BATTERY.get());
                        output.m_246326_(ModItems.CAMERA.get());
                        output.m_246326_(ModItems.CELLPHONE.get());
                        output.m_246326_(ModItems.CLASSIC_WATCH.get());
                        output.m_246326_(ModItems.MONEY.get());
                        output.m_246326_(ModItems.MONEY_BUNDLE.get());
                        output.m_246326_(ModItems.MORTAR_AND_PESTLE.get());
                        output.m_246326_(ModItems.HAIR_GEL.get());
                        // ModBlocks entries go to the same output call as items, which compiles
                        // only because both fit that call's parameter type; like the item ones,
                        // each .get() here fails if the block is not yet registered when the
                        // lambda runs.
                        output.m_246326_(ModBlocks.SOLID_FUEL_GENERATOR.get());
                        // GENERATOR_MANUAL is an item placed between two block entries, so it sits
                        // next to the generator blocks rather than with the other ModItems
                        // entries.
                        output.m_246326_(ModItems.GENERATOR_MANUAL.get());
                        output.m_246326_(ModBlocks.GENERATOR.get());
                        output.m_246326_(ModBlocks.SALVAGE_BIN.get());
                        output.m_246326_(ModBlocks.RECYCLER.get());
                        output.m_246326_(ModBlocks.ASHEN_STEEL_BLOCK.get());
                        output.m_246326_(ModBlocks.SCRAP_METAL_BLOCK.get());
                        output.m_246326_(ModBlocks.RAW_SULFUR_BLOCK.get());
                        // The list ends here: anything registered in ModItems or ModBlocks but not
                        // passed to output in this lambda never reaches output, so new content
                        // needs its own line.
                        output.m_246326_(ModBlocks.SULFUR_ORE.get());
                    })
                    .m_257652_());
}
