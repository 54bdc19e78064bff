/*
 * A tool weapon with fixed main-hand modifiers: plus 4.0 damage and minus 2.8 speed.
 */
package com.talnetro.sacore.content.item.tool;

public class SawItem extends CoreToolWeaponItem {
    public SawItem(Properties properties) {
        super(properties, 4.0D, -2.8D);
    }
}
