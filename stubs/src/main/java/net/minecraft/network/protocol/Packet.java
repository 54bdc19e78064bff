// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.network.protocol;

/** A game packet, handled by a listener of the receiving side. */
public interface Packet<T> {
}
