/*
 * Generates item model JSON for sa_core items during data generation. registerModels walks the
 * item list and hands each item to a helper: simpleItem gives a flat model with the item/generated
 * parent, and simpleItemHandheld uses item/handheld. The jerry can gets a second model, chosen
 * through a custom_model_data override. In the helpers, both the model name and the texture path
 * come from the item's registry id, so each listed item needs a texture at that path.
 */
package com.talnetro.sacore.datagen;

import com.talnetro.sacore.registry.ModItems;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class ModItemModelProvider extends ItemModelProvider {

    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        // The mod id passed here is what modLoc resolves against, so modLoc paths and the explicit
        // sa_core locations in the helpers point into the same namespace.
        super(output, "sa_core", existingFileHelper);
    }

    /**
     * Each call yields one model named after its item; an item left out of this list gets no
     * generated model. The returned builders are not used further.
     */
    @Override
    protected void registerModels() {
        // Raw materials
        simpleItem(ModItems.METAL_SCRAP);
        simpleItem(ModItems.SCRAP_NUGGET);
        simpleItem(ModItems.ELECTRIC_SCRAP);

        // Components
        simpleItem(ModItems.NAILS);
        simpleItem(ModItems.BOX_OF_NAILS);
        simpleItem(ModItems.SCREWS);
        simpleItem(ModItems.BOX_OF_SCREWS);
        simpleItem(ModItems.PAPERCLIP);
        simpleItem(ModItems.BOX_OF_PAPERCLIPS);
        simpleItem(ModItems.WIRE);
        simpleItem(ModItems.COPPER_WIRE);
        // Built inline with mcLoc and modLoc. The parent is the same item/generated that
        // simpleItem uses, but the texture name is fixed as insulated_copper_wire instead of being
        // taken from the id.
        withExistingParent(ModItems.INSULATED_COPPER_WIRE.getId().m_135815_(), mcLoc("item/generated"))
                .texture("layer0", modLoc("item/insulated_copper_wire"));
        simpleItem(ModItems.METAL_PIPE);
        simpleItem(ModItems.DUCT_PIPE);
        simpleItem(ModItems.SAW_BLADE);
        simpleItem(ModItems.METAL_SHEET);
        simpleItem(ModItems.SMALL_METAL_SHEET);
        simpleItem(ModItems.EMPTY_SPRAY_CAN);

        // Ashen Steel
        simpleItem(ModItems.ASHEN_STEEL_MIXTURE);
        simpleItem(ModItems.ASHEN_STEEL_INGOT);
        simpleItem(ModItems.ASHEN_STEEL_NUGGET);
        simpleItem(ModItems.ASHEN_STEEL_ROD);
        simpleItem(ModItems.DIAMOND_NUGGET);
        simpleItem(ModItems.NETHERITE_NUGGET);

        // Tools
        simpleItemHandheld(ModItems.SCRAP_AXE);
        simpleItemHandheld(ModItems.SCRAP_HOE);
        simpleItemHandheld(ModItems.SCRAP_PICKAXE);
        simpleItemHandheld(ModItems.SCRAP_SHOVEL);
        simpleItemHandheld(ModItems.SCRAP_MULTITOOL);
        simpleItemHandheld(ModItems.ASHEN_STEEL_AXE);
        simpleItemHandheld(ModItems.ASHEN_STEEL_HOE);
        simpleItemHandheld(ModItems.ASHEN_STEEL_PICKAXE);
        simpleItemHandheld(ModItems.ASHEN_STEEL_SHOVEL);
        simpleItemHandheld(ModItems.ASHEN_STEEL_MULTITOOL);
        simpleItemHandheld(ModItems.CAN_OPENER);
        simpleItemHandheld(ModItems.SCISSOR);
        simpleItemHandheld(ModItems.PLIERS);
        simpleItemHandheld(ModItems.RAZOR);
        // Matchbox, mortar and pestle, and hair gel sit in the tools group but use simpleItem's
        // item/generated parent.
        simpleItem(ModItems.MATCHBOX);
        simpleItem(ModItems.MORTAR_AND_PESTLE);
        simpleItem(ModItems.HAIR_GEL);

        // Fabric & Materials
        simpleItem(ModItems.CLOTH);
        simpleItem(ModItems.RAGS);
        simpleItem(ModItems.DIRTY_RAGS);
        simpleItem(ModItems.STERILIZED_RAGS);
        simpleItem(ModItems.DISH_TOWEL);
        simpleItem(ModItems.FIBER_FABRIC);
        simpleItem(ModItems.POLYESTER);
        simpleItem(ModItems.POLYESTER_THREAD);
        simpleItem(ModItems.THREAD);
        simpleItem(ModItems.KEVLAR);
        simpleItem(ModItems.KEVLAR_THREAD);
        simpleItem(ModItems.ROPE);
        simpleItem(ModItems.LEATHER_STRIP);
        simpleItem(ModItems.FABRIC_PATCH);

        // Items
        simpleItem(ModItems.GENERATOR_MANUAL);
        simpleItem(ModItems.ALCOHOL);
        simpleItem(ModItems.RUBBING_ALCOHOL);
        simpleItem(ModItems.ANTISEPTIC);
        simpleItem(ModItems.CLEANING_LIQUID);
        simpleItem(ModItems.MEDICAL_ADHESIVE);
        simpleItem(ModItems.GLUE);
        simpleItem(ModItems.FERMENTED_MASH);
        simpleItem(ModItems.CHARCOAL_DUST);
        simpleItem(ModItems.SULFUR);
        simpleItem(ModItems.SULFUR_DUST);
        simpleItem(ModItems.GUNPOWDER_BOTTLE);

        // Containers
        simpleItem(ModItems.EMPTY_CAN);
        simpleItem(ModItems.TIN_CAN);
        simpleItem(ModItems.DENTED_CAN);
        simpleItem(ModItems.GASOLINE_BUCKET);
        // Built by its own helper because it needs an override; its names are fixed strings and
        // are not read from a registry object.
        jerryCanItemWithUsingOverride();
        simpleItem(ModItems.CARDBOARD);
        simpleItem(ModItems.PLASTIC);
        simpleItem(ModItems.PLASTIC_PLATE);
        simpleItem(ModItems.PLASTIC_BAG);
        simpleItem(ModItems.LUNCH_BAG);

        // Raw materials
        simpleItem(ModItems.RUBBER);
        simpleItem(ModItems.SCRAP_WOOD);
        simpleItem(ModItems.SHORT_HANDLE);
        simpleItem(ModItems.LONG_HANDLE);
        simpleItem(ModItems.SPONGE);

        // Tapes
        simpleItem(ModItems.DUCT_TAPE);
        simpleItem(ModItems.ADHESIVE_TAPE);

        // Misc items
        simpleItem(ModItems.BATTERY);
        simpleItem(ModItems.CAMERA);
        simpleItem(ModItems.CLASSIC_WATCH);
        simpleItem(ModItems.MONEY);
        simpleItem(ModItems.MONEY_BUNDLE);
    }

    /**
     * Writes two models: jerry_can with texture sa_core:item/jerry_can, and jerry_can_using with
     * sa_core:item/jerry_can_using. The override switches jerry_can to jerry_can_using when
     * custom_model_data is at least 1.0, so a stack with custom model data 1 shows the using
     * texture, and 0 or none shows the plain one. end() returns to the jerry_can builder.
     */
    private ItemModelBuilder jerryCanItemWithUsingOverride() {
        return withExistingParent("jerry_can", new ResourceLocation("item/generated"))
                .texture("layer0", new ResourceLocation("sa_core", "item/jerry_can"))
                .override()
                .predicate(new ResourceLocation("custom_model_data"), 1.0F)
                .model(withExistingParent("jerry_can_using", new ResourceLocation("item/generated"))
                        .texture("layer0", new ResourceLocation("sa_core", "item/jerry_can_using")))
                .end();
    }

    /**
     * The id-derived string is used twice, as the model name and as the texture name under
     * sa_core:item/. An item whose string is x gets model x with texture sa_core:item/x.
     */
    private ItemModelBuilder simpleItem(RegistryObject<Item> item) {
        return withExistingParent(item.getId().m_135815_(), new ResourceLocation("item/generated"))
                .texture("layer0", new ResourceLocation("sa_core", "item/" + item.getId().m_135815_()));
    }

    /**
     * Same naming as simpleItem; only the parent model differs.
     */
    private ItemModelBuilder simpleItemHandheld(RegistryObject<Item> item) {
        return withExistingParent(item.getId().m_135815_(), new ResourceLocation("item/handheld"))
                .texture("layer0", new ResourceLocation("sa_core", "item/" + item.getId().m_135815_()));
    }
}
