/*
 * Runs JEI's start-up against the mod's plugin and checks the categories it registers, their
 * catalysts, recipe counts, slot layouts, drawn labels and the recycler screen's click area. The
 * data pack is swapped in once before all tests and its directory is restored after them. slotText
 * turns each slot into a string such as "INPUT@26,21[sa_core:tin_can]", so a whole layout is
 * compared in one assertion.
 */
package com.talnetro.sacore.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.StandInJeiRuntime;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.client.screen.RecyclerScreen;
import com.talnetro.sacore.compat.jei.AlcoholBrewingRecipe;
import com.talnetro.sacore.compat.jei.AlcoholBrewingRecipeCategory;
import com.talnetro.sacore.compat.jei.RecyclerRecipeCategory;
import com.talnetro.sacore.compat.jei.SAJeiPlugin;
import com.talnetro.sacore.compat.jei.SalvageBinRecipeCategory;
import com.talnetro.sacore.content.recipe.RecyclerRecipe;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

/** JEI's start-up over the mod's @JeiPlugin, with the recycling recipes the mod ships and, for results none of them has, this test's data pack (jei/datapack). */
class JeiPluginTest {
    /**
     * Kept from useDataPack so restoreDataPack can put the previous data pack back after all
     * tests.
     */
    private static Path savedDataPackDir;

    @BeforeAll
    static void start() throws Exception {
        StandInGame.start();
        savedDataPackDir = StandInGame.useDataPack("/jei/datapack");
    }

    @AfterAll
    static void restore() {
        StandInGame.restoreDataPack(savedDataPackDir);
    }

    /**
     * Joining first gives JEI a client level; without one, no recycling or salvage recipes are
     * registered, as the last test shows.
     */
    private static StandInJeiRuntime joinAndRunJei() {
        StandInLauncher.joinWorld("Jei");
        return StandInJeiRuntime.run();
    }

    /** The slots laid out for the recipe of the type whose input accepts the item. */
    private static List<StandInJeiRuntime.Slot> slotsFor(StandInJeiRuntime jei, RecipeType<?> type, ItemStack input) {
        // Finds the first layout of that type whose recipe ingredient accepts the stack, and
        // throws if there is none. Every layout of the type is cast to RecyclerRecipe, so this
        // serves the recycler and salvage categories alike.
        return jei.layouts.stream()
                .filter(l -> l.type().equals(type) && ((RecyclerRecipe) l.recipe()).ingredient().test(input))
                .findFirst().orElseThrow().slots();
    }

    private static String id(ItemStack stack) {
        // Gives the registry id, with "xN" appended only when the count is over one, as in
        // "minecraft:netherite_scrapx2".
        return BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()) + (stack.m_41613_() > 1 ? "x" + stack.m_41613_() : "");
    }

    private static String slotText(StandInJeiRuntime.Slot slot) {
        // A slot at (26, 21) cycling nails and screws becomes "INPUT@26,21[sa_core:nails,
        // sa_core:screws]".
        return slot.role() + "@" + slot.x() + "," + slot.y() + slot.stacks().stream().map(JeiPluginTest::id).toList();
    }

    private static List<String> texts(GuiGraphics graphics) {
        return graphics.strings.stream().map(GuiGraphics.DrawnString::text).toList();
    }

    @Test
    void recyclingCategoryListsRecipesWithBonusCatalystAndClickArea() {
        StandInJeiRuntime jei = joinAndRunJei();
        assertTrue(jei.plugins.stream().anyMatch(SAJeiPlugin.class::isInstance));
        // The key set is compared as a list, so the categories must come in this registration
        // order.
        assertEquals(List.of(RecyclerRecipeCategory.RECYCLER_TYPE, SalvageBinRecipeCategory.SALVAGE_TYPE,
                AlcoholBrewingRecipeCategory.ALCOHOL_BREWING_TYPE), List.copyOf(jei.categories.keySet()));
        assertEquals("Recycler", jei.categories.get(RecyclerRecipeCategory.RECYCLER_TYPE).getTitle().getString());
        assertSame(ModBlocks.RECYCLER.get().m_5456_(), jei.catalysts.get(RecyclerRecipeCategory.RECYCLER_TYPE).get(0).m_41720_());
        // The mod's recipes and the data pack's together make 9 recycler recipes.
        assertEquals(9, jei.recipes.get(RecyclerRecipeCategory.RECYCLER_TYPE).size());

        // A metal scrap result gets the scrap nugget bonus slot and its 35% label.
        assertEquals(List.of("INPUT@26,21[sa_core:tin_can]", "OUTPUT@86,21[sa_core:metal_scrap]", "OUTPUT@110,21[sa_core:scrap_nugget]"),
                slotsFor(jei, RecyclerRecipeCategory.RECYCLER_TYPE, new ItemStack(ModItems.TIN_CAN.get())).stream().map(JeiPluginTest::slotText).toList());
        // Any other result: no bonus slot and no label; every item of the ingredient cycles in the input slot.
        assertEquals(List.of("INPUT@26,21[sa_core:nails, sa_core:screws]", "OUTPUT@86,21[minecraft:netherite_scrapx2]"),
                slotsFor(jei, RecyclerRecipeCategory.RECYCLER_TYPE, new ItemStack(ModItems.NAILS.get())).stream().map(JeiPluginTest::slotText).toList());
        // One label for each metal scrap result: the dented can and the tin can.
        List<GuiGraphics.DrawnString> labels = jei.graphics.strings.stream().filter(s -> s.text().endsWith("%")).toList();
        assertEquals(2, labels.size());
        // Both labels read 35% and sit at y 43.
        assertTrue(labels.stream().allMatch(l -> l.text().equals("35%") && l.y() == 43), labels.toString());

        StandInJeiRuntime.ClickArea area = jei.clickAreas.get(0);
        // The click area is on the recycler screen at (79, 34), 22 by 15, and opens only the
        // recycler category.
        assertEquals(List.of(RecyclerScreen.class, 79, 34, 22, 15, List.of(RecyclerRecipeCategory.RECYCLER_TYPE)),
                List.of(area.screenClass(), area.x(), area.y(), area.width(), area.height(), area.recipeTypes()));
    }

    @Test
    void salvageCategoryKeepsSalvageableResultsWithChanceOrLevelText() {
        StandInJeiRuntime jei = joinAndRunJei();
        assertSame(ModBlocks.SALVAGE_BIN.get().m_5456_(), jei.catalysts.get(SalvageBinRecipeCategory.SALVAGE_TYPE).get(0).m_41720_());
        // The iron nugget result maps to no salvage type and is left out.
        assertEquals(8, jei.recipes.get(SalvageBinRecipeCategory.SALVAGE_TYPE).size());
        assertEquals(List.of("INPUT@8,7[sa_core:camera]", "OUTPUT@108,7[sa_core:electric_scrap]"),
                slotsFor(jei, SalvageBinRecipeCategory.SALVAGE_TYPE, new ItemStack(ModItems.CAMERA.get())).stream().map(JeiPluginTest::slotText).toList());
        // Every item of the ingredient cycles in the input slot; the output is the salvage type's one item.
        assertEquals(List.of("INPUT@8,7[sa_core:nails, sa_core:screws]", "OUTPUT@108,7[minecraft:netherite_scrap]"),
                slotsFor(jei, SalvageBinRecipeCategory.SALVAGE_TYPE, new ItemStack(ModItems.SCREWS.get())).stream().map(JeiPluginTest::slotText).toList());

        List<String> texts = texts(jei.graphics);
        // Recipes in id order: nails (netherite scrap: guaranteed), then the seven the mod ships (1 scrap each: 30%, +1).
        List<String> expected = new ArrayList<>(List.of("Guaranteed"));
        // Each of the seven shipped recipes draws a chance line and a level line.
        for (int i = 0; i < 7; i++) expected.addAll(List.of("30% chance", "+1 level"));
        // Only the text from "Guaranteed" on is compared, leaving out the recycler category's
        // labels drawn before it.
        assertEquals(expected, texts.subList(texts.indexOf("Guaranteed"), texts.size()));
    }

    @Test
    void alcoholBrewingEntryAndCategoryAreRegisteredEvenWithoutALevel() {
        // Leaving the world removes the client level before JEI starts.
        StandInLauncher.leaveWorld();
        StandInJeiRuntime jei = StandInJeiRuntime.run();
        // No client level: no recycling or salvage recipes, but the brewing entries still come.
        assertTrue(!jei.recipes.containsKey(RecyclerRecipeCategory.RECYCLER_TYPE) && !jei.recipes.containsKey(SalvageBinRecipeCategory.SALVAGE_TYPE));

        // The first brewing recipe is the mod's alcohol one, and it is the only entry in the
        // brewing list.
        IJeiBrewingRecipe brewing = (IJeiBrewingRecipe) jei.recipes.get(RecipeTypes.BREWING).get(0);
        assertEquals(List.of(brewing), jei.brewingRecipes);
        assertEquals("sa_core:alcohol_from_fermented_mash", brewing.getUid().toString());
        assertSame(ModItems.FERMENTED_MASH.get(), brewing.getIngredients().get(0).m_41720_());
        ItemStack potion = brewing.getPotionInputs().get(0);
        // The potion input is f_42589_ holding the potion f_43602_.
        assertTrue(potion.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(potion) == Potions.f_43602_);
        assertSame(ModItems.ALCOHOL.get(), brewing.getPotionOutput().m_41720_());

        assertEquals(List.of(AlcoholBrewingRecipe.INSTANCE), jei.recipes.get(AlcoholBrewingRecipeCategory.ALCOHOL_BREWING_TYPE));
        assertSame(Items.f_42543_, jei.catalysts.get(AlcoholBrewingRecipeCategory.ALCOHOL_BREWING_TYPE).get(0).m_41720_());
        // With no level, the first layout is the alcohol brewing one.
        List<StandInJeiRuntime.Slot> slots = jei.layouts.get(0).slots();
        assertEquals("INPUT@55,1[sa_core:fermented_mash]", slotText(slots.get(0)));
        // Three input slots hold the f_43602_ potion, and three output slots hold alcohol.
        assertEquals(3, slots.stream().filter(s -> s.role() == RecipeIngredientRole.INPUT && PotionUtils.m_43579_(s.stacks().get(0)) == Potions.f_43602_).count());
        assertEquals(3, slots.stream().filter(s -> s.role() == RecipeIngredientRole.OUTPUT && s.stacks().get(0).m_150930_(ModItems.ALCOHOL.get())).count());
    }
}
