/*
 * Holds the mod's item tag keys; GENERATOR_FUELS is an item tag in the sa_core namespace, built by
 * the private tag helper.
 */
package com.talnetro.sacore.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModTags {

    public static class Items {
        public static final TagKey<Item> GENERATOR_FUELS =
                tag("generator_fuels");

        private static TagKey<Item> tag(String name){
            return ItemTags.create(
                    new ResourceLocation("sa_core", name));
        }
    }
}
