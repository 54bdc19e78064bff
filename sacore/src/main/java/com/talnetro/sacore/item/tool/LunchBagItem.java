/*
 * An item that adds no behaviour to BundleItem beyond its own type.
 */
package com.talnetro.sacore.item.tool;

import net.minecraft.world.item.BundleItem;

public class LunchBagItem extends BundleItem {
    public LunchBagItem(Properties pProperties) {
        super(pProperties);
    }
}
