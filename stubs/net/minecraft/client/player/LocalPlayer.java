// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

// The client's own player: a separate object from its server player; vanilla state is copied to it each client tick.
public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(ClientLevel level) { super(level); }

	@Override
	public void m_6915_() { // closeContainer: the screen closes and the server is told
		super.m_6915_();
		net.minecraft.client.Minecraft.m_91087_().m_91152_(null);
		// Calls the server player directly here; the game sends a close packet.
		net.minecraft.client.Minecraft.m_91087_().serverPlayer.m_9230_();
	}
}
