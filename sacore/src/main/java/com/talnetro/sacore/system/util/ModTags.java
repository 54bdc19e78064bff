/*
 * Declares item tag keys under the sa_core namespace for generator fuels and crafting scissors.
 */
package com.talnetro.sacore.system.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModTags {
    public static class Items {
        public static final TagKey<Item> GENERATOR_FUELS = tag("generator_fuels");
        public static final TagKey<Item> CRAFTING_SCISSORS = tag("crafting_scissors");

        /**
         * Each key is created from a path under the fixed sa_core namespace.
         */
        private static TagKey<Item> tag(String name) {
            return ItemTags.create(new ResourceLocation("sa_core", name));
        }
    }
}
