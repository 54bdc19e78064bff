// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.network.protocol.game;

/** The client's handler of game packets from the server. */
public interface ClientGamePacketListener {
}
