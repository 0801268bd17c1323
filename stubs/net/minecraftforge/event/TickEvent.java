// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
	public enum Phase { START, END }

	public final LogicalSide side;
	public final Phase phase;

	public TickEvent(LogicalSide side, Phase phase) { this.side = side; this.phase = phase; }

	public static class ServerTickEvent extends TickEvent {
		private final MinecraftServer server;

		public ServerTickEvent(Phase phase, MinecraftServer server) { super(LogicalSide.SERVER, phase); this.server = server; }

		public MinecraftServer getServer() { return server; }
	}

	public static class PlayerTickEvent extends TickEvent {
		public final Player player;

		/**
		 * Forge picks the side by instanceof ServerPlayer, not the level.
		 */
		public PlayerTickEvent(Phase phase, Player player) { super(player.m_9236_().m_5776_() ? LogicalSide.CLIENT : LogicalSide.SERVER, phase); this.player = player; }
	}

	public static class ClientTickEvent extends TickEvent {
		public ClientTickEvent(Phase phase) { super(LogicalSide.CLIENT, phase); }
	}
}
