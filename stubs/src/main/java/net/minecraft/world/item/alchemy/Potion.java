// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** A potion kind, known by its registry id (the stand-in's vanilla potions carry no effects). */
public class Potion {
    public static Potion m_43489_(String name) {
        return BuiltInRegistries.POTION.m_7745_(ResourceLocation.m_135820_(name));
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.POTION.m_7981_(this));
    }
}
