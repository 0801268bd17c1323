// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

// The client's level: client side, seeing the blocks and entities of the server level.
public class ClientLevel extends net.minecraft.world.level.Level {
	public ClientLevel(ServerLevel server) { super(true, server); }

	public Iterable<net.minecraft.world.entity.Entity> m_104735_() { return java.util.List.copyOf(entities); } // entitiesForRendering

	@Override
	public MinecraftServer m_7654_() { return null; } // getServer: none on the client
}
