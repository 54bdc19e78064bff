// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fml.event.lifecycle;

/** Mod bus: client-only setup, after common setup. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
