// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.fml.event.lifecycle;

/** Mod bus: after registries are filled and configs loaded, on both sides. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
