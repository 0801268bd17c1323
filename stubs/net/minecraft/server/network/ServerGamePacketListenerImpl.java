// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.server.network;

/** A player's connection: the packets sent to its client, kept in order. */
public class ServerGamePacketListenerImpl {
	public final java.util.List<net.minecraft.network.protocol.Packet<?>> sent = new java.util.ArrayList<>();

	/**
	 * Records the packet; nothing is sent.
	 */
	public void m_9829_(net.minecraft.network.protocol.Packet<?> packet) { sent.add(packet); } // send
}
