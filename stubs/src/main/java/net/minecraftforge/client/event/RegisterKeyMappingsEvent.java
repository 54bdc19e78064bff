// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus event: adds mod key mappings to the client options. */
public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) {
        Minecraft.m_91087_().f_91066_.keyMappings.add(mapping);
    }
}
