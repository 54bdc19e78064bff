/*
 * Runs the data generator once into a JUnit temporary folder and checks its output both as files
 * and through the started game. The folder and the generator are static, filled in BeforeAll and
 * shared by every test, so the tests only read them. One test requires each generated file to
 * match the resource of the same path on the classpath exactly. The others read single JSON files
 * and then check that the game uses them: block drops, tags on block states and crafting results.
 */
package com.talnetro.sacore.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.StandInCrafting;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.loading.StandInDataRunner;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.talnetro.sacore.StandInGame;
import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModCreativeTabs;
import com.talnetro.sacore.registry.ModItems;

/** The data run (README's datagen command) into a temporary folder, and the generated resources that ship with the mod. */
class DataGenTest {
    /**
     * The folder is static so JUnit fills it before BeforeAll runs, and every test reads the same
     * folder.
     */
    @TempDir
    static Path out;
    private static DataGenerator generator;

    @BeforeAll
    static void run() {
        // The game starts before the run, because the providers read the mod's registries.
        StandInGame.start();
        generator = StandInDataRunner.run(out, new ExistingFileHelper(false));
    }

    /**
     * Reads a generated file by its path under out and parses it as one JSON object; it throws if
     * the file is missing.
     */
    private static JsonObject json(String file) throws Exception {
        return JsonParser.parseString(Files.readString(out.resolve(file))).getAsJsonObject();
    }

    @Test
    void gatherDataAddsEveryProviderAndTheShippedResourcesAreItsOutput() throws Exception {
        // The provider names, in the order they were added to the generator.
        assertEquals(List.of("Languages: en_us", "Languages: pt_br", "Item Models: sa_core", "Loot Tables", "Block Tags: sa_core", "Recipes"),
                generator.providers.stream().map(DataProvider::getName).toList());
        try (Stream<Path> files = Files.walk(out)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                // The path relative to out, with backslashes turned into slashes, is also the
                // file's classpath resource name.
                String rel = out.relativize(file).toString().replace('\\', '/');
                try (InputStream shipped = DataGenTest.class.getResourceAsStream("/" + rel)) {
                    assertNotNull(shipped, "not shipped: " + rel);
                    // Compares the texts read as UTF-8, so any generated output that differs from
                    // the resource on the classpath fails here.
                    assertEquals(Files.readString(file), new String(shipped.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), rel);
                }
            }
        }
    }

    @Test
    void langFilesHoldTheKeysOfBothPartsAndTheClientReadsEnglish() throws Exception {
        JsonObject en = json("assets/sa_core/lang/en_us.json"), pt = json("assets/sa_core/lang/pt_br.json");
        assertEquals("Metal Scrap", en.get("item.sa_core.metal_scrap").getAsString());
        assertEquals("Quick Action", en.get("key.sa_core.qte").getAsString());
        assertEquals("Ação Rápida", pt.get("key.sa_core.qte").getAsString());
        // Equal key sets mean neither language lacks a key the other has.
        assertEquals(en.keySet(), pt.keySet());
        // Every item of the mod has a name, and the started client shows it.
        for (var item : BuiltInRegistries.f_257033_) {
            // Only items whose registry id namespace is sa_core must have an English name.
            if (BuiltInRegistries.f_257033_.m_7981_(item).m_135827_().equals("sa_core"))
                assertTrue(en.has(item.m_5524_()), item.m_5524_());
        }
        // The tab title and the block name are read through the started game, so they show the
        // English file is the one loaded.
        assertEquals("Survivor's Arsenal: Core", ModCreativeTabs.CORE_TAB.get().m_40786_().getString());
        assertEquals("Salvage Bin", Component.m_237115_("block.sa_core.salvage_bin").getString());
    }

    @Test
    void itemModelsUseTheGeneratedOrHandheldParentWithTheItemTexture() throws Exception {
        JsonObject scrap = json("assets/sa_core/models/item/metal_scrap.json");
        assertEquals("minecraft:item/generated", scrap.get("parent").getAsString());
        assertEquals("sa_core:item/metal_scrap", scrap.getAsJsonObject("textures").get("layer0").getAsString());
        // The scrap pickaxe uses the handheld parent, where metal scrap uses the generated one.
        assertEquals("minecraft:item/handheld", json("assets/sa_core/models/item/scrap_pickaxe.json").get("parent").getAsString());
        assertEquals("sa_core:item/insulated_copper_wire",
                json("assets/sa_core/models/item/insulated_copper_wire.json").getAsJsonObject("textures").get("layer0").getAsString());
        // The jerry can switches to its "using" model at custom model data 1.
        assertEquals("[{\"predicate\":{\"minecraft:custom_model_data\":1.0},\"model\":\"sa_core:item/jerry_can_using\"}]",
                json("assets/sa_core/models/item/jerry_can.json").get("overrides").toString());
        assertEquals("sa_core:item/jerry_can_using",
                json("assets/sa_core/models/item/jerry_can_using.json").getAsJsonObject("textures").get("layer0").getAsString());
    }

    @Test
    void everyBlockHasALootTableAndBrokenBlocksDropByIt() {
        for (var block : ModBlocks.BLOCKS.getEntries()) {
            Block b = block.get();
            // A block whose loot table id path is "empty" drops nothing and needs no file.
            boolean noLoot = b.m_60589_().m_135815_().equals("empty");
            // Every other block must have a generated file named after its registry path.
            assertTrue(noLoot || Files.isRegularFile(out.resolve("data/sa_core/loot_tables/blocks/" + block.getId().m_135815_() + ".json")), block.getId().toString());
        }
        ServerPlayer player = StandInLauncher.joinWorld("Loot");
        ServerLevel level = StandInLauncher.serverLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        // Sulfur ore needs a pickaxe (mineable and needs_stone_tool tags); then it drops sulfur, not itself.
        level.m_46597_(pos, ModBlocks.SULFUR_ORE.get().m_49966_());
        // Breaking the ore with an empty hand drops nothing.
        player.breakBlock(pos);
        assertTrue(drops(level).isEmpty());
        level.m_46597_(pos, ModBlocks.SULFUR_ORE.get().m_49966_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SCRAP_PICKAXE.get()));
        player.breakBlock(pos);
        // With the scrap pickaxe in hand, the ore drops sulfur.
        assertEquals(List.of("sa_core:sulfur"), drops(level));
        level.m_46597_(pos, ModBlocks.SALVAGE_BIN.get().m_49966_());
        player.breakBlock(pos);
        // The sulfur dropped before is still lying there, so the list grows; the salvage bin drops
        // itself.
        assertEquals(List.of("sa_core:sulfur", "sa_core:salvage_bin"), drops(level));
    }

    private static List<String> drops(ServerLevel level) {
        // Collects item entities in the block at 0, 64, 0 grown by 2 on every side, and maps each
        // to its item id in the order the level returns them.
        return level.m_6443_(ItemEntity.class, new AABB(new BlockPos(0, 64, 0)).m_82400_(2), e -> true).stream()
                .map(e -> BuiltInRegistries.f_257033_.m_7981_(e.m_32055_().m_41720_()).toString()).toList();
    }

    @Test
    void blockTagsMakeRopeClimbableAndSetTheToolLevels() throws Exception {
        // The rope is the only value the mod adds to the climbable tag.
        assertEquals("[\"sa_core:rope\"]", json("data/minecraft/tags/blocks/climbable.json").get("values").toString());
        assertEquals(8, json("data/minecraft/tags/blocks/mineable/pickaxe.json").getAsJsonArray("values").size());
        // These checks read tags on the loaded block states, not the JSON files, so they show the
        // game has loaded the generated tags.
        assertTrue(ModBlocks.ROPE.get().m_49966_().m_204336_(BlockTags.f_13082_));
        assertTrue(ModBlocks.GENERATOR.get().m_49966_().m_204336_(BlockTags.f_144285_));
        assertFalse(ModBlocks.SALVAGE_BIN.get().m_49966_().m_204336_(BlockTags.f_144286_));
    }

    @Test
    void recipesAreWrittenUnderDistinctIdsAndCraftAfterTheStart() throws Exception {
        JsonObject sheet = json("data/sa_core/recipes/metal_sheet_from_metal_scrap.json");
        assertEquals("minecraft:crafting_shaped", sheet.get("type").getAsString());
        assertEquals("sa_core:metal_sheet", sheet.getAsJsonObject("result").get("item").getAsString());
        // The box of nails uses the mod's own recipe type.
        assertEquals("sa_core:supply_container_craft", json("data/sa_core/recipes/box_of_nails.json").get("type").getAsString());
        assertTrue(Files.isRegularFile(out.resolve("data/sa_core/advancements/recipes/misc/metal_pipe.json")));

        ServerPlayer player = StandInLauncher.joinWorld("Crafter");
        // Joining the world loads the recipes, and none may fail to load.
        assertTrue(RecipeManager.shared().loadErrors.isEmpty(), RecipeManager.shared().loadErrors.toString());
        // A 3 by 3 grid with no menu behind it.
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        // Three scrap across the top row craft a pipe.
        for (int slot : new int[] {0, 1, 2}) grid.m_6836_(slot, new ItemStack(ModItems.METAL_SCRAP.get()));
        assertSame(ModItems.METAL_PIPE.get(), StandInCrafting.craft(player, grid).m_41720_());
        // Crafting takes the ingredients out of the grid.
        assertTrue(grid.m_8020_(0).m_41619_());
        // Slot 2 is already empty after the last craft, so these four scrap form a 2 by 2 square
        // that crafts a sheet.
        for (int slot : new int[] {0, 1, 3, 4}) grid.m_6836_(slot, new ItemStack(ModItems.METAL_SCRAP.get()));
        assertSame(ModItems.METAL_SHEET.get(), StandInCrafting.craft(player, grid).m_41720_());
    }
}
