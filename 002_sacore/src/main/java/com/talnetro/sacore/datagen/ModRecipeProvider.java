package com.talnetro.sacore.datagen;

import com.google.gson.JsonObject;
import com.talnetro.sacore.registry.ModItems;
import com.talnetro.sacore.registry.ModRecipes;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

/**
 * Generates the mod's recipes. Ordinary recipes go through the vanilla shaped and shapeless
 * builders. The supply container recipes go through the FinishedRecipe classes at the bottom of
 * this file.
 */
public class ModRecipeProvider extends RecipeProvider {
    public ModRecipeProvider(PackOutput output) {
        super(output);
    }

    @Override
    protected void m_245200_(Consumer<FinishedRecipe> writer) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.METAL_SHEET.get())
                .m_126130_("##")
                .m_126130_("##")
                .m_126127_('#', ModItems.METAL_SCRAP.get())
                .m_126132_("has_metal_scrap", m_125977_(ModItems.METAL_SCRAP.get()))
                .m_176498_(writer);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.SMALL_METAL_SHEET.get(), 4)
                .m_126209_(ModItems.METAL_SHEET.get())
                .m_126132_("has_metal_sheet", m_125977_(ModItems.METAL_SHEET.get()))
                .m_176498_(writer);

        // This is a second recipe for METAL_SHEET, so it gets its own id. Without one it would
        // collide with the METAL_SHEET recipe above, since both share a result item. Four small
        // sheets give back the one sheet that the split above turns into four, so the round trip
        // loses nothing.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.METAL_SHEET.get())
                .m_126130_("##")
                .m_126130_("##")
                .m_126127_('#', ModItems.SMALL_METAL_SHEET.get())
                .m_126132_("has_small_metal_sheet", m_125977_(ModItems.SMALL_METAL_SHEET.get()))
                .m_176500_(writer, "sa_core:metal_sheet_from_small_metal_sheets");

        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.METAL_PIPE.get())
                .m_126211_(ModItems.SMALL_METAL_SHEET.get(), 2)
                .m_126209_(ModItems.PLIERS.get())
                .m_126132_("has_small_metal_sheet", m_125977_(ModItems.SMALL_METAL_SHEET.get()))
                .m_176498_(writer);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.SCREWS.get(), 4)
                .m_126209_(ModItems.SCRAP_NUGGET.get())
                .m_126209_(ModItems.PLIERS.get())
                .m_126132_("has_scrap_nugget", m_125977_(ModItems.SCRAP_NUGGET.get()))
                .m_176498_(writer);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.PAPERCLIP.get(), 4)
                .m_126209_(ModItems.COPPER_WIRE.get())
                .m_126209_(ModItems.PLIERS.get())
                .m_126132_("has_copper_wire", m_125977_(ModItems.COPPER_WIRE.get()))
                .m_176498_(writer);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.INSULATED_COPPER_WIRE.get(), 8)
                .m_126209_(ModItems.COPPER_WIRE.get())
                .m_126209_(ModItems.RUBBER.get())
                .m_126209_(ModItems.PLIERS.get())
                .m_126132_("has_copper_wire", m_125977_(ModItems.COPPER_WIRE.get()))
                .m_176498_(writer);

        // The ingredient and the unlock condition both use a tag, not a single item, so any member
        // of that tag works.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.SCRAP_WOOD.get(), 4)
                .m_206419_(ItemTags.f_13168_)
                .m_126209_(ModItems.SAW.get())
                .m_126132_("has_planks", m_206406_(ItemTags.f_13168_))
                .m_176498_(writer);

        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.SHORT_HANDLE.get())
                .m_126209_(ModItems.SCRAP_WOOD.get())
                .m_126209_(ModItems.SAW.get())
                .m_126132_("has_scrap_wood", m_125977_(ModItems.SCRAP_WOOD.get()))
                .m_176498_(writer);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.LONG_HANDLE.get())
                .m_126130_("#")
                .m_126130_("#")
                .m_126130_("S")
                .m_126127_('#', ModItems.SCRAP_WOOD.get())
                .m_126127_('S', ModItems.SAW.get())
                .m_126132_("has_scrap_wood", m_125977_(ModItems.SCRAP_WOOD.get()))
                .m_176498_(writer);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.LEATHER_STRIP.get(), 4)
                .m_126209_(Items.f_42454_)
                .m_126209_(ModItems.SCISSOR.get())
                .m_126132_("has_leather", m_125977_(Items.f_42454_))
                .m_176498_(writer);

        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.FABRIC_PATCH.get(), 2)
                .m_126209_(ModItems.CLOTH.get())
                .m_126209_(ModItems.SCISSOR.get())
                .m_126132_("has_cloth", m_125977_(ModItems.CLOTH.get()))
                .m_176498_(writer);

        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.ADHESIVE_TAPE.get())
                .m_126209_(Items.f_42516_)
                .m_126209_(ModItems.GLUE.get())
                .m_126132_("has_glue", m_125977_(ModItems.GLUE.get()))
                .m_176498_(writer);

        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.EMPTY_SPRAY_CAN.get())
                .m_126209_(ModItems.EMPTY_CAN.get())
                .m_126209_(ModItems.PLASTIC.get())
                .m_126209_(ModItems.DUCT_PIPE.get())
                .m_126132_("has_empty_can", m_125977_(ModItems.EMPTY_CAN.get()))
                .m_176498_(writer);

        // Each supply container has three recipes: craft here, extract and refill below. Every
        // name passed in must be unique across all three groups, because all of them share the
        // sa_core namespace and the same writer.
        supplyContainerCraft(writer, "box_of_nails", ModItems.BOX_OF_NAILS.get(),
                ModItems.CARDBOARD.get(), ModItems.NAILS.get(), ModItems.ADHESIVE_TAPE.get());

        supplyContainerCraft(writer, "box_of_screws", ModItems.BOX_OF_SCREWS.get(),
                ModItems.CARDBOARD.get(), ModItems.SCREWS.get(), ModItems.ADHESIVE_TAPE.get());

        supplyContainerCraft(writer, "box_of_paperclips", ModItems.BOX_OF_PAPERCLIPS.get(),
                ModItems.CARDBOARD.get(), ModItems.PAPERCLIP.get(), ModItems.ADHESIVE_TAPE.get());

        // The gunpowder bottle uses a vanilla item as its content rather than a ModItems entry.
        // The same item appears again in its extract and refill recipes.
        supplyContainerCraft(writer, "gunpowder_bottle", ModItems.GUNPOWDER_BOTTLE.get(),
                ModItems.EMPTY_GLASS_BOTTLE.get(), Items.f_42403_, ModItems.ADHESIVE_TAPE.get());

        supplyExtract(writer, "nails_from_box_of_nails", ModItems.BOX_OF_NAILS.get(), ModItems.NAILS.get());
        supplyExtract(writer, "screws_from_box_of_screws", ModItems.BOX_OF_SCREWS.get(), ModItems.SCREWS.get());
        supplyExtract(writer, "paperclip_from_box_of_paperclips", ModItems.BOX_OF_PAPERCLIPS.get(), ModItems.PAPERCLIP.get());
        supplyExtract(writer, "gunpowder_from_gunpowder_bottle", ModItems.GUNPOWDER_BOTTLE.get(), Items.f_42403_);

        supplyRefill(writer, "refill_box_of_nails", ModItems.BOX_OF_NAILS.get(), ModItems.NAILS.get());
        supplyRefill(writer, "refill_box_of_screws", ModItems.BOX_OF_SCREWS.get(), ModItems.SCREWS.get());
        supplyRefill(writer, "refill_box_of_paperclips", ModItems.BOX_OF_PAPERCLIPS.get(), ModItems.PAPERCLIP.get());
        supplyRefill(writer, "refill_gunpowder_bottle", ModItems.GUNPOWDER_BOTTLE.get(), Items.f_42403_);
    }

    /**
     * The name becomes the path of a sa_core id. ResourceLocation rejects names with invalid path
     * characters, such as uppercase letters or spaces.
     */
    private static void supplyContainerCraft(Consumer<FinishedRecipe> writer, String name, ItemLike container,
                                             ItemLike packaging, ItemLike content, ItemLike seal) {
        writer.accept(new SupplyContainerCraftFinishedRecipe(new ResourceLocation("sa_core", name),
                container, packaging, content, seal));
    }

    private static void supplyExtract(Consumer<FinishedRecipe> writer, String name, ItemLike container, ItemLike result) {
        writer.accept(new SupplyExtractFinishedRecipe(new ResourceLocation("sa_core", name), container, result));
    }

    private static void supplyRefill(Consumer<FinishedRecipe> writer, String name, ItemLike container, ItemLike refillItem) {
        writer.accept(new SupplyRefillFinishedRecipe(new ResourceLocation("sa_core", name), container, refillItem));
    }

    /**
     * Recipe data for assembling a supply container. The body holds only item ids under four fixed
     * keys and has no shape or counts.
     */
    private static class SupplyContainerCraftFinishedRecipe implements FinishedRecipe {
        private final ResourceLocation id;
        private final ItemLike container;
        private final ItemLike packaging;
        private final ItemLike content;
        private final ItemLike seal;

        private SupplyContainerCraftFinishedRecipe(ResourceLocation id, ItemLike container, ItemLike packaging, ItemLike content, ItemLike seal) {
            this.id = id;
            this.container = container;
            this.packaging = packaging;
            this.content = content;
            this.seal = seal;
        }

        /**
         * These keys are the whole recipe body. Renaming one means changing the reader of
         * SUPPLY_CONTAINER_CRAFT_SERIALIZER to match.
         */
        @Override
        public void m_7917_(JsonObject json) {
            json.addProperty("container", BuiltInRegistries.f_257033_.m_7981_(container.m_5456_()).toString());
            json.addProperty("packaging", BuiltInRegistries.f_257033_.m_7981_(packaging.m_5456_()).toString());
            json.addProperty("content", BuiltInRegistries.f_257033_.m_7981_(content.m_5456_()).toString());
            json.addProperty("seal", BuiltInRegistries.f_257033_.m_7981_(seal.m_5456_()).toString());
        }

        @Override
        public ResourceLocation m_6445_() {
            return id;
        }

        /**
         * Ties this JSON to the craft serializer. The three recipe classes here differ only in
         * this and in their keys.
         */
        @Override
        public RecipeSerializer<?> m_6637_() {
            return ModRecipes.SUPPLY_CONTAINER_CRAFT_SERIALIZER.get();
        }

        /**
         * Null is allowed by the annotation; these recipes supply none.
         */
        @Nullable
        @Override
        public JsonObject m_5860_() {
            return null;
        }

        @Nullable
        @Override
        public ResourceLocation m_6448_() {
            return null;
        }
    }

    /**
     * Recipe data for taking the content back out of a supply container. It holds only the
     * container and result item ids.
     */
    private static class SupplyExtractFinishedRecipe implements FinishedRecipe {
        private final ResourceLocation id;
        private final ItemLike container;
        private final ItemLike result;

        private SupplyExtractFinishedRecipe(ResourceLocation id, ItemLike container, ItemLike result) {
            this.id = id;
            this.container = container;
            this.result = result;
        }

        /**
         * The keys are "container" and "result" and must match what
         * SUPPLY_CONTAINER_EXTRACT_SERIALIZER reads.
         */
        @Override
        public void m_7917_(JsonObject json) {
            json.addProperty("container", BuiltInRegistries.f_257033_.m_7981_(container.m_5456_()).toString());
            json.addProperty("result", BuiltInRegistries.f_257033_.m_7981_(result.m_5456_()).toString());
        }

        @Override
        public ResourceLocation m_6445_() {
            return id;
        }

        @Override
        public RecipeSerializer<?> m_6637_() {
            return ModRecipes.SUPPLY_CONTAINER_EXTRACT_SERIALIZER.get();
        }

        @Nullable
        @Override
        public JsonObject m_5860_() {
            return null;
        }

        @Nullable
        @Override
        public ResourceLocation m_6448_() {
            return null;
        }
    }

    /**
     * Recipe data for refilling a supply container with its content item. It holds only the
     * container and refill item ids.
     */
    private static class SupplyRefillFinishedRecipe implements FinishedRecipe {
        private final ResourceLocation id;
        private final ItemLike container;
        private final ItemLike refillItem;

        private SupplyRefillFinishedRecipe(ResourceLocation id, ItemLike container, ItemLike refillItem) {
            this.id = id;
            this.container = container;
            this.refillItem = refillItem;
        }

        /**
         * The key is "refill_item", not "result" as in the extract recipe, and it must match what
         * SUPPLY_REFILL_SERIALIZER reads.
         */
        @Override
        public void m_7917_(JsonObject json) {
            json.addProperty("container", BuiltInRegistries.f_257033_.m_7981_(container.m_5456_()).toString());
            json.addProperty("refill_item", BuiltInRegistries.f_257033_.m_7981_(refillItem.m_5456_()).toString());
        }

        @Override
        public ResourceLocation m_6445_() {
            return id;
        }

        @Override
        public RecipeSerializer<?> m_6637_() {
            return ModRecipes.SUPPLY_REFILL_SERIALIZER.get();
        }

        @Nullable
        @Override
        public JsonObject m_5860_() {
            return null;
        }

        @Nullable
        @Override
        public ResourceLocation m_6448_() {
            return null;
        }
    }
}
