/*
 * Generates the sa_core crafting recipes as data. The overridden m_245200_ sends every recipe to
 * the writer it is given, either through ShapedRecipeBuilder and ShapelessRecipeBuilder chains or
 * through three private helpers. Each helper wraps its arguments in one of three nested
 * FinishedRecipe classes, which write a small JSON body of item ids and name a serializer from
 * ModRecipes. Items come from ModItems and ModBlocks registry objects read with get(), so the
 * provider must run after those registries have been filled.
 */
package com.talnetro.sacore.datagen;

import com.google.gson.JsonObject;
import com.talnetro.sacore.registry.ModBlocks;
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
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

/**
 * Holds no fields, so every recipe is built and handed to the writer during the one m_245200_
 * call.
 */
public class ModRecipeProvider extends RecipeProvider {

    public ModRecipeProvider(PackOutput output) {
        super(output);
    }

    /**
     * Recipes are emitted in a fixed order: first the builder chains, then the container craft,
     * extract and refill helpers. A recipe reaches the output only through writer, so a chain that
     * never passes writer to its final call produces nothing.
     */
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> writer) {

        // This is the default-id screwdriver route from scrap parts. The iron route below keeps
        // the same diagonal of three cells and the same RUBBER, so it needs an id of its own.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SCREWDRIVE.get())
                .m_126130_("  N")
                .m_126130_(" M ")
                .m_126130_("R  ")
                .m_126127_('N', ModItems.SCRAP_NUGGET.get())
                .m_126127_('M', ModItems.METAL_SCRAP.get())
                .m_126127_('R', ModItems.RUBBER.get())
                .m_126132_("has_metal_scrap", m_125977_(ModItems.METAL_SCRAP.get()))
                .m_176498_(writer);

        // Uses the same shape as the recipe above, with Items.f_42749_ and Items.f_42416_ in place
        // of the scrap parts. Without the explicit screwdrive_from_iron id, both recipes would
        // take the id derived from their shared output.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.SCREWDRIVE.get())
                .m_126130_("  N")
                .m_126130_(" I ")
                .m_126130_("R  ")
                .m_126127_('N', Items.f_42749_)
                .m_126127_('I', Items.f_42416_)
                .m_126127_('R', ModItems.RUBBER.get())
                .m_126132_("has_iron_ingot", m_125977_(Items.f_42416_))
                .m_126140_(writer, new ResourceLocation("sa_core", "screwdrive_from_iron"));

        // This is the default-id METAL_SHEET recipe: one row of two cells holding CLAW_HAMMER and
        // Items.f_42416_. The two other METAL_SHEET routes, from small sheets and from metal
        // scrap, carry explicit ids.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.METAL_SHEET.get())
                .m_126130_("HI")
                .m_126127_('H', ModItems.CLAW_HAMMER.get())
                .m_126127_('I', Items.f_42416_)
                .m_126132_("has_iron_ingot", m_125977_(Items.f_42416_))
                .m_176498_(writer);

        // Splits one METAL_SHEET into 4 SMALL_METAL_SHEET. The 2x2 recipe below turns 4 small
        // sheets back into 1 sheet, so the two recipes round-trip without loss.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.SMALL_METAL_SHEET.get(), 4)
                .m_126209_(ModItems.METAL_SHEET.get())
                .m_126132_("has_metal_sheet", m_125977_(ModItems.METAL_SHEET.get()))
                .m_176498_(writer);

        // Reverses the split above: 4 small sheets fill a 2x2 grid to make 1 sheet. Its id is
        // given as a namespaced string rather than a ResourceLocation.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.METAL_SHEET.get())
                .m_126130_("##")
                .m_126130_("##")
                .m_126127_('#', ModItems.SMALL_METAL_SHEET.get())
                .m_126132_("has_small_metal_sheet", m_125977_(ModItems.SMALL_METAL_SHEET.get()))
                .m_176500_(writer, "sa_core:metal_sheet_from_small_metal_sheets");

        // One row of three METAL_SCRAP makes one METAL_PIPE under the default id. The shapeless
        // pliers route further down uses its own id.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.METAL_PIPE.get())
                .m_126130_("MMM")
                .m_126127_('M', ModItems.METAL_SCRAP.get())
                .m_126132_("has_metal_scrap", m_125977_(ModItems.METAL_SCRAP.get()))
                .m_176498_(writer);

        // Yields 4 SCREWS from an L shape: Items.f_42749_ top-left, Items.f_42416_ below it and
        // PLIERS to its right. The blank after N keeps the first row two cells wide, to match the
        // second row.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.SCREWS.get(), 4)
                .m_126130_("N ")
                .m_126130_("IP")
                .m_126127_('N', Items.f_42749_)
                .m_126127_('I', Items.f_42416_)
                .m_126127_('P', ModItems.PLIERS.get())
                .m_126132_("has_iron_ingot", m_125977_(Items.f_42416_))
                .m_176498_(writer);

        // Two SCRAP_NUGGET stacked in one column make 2 PAPERCLIP. The iron version below doubles
        // the output to 4 from the same shape.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.PAPERCLIP.get(), 2)
                .m_126130_("N")
                .m_126130_("N")
                .m_126127_('N', ModItems.SCRAP_NUGGET.get())
                .m_126132_("has_scrap_nugget", m_125977_(ModItems.SCRAP_NUGGET.get()))
                .m_176498_(writer);

        // Uses the same one-column shape with Items.f_42749_ and yields 4. The explicit id keeps
        // it apart from the scrap-nugget PAPERCLIP recipe above, which has the same output.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.PAPERCLIP.get(), 4)
                .m_126130_("N")
                .m_126130_("N")
                .m_126127_('N', Items.f_42749_)
                .m_126132_("has_iron_nugget", m_125977_(Items.f_42749_))
                .m_126140_(writer, new ResourceLocation("sa_core", "paperclip_from_iron"));

        // Eight COPPER_WIRE ring one RUBBER in a 3x3 grid to make 4 INSULATED_COPPER_WIRE, which
        // is two wires per output. The shapeless pliers route further down makes 8 from one wire
        // and one rubber.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.INSULATED_COPPER_WIRE.get(), 4)
                .m_126130_("WWW")
                .m_126130_("WRW")
                .m_126130_("WWW")
                .m_126127_('W', ModItems.COPPER_WIRE.get())
                .m_126127_('R', ModItems.RUBBER.get())
                .m_126132_("has_copper_wire", m_125977_(ModItems.COPPER_WIRE.get()))
                .m_176498_(writer);

        // Two items from the ItemTags.f_13168_ tag make one SCRAP_WOOD, and the two may be any
        // items in that tag. The has_planks criterion likewise tests the tag through m_206406_,
        // instead of testing a single item through m_125977_.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.SCRAP_WOOD.get())
                .m_126186_(Ingredient.m_204132_(ItemTags.f_13168_), 2)
                .m_126132_("has_planks", m_206406_(ItemTags.f_13168_))
                .m_176498_(writer);

        // Three Items.f_42516_ and one Items.f_42518_ in a 2x2 grid make one ADHESIVE_TAPE. The
        // glue route further down carries its own id.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.ADHESIVE_TAPE.get())
                .m_126130_("PP")
                .m_126130_("PS")
                .m_126127_('P', Items.f_42516_)
                .m_126127_('S', Items.f_42518_)
                .m_126132_("has_slime_ball", m_125977_(Items.f_42518_))
                .m_176498_(writer);

        // Each call writes a SupplyContainerCraftFinishedRecipe whose id is the given name. The
        // three boxes take 2 CARDBOARD and the gunpowder bottle takes 1 EMPTY_GLASS_BOTTLE; all
        // four are sealed with ADHESIVE_TAPE.
        supplyContainerCraft(writer, "box_of_nails", ModItems.BOX_OF_NAILS.get(), ModItems.CARDBOARD.get(), 2, ModItems.NAILS.get(), ModItems.ADHESIVE_TAPE.get());
        supplyContainerCraft(writer, "box_of_screws", ModItems.BOX_OF_SCREWS.get(), ModItems.CARDBOARD.get(), 2, ModItems.SCREWS.get(), ModItems.ADHESIVE_TAPE.get());
        supplyContainerCraft(writer, "box_of_paperclips", ModItems.BOX_OF_PAPERCLIPS.get(), ModItems.CARDBOARD.get(), 2, ModItems.PAPERCLIP.get(), ModItems.ADHESIVE_TAPE.get());
        supplyContainerCraft(writer, "gunpowder_bottle", ModItems.GUNPOWDER_BOTTLE.get(), ModItems.EMPTY_GLASS_BOTTLE.get(), 1, Items.f_42403_, ModItems.ADHESIVE_TAPE.get());

        // METAL_SCRAP forms the two side columns of the top two rows, leaving their centre cells
        // empty, above a full row of SCRAP_WOOD.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.SALVAGE_BIN.get())
                .m_126130_("M M")
                .m_126130_("M M")
                .m_126130_("WWW")
                .m_126127_('M', ModItems.METAL_SCRAP.get())
                .m_126127_('W', ModItems.SCRAP_WOOD.get())
                .m_126132_("has_metal_scrap", m_125977_(ModItems.METAL_SCRAP.get()))
                .m_176498_(writer);

        // A centre Items.f_41962_ is flanked by ELECTRIC_SCRAP, with METAL_SHEET corners and
        // INSULATED_COPPER_WIRE on top, and Items.f_41913_ corners around Items.f_42451_ at the
        // bottom. The output block shares ModBlockEntities.GENERATOR_BE with the gasoline
        // GENERATOR.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.SOLID_FUEL_GENERATOR.get())
                .m_126130_("MCM")
                .m_126130_("EFE")
                .m_126130_("BRB")
                .m_126127_('M', ModItems.METAL_SHEET.get())
                .m_126127_('C', ModItems.INSULATED_COPPER_WIRE.get())
                .m_126127_('E', ModItems.ELECTRIC_SCRAP.get())
                .m_126127_('F', Items.f_41962_)
                .m_126127_('B', Items.f_41913_)
                .m_126127_('R', Items.f_42451_)
                .m_126132_("has_metal_sheet", m_125977_(ModItems.METAL_SHEET.get()))
                .m_176498_(writer);

        // The recipes below whose output already has a recipe above carry their own id, so the
        // two are told apart.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.METAL_SHEET.get())
                .m_126130_("##")
                .m_126130_("##")
                .m_126127_('#', ModItems.METAL_SCRAP.get())
                .m_126132_("has_metal_scrap", m_125977_(ModItems.METAL_SCRAP.get()))
                .m_126140_(writer, new ResourceLocation("sa_core", "metal_sheet_from_metal_scrap"));

        // Two SMALL_METAL_SHEET, given as a count of 2, plus PLIERS make one METAL_PIPE in any
        // arrangement.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.METAL_PIPE.get())
                .m_126211_(ModItems.SMALL_METAL_SHEET.get(), 2)
                .m_126209_(ModItems.PLIERS.get())
                .m_126132_("has_small_metal_sheet", m_125977_(ModItems.SMALL_METAL_SHEET.get()))
                .m_126140_(writer, new ResourceLocation("sa_core", "metal_pipe_from_small_metal_sheets"));

        // Makes 4 SCREWS from one SCRAP_NUGGET and PLIERS, the same 4 as the shaped iron recipe.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.SCREWS.get(), 4)
                .m_126209_(ModItems.SCRAP_NUGGET.get())
                .m_126209_(ModItems.PLIERS.get())
                .m_126132_("has_scrap_nugget", m_125977_(ModItems.SCRAP_NUGGET.get()))
                .m_126140_(writer, new ResourceLocation("sa_core", "screws_from_scrap_nugget"));

        // Makes 4 PAPERCLIP from a single COPPER_WIRE with PLIERS, as many as the shaped
        // iron-nugget recipe.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.PAPERCLIP.get(), 4)
                .m_126209_(ModItems.COPPER_WIRE.get())
                .m_126209_(ModItems.PLIERS.get())
                .m_126132_("has_copper_wire", m_125977_(ModItems.COPPER_WIRE.get()))
                .m_126140_(writer, new ResourceLocation("sa_core", "paperclip_from_copper_wire"));

        // Makes 8 INSULATED_COPPER_WIRE from one wire, one rubber and pliers. The shaped recipe
        // makes only 4 from eight wires and one rubber.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.INSULATED_COPPER_WIRE.get(), 8)
                .m_126209_(ModItems.COPPER_WIRE.get())
                .m_126209_(ModItems.RUBBER.get())
                .m_126209_(ModItems.PLIERS.get())
                .m_126132_("has_copper_wire", m_125977_(ModItems.COPPER_WIRE.get()))
                .m_126140_(writer, new ResourceLocation("sa_core", "insulated_copper_wire_with_pliers"));

        // With a SAW, one tag item makes 4 SCRAP_WOOD, against 1 SCRAP_WOOD from two tag items
        // without it. Here the tag is passed straight to m_206419_ rather than wrapped in an
        // Ingredient.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.SCRAP_WOOD.get(), 4)
                .m_206419_(ItemTags.f_13168_)
                .m_126209_(ModItems.SAW.get())
                .m_126132_("has_planks", m_206406_(ItemTags.f_13168_))
                .m_126140_(writer, new ResourceLocation("sa_core", "scrap_wood_with_saw"));

        // One SCRAP_WOOD with a SAW makes one SHORT_HANDLE under the default id.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.SHORT_HANDLE.get())
                .m_126209_(ModItems.SCRAP_WOOD.get())
                .m_126209_(ModItems.SAW.get())
                .m_126132_("has_scrap_wood", m_125977_(ModItems.SCRAP_WOOD.get()))
                .m_176498_(writer);

        // Two SCRAP_WOOD stacked in one column above a SAW make one LONG_HANDLE.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.LONG_HANDLE.get())
                .m_126130_("#")
                .m_126130_("#")
                .m_126130_("S")
                .m_126127_('#', ModItems.SCRAP_WOOD.get())
                .m_126127_('S', ModItems.SAW.get())
                .m_126132_("has_scrap_wood", m_125977_(ModItems.SCRAP_WOOD.get()))
                .m_176498_(writer);

        // One Items.f_42454_ with a SCISSOR makes 4 LEATHER_STRIP.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.LEATHER_STRIP.get(), 4)
                .m_126209_(Items.f_42454_)
                .m_126209_(ModItems.SCISSOR.get())
                .m_126132_("has_leather", m_125977_(Items.f_42454_))
                .m_176498_(writer);

        // One CLOTH with a SCISSOR makes 2 FABRIC_PATCH.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.FABRIC_PATCH.get(), 2)
                .m_126209_(ModItems.CLOTH.get())
                .m_126209_(ModItems.SCISSOR.get())
                .m_126132_("has_cloth", m_125977_(ModItems.CLOTH.get()))
                .m_176498_(writer);

        // This second route to ADHESIVE_TAPE needs only one Items.f_42516_ plus GLUE. The shaped
        // recipe needs three of that item plus Items.f_42518_.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.ADHESIVE_TAPE.get())
                .m_126209_(Items.f_42516_)
                .m_126209_(ModItems.GLUE.get())
                .m_126132_("has_glue", m_125977_(ModItems.GLUE.get()))
                .m_126140_(writer, new ResourceLocation("sa_core", "adhesive_tape_from_glue"));

        // Combines one EMPTY_CAN, one PLASTIC and one DUCT_PIPE into one EMPTY_SPRAY_CAN.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItems.EMPTY_SPRAY_CAN.get())
                .m_126209_(ModItems.EMPTY_CAN.get())
                .m_126209_(ModItems.PLASTIC.get())
                .m_126209_(ModItems.DUCT_PIPE.get())
                .m_126132_("has_empty_can", m_125977_(ModItems.EMPTY_CAN.get()))
                .m_176498_(writer);

        // Each extract recipe pairs a container with the content given to supplyContainerCraft
        // above; for the gunpowder bottle that content is Items.f_42403_.
        supplyExtract(writer, "nails_from_box_of_nails", ModItems.BOX_OF_NAILS.get(), ModItems.NAILS.get());
        supplyExtract(writer, "screws_from_box_of_screws", ModItems.BOX_OF_SCREWS.get(), ModItems.SCREWS.get());
        supplyExtract(writer, "paperclip_from_box_of_paperclips", ModItems.BOX_OF_PAPERCLIPS.get(), ModItems.PAPERCLIP.get());
        supplyExtract(writer, "gunpowder_from_gunpowder_bottle", ModItems.GUNPOWDER_BOTTLE.get(), Items.f_42403_);

        // Refill recipes use the same container and item pairs as the extract recipes. They differ
        // only in their ids and in the serializer they name.
        supplyRefill(writer, "refill_box_of_nails", ModItems.BOX_OF_NAILS.get(), ModItems.NAILS.get());
        supplyRefill(writer, "refill_box_of_screws", ModItems.BOX_OF_SCREWS.get(), ModItems.SCREWS.get());
        supplyRefill(writer, "refill_box_of_paperclips", ModItems.BOX_OF_PAPERCLIPS.get(), ModItems.PAPERCLIP.get());
        supplyRefill(writer, "refill_gunpowder_bottle", ModItems.GUNPOWDER_BOTTLE.get(), Items.f_42403_);
    }

    /**
     * Builds nothing itself: it wraps the arguments in a SupplyContainerCraftFinishedRecipe with
     * the id sa_core:name and passes it to writer at once. A name reused by another helper call or
     * builder id would give two recipes the same id.
     */
    private static void supplyContainerCraft(Consumer<FinishedRecipe> writer,
                                             String name,
                                             ItemLike container,
                                             ItemLike packaging,
                                             int packagingCount,
                                             ItemLike content,
                                             ItemLike seal) {
        writer.accept(new SupplyContainerCraftFinishedRecipe(
                new ResourceLocation("sa_core", name),
                container,
                packaging,
                packagingCount,
                content,
                seal
        ));
    }

    /**
     * Follows the same pattern as supplyContainerCraft, with only a container and the item it
     * yields, under the SUPPLY_CONTAINER_EXTRACT serializer.
     */
    private static void supplyExtract(Consumer<FinishedRecipe> writer, String name, ItemLike container, ItemLike result) {
        writer.accept(new SupplyExtractFinishedRecipe(new ResourceLocation("sa_core", name), container, result));
    }

    /**
     * Works like supplyExtract, but the second item is the one the container takes back in, and
     * the recipe names the SUPPLY_REFILL serializer.
     */
    private static void supplyRefill(Consumer<FinishedRecipe> writer, String name, ItemLike container, ItemLike refillItem) {
        writer.accept(new SupplyRefillFinishedRecipe(new ResourceLocation("sa_core", name), container, refillItem));
    }

    /**
     * Carries one container craft from the helper to the writer. Its fields are fixed at
     * construction and are read only when m_7917_ turns them into JSON.
     */
    private static class SupplyContainerCraftFinishedRecipe implements FinishedRecipe {

        private final ResourceLocation id;
        private final ItemLike container;
        private final ItemLike packaging;
        private final int packagingCount;
        private final ItemLike content;
        private final ItemLike seal;

        /**
         * Only packagingCount is adjusted. For example, 0 or a negative count becomes 1, while the
         * 2 and the 1 passed above are kept as given.
         */
        private SupplyContainerCraftFinishedRecipe(ResourceLocation id,
                                                   ItemLike container,
                                                   ItemLike packaging,
                                                   int packagingCount,
                                                   ItemLike content,
                                                   ItemLike seal) {
            this.id = id;
            this.container = container;
            this.packaging = packaging;
            // at least one packaging item is always required
            this.packagingCount = Math.max(1, packagingCount);
            this.content = content;
            this.seal = seal;
        }

        /**
         * Writes each ItemLike as the string form of its key in BuiltInRegistries.f_257033_, found
         * through m_5456_. The five key names here fix the JSON shape of this recipe type.
         */
        @Override
        public void m_7917_(JsonObject json) {
            json.addProperty("container", BuiltInRegistries.f_257033_.m_7981_(container.m_5456_()).toString());
            json.addProperty("packaging", BuiltInRegistries.f_257033_.m_7981_(packaging.m_5456_()).toString());
            // Written as a JSON number, unlike the other four values, which are id strings.
            json.addProperty("packaging_count", packagingCount);
            json.addProperty("content", BuiltInRegistries.f_257033_.m_7981_(content.m_5456_()).toString());
            json.addProperty("seal", BuiltInRegistries.f_257033_.m_7981_(seal.m_5456_()).toString());
        }

        /**
         * Returns the sa_core id that the helper built from its name argument.
         */
        @Override
        public ResourceLocation m_6445_() {
            return id;
        }

        /**
         * Calls get() on the ModRecipes entry, so that serializer must already be registered when
         * the recipe is written.
         */
        @Override
        public RecipeSerializer<?> m_6637_() {
            return ModRecipes.SUPPLY_CONTAINER_CRAFT_SERIALIZER.get();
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
     * Holds a two-item recipe body: the full container and the item it yields, written under the
     * keys container and result.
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
         * Looks up ids in the same registry as the container craft class, so the ids are formatted
         * alike across all three recipe types.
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
     * Mirrors SupplyExtractFinishedRecipe, but writes the key refill_item and names the
     * SUPPLY_REFILL serializer.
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

        /**
         * Returns null, as the other two classes do.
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
}
