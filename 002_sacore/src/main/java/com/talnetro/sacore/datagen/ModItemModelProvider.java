package com.talnetro.sacore.datagen;

import com.talnetro.sacore.registry.ModItems;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

/**
 * Item models for the "sa_core" namespace. Each texture is checked against ExistingFileHelper, so
 * a missing sa_core:item/<name> texture stops generation.
 */
public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "sa_core", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        simpleItem(ModItems.METAL_SCRAP);
        simpleItem(ModItems.SCRAP_NUGGET);
        simpleItem(ModItems.ELECTRIC_SCRAP);
        simpleItem(ModItems.NAILS);
        simpleItem(ModItems.BOX_OF_NAILS);
        simpleItem(ModItems.SCREWS);
        simpleItem(ModItems.BOX_OF_SCREWS);
        simpleItem(ModItems.PAPERCLIP);
        simpleItem(ModItems.BOX_OF_PAPERCLIPS);
        simpleItem(ModItems.WIRE);
        simpleItem(ModItems.COPPER_WIRE);
        // This writes the same model simpleItem would: parent minecraft:item/generated and layer0
        // sa_core:item/insulated_copper_wire.
        withExistingParent(ModItems.INSULATED_COPPER_WIRE.getId().m_135815_(), mcLoc("item/generated"))
                .texture("layer0", modLoc("item/insulated_copper_wire"));
        simpleItem(ModItems.DUCT_PIPE);
        simpleItem(ModItems.METAL_PIPE);
        simpleItem(ModItems.SAW_BLADE);
        simpleItem(ModItems.METAL_SHEET);
        simpleItem(ModItems.SMALL_METAL_SHEET);
        simpleItem(ModItems.EMPTY_SPRAY_CAN);
        simpleItem(ModItems.ASHEN_STEEL_MIXTURE);
        simpleItem(ModItems.ASHEN_STEEL_INGOT);
        simpleItem(ModItems.ASHEN_STEEL_NUGGET);
        simpleItem(ModItems.ASHEN_STEEL_ROD);
        simpleItem(ModItems.DIAMOND_NUGGET);
        simpleItem(ModItems.NETHERITE_NUGGET);
        // Tools use the vanilla item/handheld parent so they are held like tools instead of like
        // flat items.
        simpleItemHelded(ModItems.SCRAP_AXE);
        simpleItemHelded(ModItems.SCRAP_HOE);
        simpleItemHelded(ModItems.SCRAP_PICKAXE);
        simpleItemHelded(ModItems.SCRAP_SHOVEL);
        simpleItemHelded(ModItems.SCRAP_MULTITOOL);
        simpleItemHelded(ModItems.ASHEN_STEEL_AXE);
        simpleItemHelded(ModItems.ASHEN_STEEL_HOE);
        simpleItemHelded(ModItems.ASHEN_STEEL_PICKAXE);
        simpleItemHelded(ModItems.ASHEN_STEEL_SHOVEL);
        simpleItemHelded(ModItems.ASHEN_STEEL_MULTITOOL);
        simpleItemHelded(ModItems.CAN_OPENER);
        simpleItemHelded(ModItems.PLIERS);
        simpleItemHelded(ModItems.RAZOR);
        simpleItemHelded(ModItems.SCISSOR);
        simpleItem(ModItems.MATCHBOX);
        simpleItem(ModItems.MORTAR_AND_PESTLE);
        simpleItem(ModItems.HAIR_GEL);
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
        simpleItem(ModItems.GENERATOR_MANUAL);
        simpleItem(ModItems.ALCOHOL);
        simpleItem(ModItems.RUBBING_ALCOHOL);
        simpleItem(ModItems.ANTISEPTIC);
        simpleItem(ModItems.CLEANING_LIQUID);
        simpleItem(ModItems.MEDICAL_ADHESIVE);
        simpleItem(ModItems.GLUE);
        simpleItem(ModItems.FERMENTED_MASH);
        simpleItem(ModItems.GUNPOWDER_BOTTLE);
        simpleItem(ModItems.CHARCOAL_DUST);
        simpleItem(ModItems.SULFUR);
        simpleItem(ModItems.SULFUR_DUST);
        simpleItem(ModItems.EMPTY_CAN);
        simpleItem(ModItems.TIN_CAN);
        simpleItem(ModItems.DENTED_CAN);
        simpleItem(ModItems.GASOLINE_BUCKET);
        simpleItem(ModItems.CARDBOARD);
        simpleItem(ModItems.PLASTIC);
        simpleItem(ModItems.PLASTIC_PLATE);
        simpleItem(ModItems.PLASTIC_BAG);
        simpleItem(ModItems.LUNCH_BAG);
        simpleItem(ModItems.RUBBER);
        simpleItem(ModItems.SCRAP_WOOD);
        simpleItem(ModItems.SHORT_HANDLE);
        simpleItem(ModItems.LONG_HANDLE);
        simpleItem(ModItems.SPONGE);
        simpleItem(ModItems.DUCT_TAPE);
        simpleItem(ModItems.ADHESIVE_TAPE);
        simpleItem(ModItems.BATTERY);
        simpleItem(ModItems.CAMERA);
        simpleItem(ModItems.CLASSIC_WATCH);
        simpleItem(ModItems.MONEY);
        simpleItem(ModItems.MONEY_BUNDLE);
    }

    /**
     * The override is chosen when the stack's custom_model_data is at least 1. The nested
     * withExistingParent call also writes jerry_can_using as its own model file, which the
     * override points to.
     */
    private ItemModelBuilder jerryCanItemWithUsingOverride() {
        return withExistingParent("jerry_can", new ResourceLocation("item/generated"))
                .texture("layer0", new ResourceLocation("sa_core", "item/jerry_can"))
                // quando estiver sendo usada: adiciona override no MESMO JSON
                .override()
                .predicate(new ResourceLocation("custom_model_data"), 1f)
                .model(withExistingParent("jerry_can_using", new ResourceLocation("item/generated"))
                        .texture("layer0", new ResourceLocation("sa_core", "item/jerry_can_using"))
                )
                .end();
    }

    /**
     * The model name and texture both come from the registry path. For example, a path of "wire"
     * gives model "wire" with layer0 sa_core:item/wire and parent item/generated.
     */
    private ItemModelBuilder simpleItem(RegistryObject<Item> item) {
        return withExistingParent(item.getId().m_135815_(), new ResourceLocation("item/generated")).
                texture("layer0", new ResourceLocation("sa_core", "item/" + item.getId().m_135815_()));
    }

    /**
     * This is the same as simpleItem except for the item/handheld parent. The texture must still
     * be at sa_core:item/<path>.
     */
    private ItemModelBuilder simpleItemHelded(RegistryObject<Item> item) {
        return withExistingParent(item.getId().m_135815_(), new ResourceLocation("item/handheld")).
                texture("layer0", new ResourceLocation("sa_core", "item/" + item.getId().m_135815_()));
    }
}
