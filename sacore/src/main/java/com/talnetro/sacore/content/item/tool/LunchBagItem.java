/*
 * A BundleItem subtype that adds no behavior of its own.
 */
package com.talnetro.sacore.content.item.tool;

import net.minecraft.world.item.BundleItem;

public class LunchBagItem extends BundleItem {
    public LunchBagItem(Properties properties) {
        super(properties);
    }
}
