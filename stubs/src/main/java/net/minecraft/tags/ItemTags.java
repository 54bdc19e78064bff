// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> f_13168_ = create(new ResourceLocation("minecraft", "planks"));

    public static TagKey<Item> create(ResourceLocation id) { return new TagKey<>("items", id); }

    /** Stand-in: the registered items currently in the tag (unknown ids skipped). */
    public static List<Item> standInMembers(TagKey<Item> tag) {
        List<Item> items = new ArrayList<>();
        for (ResourceLocation id : tag.members()) BuiltInRegistries.ITEM.m_6612_(id).ifPresent(items::add);
        return items;
    }
}
