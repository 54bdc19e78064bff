package com.talnetro.sacore.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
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

/** JEI's start-up over the mod's @JeiPlugin, with the recycling recipes of this test's data pack (jei/datapack). */
class JeiPluginTest {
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

    private static StandInJeiRuntime joinAndRunJei() {
        StandInLauncher.joinWorld("Jei");
        return StandInJeiRuntime.run();
    }

    /** The slots laid out for the recipe of the type whose input accepts the item. */
    private static List<StandInJeiRuntime.Slot> slotsFor(StandInJeiRuntime jei, RecipeType<?> type, ItemStack input) {
        return jei.layouts.stream()
                .filter(l -> l.type().equals(type) && ((RecyclerRecipe) l.recipe()).ingredient().test(input))
                .findFirst().orElseThrow().slots();
    }

    private static String id(ItemStack stack) {
        return BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()) + (stack.m_41613_() > 1 ? "x" + stack.m_41613_() : "");
    }

    private static String slotText(StandInJeiRuntime.Slot slot) {
        return slot.role() + "@" + slot.x() + "," + slot.y() + slot.stacks().stream().map(JeiPluginTest::id).toList();
    }

    private static List<String> texts(GuiGraphics graphics) {
        return graphics.strings.stream().map(GuiGraphics.DrawnString::text).toList();
    }

    @Test
    void recyclingCategoryListsRecipesWithBonusCatalystAndClickArea() {
        StandInJeiRuntime jei = joinAndRunJei();
        assertTrue(jei.plugins.stream().anyMatch(SAJeiPlugin.class::isInstance));
        assertEquals(List.of(RecyclerRecipeCategory.RECYCLER_TYPE, SalvageBinRecipeCategory.SALVAGE_TYPE,
                AlcoholBrewingRecipeCategory.ALCOHOL_BREWING_TYPE), List.copyOf(jei.categories.keySet()));
        assertEquals("Recycler", jei.categories.get(RecyclerRecipeCategory.RECYCLER_TYPE).getTitle().getString());
        assertSame(ModBlocks.RECYCLER.get().m_5456_(), jei.catalysts.get(RecyclerRecipeCategory.RECYCLER_TYPE).get(0).m_41720_());
        assertEquals(4, jei.recipes.get(RecyclerRecipeCategory.RECYCLER_TYPE).size());

        // A metal scrap result gets the scrap nugget bonus slot and its 35% label.
        assertEquals(List.of("INPUT@26,21[sa_core:copper_wire]", "OUTPUT@86,21[sa_core:metal_scrap]", "OUTPUT@110,21[sa_core:scrap_nugget]"),
                slotsFor(jei, RecyclerRecipeCategory.RECYCLER_TYPE, new ItemStack(ModItems.COPPER_WIRE.get())).stream().map(JeiPluginTest::slotText).toList());
        // Any other result: no bonus slot and no label; every item of the ingredient cycles in the input slot.
        assertEquals(List.of("INPUT@26,21[sa_core:camera, sa_core:battery]", "OUTPUT@86,21[sa_core:electric_scrapx3]"),
                slotsFor(jei, RecyclerRecipeCategory.RECYCLER_TYPE, new ItemStack(ModItems.CAMERA.get())).stream().map(JeiPluginTest::slotText).toList());
        List<GuiGraphics.DrawnString> labels = jei.graphics.strings.stream().filter(s -> s.text().endsWith("%")).toList();
        assertEquals(1, labels.size());
        assertEquals("35%", labels.get(0).text());
        assertEquals(43, labels.get(0).y());

        StandInJeiRuntime.ClickArea area = jei.clickAreas.get(0);
        assertEquals(List.of(RecyclerScreen.class, 79, 34, 22, 15, List.of(RecyclerRecipeCategory.RECYCLER_TYPE)),
                List.of(area.screenClass(), area.x(), area.y(), area.width(), area.height(), area.recipeTypes()));
    }

    @Test
    void salvageCategoryKeepsSalvageableResultsWithChanceOrLevelText() {
        StandInJeiRuntime jei = joinAndRunJei();
        assertSame(ModBlocks.SALVAGE_BIN.get().m_5456_(), jei.catalysts.get(SalvageBinRecipeCategory.SALVAGE_TYPE).get(0).m_41720_());
        // The iron nugget result maps to no salvage type and is left out.
        assertEquals(3, jei.recipes.get(SalvageBinRecipeCategory.SALVAGE_TYPE).size());
        assertEquals(List.of("INPUT@8,7[sa_core:camera, sa_core:battery]", "OUTPUT@108,7[sa_core:electric_scrap]"),
                slotsFor(jei, SalvageBinRecipeCategory.SALVAGE_TYPE, new ItemStack(ModItems.BATTERY.get())).stream().map(JeiPluginTest::slotText).toList());
        assertEquals("OUTPUT@108,7[minecraft:netherite_scrap]",
                slotText(slotsFor(jei, SalvageBinRecipeCategory.SALVAGE_TYPE, new ItemStack(ModItems.DENTED_CAN.get())).get(1)));

        List<String> texts = texts(jei.graphics);
        // Recipes in id order: camera (3 electric scrap: 50%, +2), copper wire (1 metal scrap: 30%, +1), dented can (guaranteed).
        assertEquals(List.of("50% chance", "+2 level", "30% chance", "+1 level", "Guaranteed"),
                texts.subList(texts.indexOf("50% chance"), texts.size()));
    }

    @Test
    void alcoholBrewingEntryAndCategoryAreRegisteredEvenWithoutALevel() {
        StandInLauncher.leaveWorld();
        StandInJeiRuntime jei = StandInJeiRuntime.run();
        // No client level: no recycling or salvage recipes, but the brewing entries still come.
        assertTrue(!jei.recipes.containsKey(RecyclerRecipeCategory.RECYCLER_TYPE) && !jei.recipes.containsKey(SalvageBinRecipeCategory.SALVAGE_TYPE));

        IJeiBrewingRecipe brewing = (IJeiBrewingRecipe) jei.recipes.get(RecipeTypes.BREWING).get(0);
        assertEquals(List.of(brewing), jei.brewingRecipes);
        assertEquals("sa_core:alcohol_from_fermented_mash", brewing.getUid().toString());
        assertSame(ModItems.FERMENTED_MASH.get(), brewing.getIngredients().get(0).m_41720_());
        ItemStack potion = brewing.getPotionInputs().get(0);
        assertTrue(potion.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(potion) == Potions.f_43602_);
        assertSame(ModItems.ALCOHOL.get(), brewing.getPotionOutput().m_41720_());

        assertEquals(List.of(AlcoholBrewingRecipe.INSTANCE), jei.recipes.get(AlcoholBrewingRecipeCategory.ALCOHOL_BREWING_TYPE));
        assertSame(Items.f_42543_, jei.catalysts.get(AlcoholBrewingRecipeCategory.ALCOHOL_BREWING_TYPE).get(0).m_41720_());
        List<StandInJeiRuntime.Slot> slots = jei.layouts.get(0).slots();
        assertEquals("INPUT@55,1[sa_core:fermented_mash]", slotText(slots.get(0)));
        assertEquals(3, slots.stream().filter(s -> s.role() == RecipeIngredientRole.INPUT && PotionUtils.m_43579_(s.stacks().get(0)) == Potions.f_43602_).count());
        assertEquals(3, slots.stream().filter(s -> s.role() == RecipeIngredientRole.OUTPUT && s.stacks().get(0).m_150930_(ModItems.ALCOHOL.get())).count());
    }
}
