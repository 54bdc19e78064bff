/*
 * JUnit checks run against one mod boot that StandInGame.start performs for the whole class. They
 * confirm that the loader filled each register with a sample id, that both network classes expose
 * one channel, and that sounds.json matches the registered sound events. They also check that an
 * edited config file is read back after a reload, and that the creative tab lists metal_scrap
 * first with no item twice.
 */
package com.talnetro.sacore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.talnetro.sacore.registry.ModCreativeTabs;
import com.talnetro.sacore.registry.ModItems;
import com.talnetro.sacore.registry.ModSounds;
import com.talnetro.sacore.system.config.SACoreConfig;
import com.talnetro.sacore.system.network.SACoreNetwork;

class BootTest {

    @BeforeAll
    static void start() {
        StandInGame.start();
    }

    /**
     * Builds the id from SACore.MOD_ID and the path, so each sample below gives only the path.
     */
    private static boolean holds(MappedRegistry<?> registry, String path) {
        return registry.m_7804_(new ResourceLocation(SACore.MOD_ID, path));
    }

    @Test
    void everyRegisterIsFilledByTheLoader() throws Exception {
        // Map.ofEntries throws on a duplicate key, so each registry can hold only one sample here;
        // a second id for the same registry needs its own assertion.
        Map<MappedRegistry<?>, String> samples = Map.ofEntries(
                Map.entry(BuiltInRegistries.FLUID_TYPE, "gasoline"),
                Map.entry(BuiltInRegistries.FLUID, "flowing_gasoline"),
                Map.entry(BuiltInRegistries.BLOCK, "recycler"),
                Map.entry(BuiltInRegistries.ITEM, "metal_scrap"),
                Map.entry(BuiltInRegistries.BLOCK_ENTITY_TYPE, "generator_be"),
                Map.entry(BuiltInRegistries.MENU, "generator_manual_menu"),
                Map.entry(BuiltInRegistries.SOUND_EVENT, "gas_generator_loop"),
                Map.entry(BuiltInRegistries.ENTITY_TYPE, "thrown_item"),
                Map.entry(BuiltInRegistries.MOB_EFFECT, "electric_shock"),
                Map.entry(BuiltInRegistries.PARTICLE_TYPE, "sound_wave_large"),
                Map.entry(BuiltInRegistries.RECIPE_SERIALIZER, "supply_refill"),
                Map.entry(BuiltInRegistries.RECIPE_TYPE, "recycling"),
                Map.entry(BuiltInRegistries.CREATIVE_MODE_TAB, "core_tab"));
        // The path is the failure message, so a failing check names the missing id.
        samples.forEach((registry, path) -> assertTrue(holds(registry, path), path));
        // Block items from ModBlocks.registerBlock and the items of ModItems share one register.
        assertTrue(holds(BuiltInRegistries.ITEM, "solid_fuel_generator"));
        assertTrue(holds(BuiltInRegistries.ITEM, "rope"));
        // The network class in package network hands out the one channel of system.network's.
        assertSame(SACoreNetwork.CHANNEL, com.talnetro.sacore.network.SACoreNetwork.CHANNEL);
        // sounds.json lists each of the seven sound events under its id, with the sound of the same name.
        JsonObject sounds;
        try (var in = new InputStreamReader(BootTest.class.getResourceAsStream("/assets/sa_core/sounds.json"), StandardCharsets.UTF_8)) {
            sounds = JsonParser.parseReader(in).getAsJsonObject();
        }
        // Both counts must be 7, and each registered id is checked below, so the file's keys match
        // the registered events one to one.
        assertEquals(7, ModSounds.SOUNDS.getEntries().size());
        assertEquals(7, sounds.size());
        for (var sound : ModSounds.SOUNDS.getEntries()) {
            String id = sound.getId().m_135815_();
            // The comparison uses the entry's JSON text, so any extra field fails. For example, id
            // gas_generator_loop must map to exactly {"sounds":["sa_core:gas_generator_loop"]}.
            assertEquals("{\"sounds\":[\"sa_core:" + id + "\"]}", String.valueOf(sounds.get(id)), id);
        }
    }

    @Test
    void configFileIsWrittenAndEditedValuesAreReadBack() throws Exception {
        Path file = StandInLauncher.configFile("survivorsarsenal/sa_core.toml");
        String text = Files.readString(file);
        // The file on disk must hold the value 130 when the test starts.
        assertTrue(text.contains("bloodParticleMultiplier = 130"), text);
        assertEquals(130, SACoreConfig.BLOOD_PARTICLE_MULTIPLIER.get());
        try {
            Files.writeString(file, text.replace("bloodParticleMultiplier = 130", "bloodParticleMultiplier = 42"));
            // The edited value is asserted only after reloadConfigs has run.
            StandInLauncher.reloadConfigs();
            assertEquals(42, SACoreConfig.BLOOD_PARTICLE_MULTIPLIER.get());
        } finally {
            // Restoring the original text in finally keeps 130 on disk even when an assertion
            // above fails.
            Files.writeString(file, text);
            StandInLauncher.reloadConfigs();
        }
    }

    @Test
    void creativeTabListsItsEntriesInOrder() {
        var tab = ModCreativeTabs.CORE_TAB.get();
        List<ItemStack> entries = tab.buildDisplayItemsStandIn();
        List<String> ids = entries.stream()
                .map(stack -> BuiltInRegistries.ITEM.m_7981_(stack.m_41720_()).m_135815_())
                .collect(Collectors.toList());
        assertEquals("metal_scrap", ids.get(0));
        assertTrue(ids.contains("generator") && ids.contains("rope") && ids.contains("box_of_nails"), ids.toString());
        // Only this one relative order is checked, not the full sequence.
        assertTrue(ids.indexOf("scrap_nugget") < ids.indexOf("recycler"));
        // The distinct count equals the size only when no item appears twice.
        assertEquals(ids.size(), ids.stream().distinct().count());
        assertSame(ModItems.METAL_SCRAP.get(), tab.m_40787_().m_41720_());
        assertEquals("Survivor's Arsenal: Core", tab.m_40786_().getString());
    }
}
