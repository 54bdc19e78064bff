// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.network.syncher;

/** Marks the value type of a synched entity value. */
public interface EntityDataSerializer<T> {
}
