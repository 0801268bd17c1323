// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	public final String name;
	/** Operator level (0 to 4) of this player's commands. */
	public int permissionLevel;
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(); // gameMode
	public final net.minecraft.server.network.ServerGamePacketListenerImpl f_8906_ = new net.minecraft.server.network.ServerGamePacketListenerImpl(); // connection

	public ServerPlayer(ServerLevel level, String name) {
		super(level);
		this.name = name;
		m_20084_(java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
	}

	@Override
	public void m_6915_() { // closeContainer: the client is told to close its screen too
		net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
		if (mc.serverPlayer == this) { mc.f_91074_.f_36096_ = mc.f_91074_.f_36095_; mc.m_91152_(null); }
		m_9230_();
	}
	public void m_9230_() { f_36096_ = f_36095_; } // doCloseContainer

	public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel
	public net.minecraft.commands.CommandSourceStack m_20203_() { return new net.minecraft.commands.CommandSourceStack(this, m_284548_(), permissionLevel); } // createCommandSourceStack
	/** Sounds played to this player alone. */
	public final java.util.List<net.minecraft.world.level.Level.Sound> notifySounds = new java.util.ArrayList<>();

	/**
	 * Recorded only; the game sends a sound packet to this player.
	 */
	public void m_6330_(net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) { // playNotifySound
		notifySounds.add(new net.minecraft.world.level.Level.Sound(this, m_20185_(), m_20186_(), m_20189_(), sound, source, volume, pitch));
	}
}
