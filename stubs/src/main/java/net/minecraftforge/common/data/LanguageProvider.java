// Stand-in for Forge 47 (1.20.1): plain working replacement, not the real class.
package net.minecraftforge.common.data;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** Writes assets/<modid>/lang/<locale>.json from the add calls of addTranslations; a key added twice fails. */
public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new TreeMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    public LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        data.clear();
        addTranslations();
        if (data.isEmpty()) return CompletableFuture.completedFuture(null);
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        return DataProvider.saveStable(cache, json, output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "lang")
                .json(new ResourceLocation(modid, locale)));
    }

    @Override
    public String getName() {
        return "Languages: " + locale;
    }

    /**
     * Only Block, Item and String keys can be added here; Forge also accepts suppliers, item
     * stacks, enchantments, effects and entity types.
     */
    public void add(Block block, String name) {
        add(block.m_7705_(), name);
    }

    public void add(Item item, String name) {
        add(item.m_5524_(), name);
    }

    public void add(String key, String value) {
        if (data.put(key, value) != null) throw new IllegalStateException("Duplicate translation key " + key);
    }
}
