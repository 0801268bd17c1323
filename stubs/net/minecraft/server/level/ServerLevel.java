// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level {
	private final net.minecraft.server.MinecraftServer server;
	private final net.minecraft.world.level.storage.DimensionDataStorage dataStorage;

	public ServerLevel(net.minecraft.server.MinecraftServer server, java.util.Map<String, net.minecraft.nbt.CompoundTag> savedData) {
		super(false, null);
		this.server = server;
		dataStorage = new net.minecraft.world.level.storage.DimensionDataStorage(savedData);
	}

	@Override
	public net.minecraft.server.MinecraftServer m_7654_() { return server; } // getServer
	public net.minecraft.world.level.storage.DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage

	@Override
	public java.util.List<ServerPlayer> m_6907_() { return m_8795_(p -> true); } // players

	public java.util.List<ServerPlayer> m_8795_(java.util.function.Predicate<? super ServerPlayer> filter) { // getPlayers
		return entities.stream().filter(e -> e instanceof ServerPlayer p && filter.test(p)).map(e -> (ServerPlayer) e).toList();
	}

	/** Host: one level tick: the game time, due block ticks, then every entity present (players included); removed entities leave the level. */
	public void tick() {
		gameTime++;
		for (ScheduledTick t : java.util.List.copyOf(scheduledTicks))
			if (t.due() <= gameTime && scheduledTicks.remove(t) && t.type() instanceof net.minecraft.world.level.block.Block b && m_8055_(t.pos()).m_60713_(b))
				b.m_213897_(m_8055_(t.pos()), this, t.pos(), f_46441_);
		for (net.minecraft.world.entity.Entity e : java.util.List.copyOf(entities))
			if (!e.m_213877_())
				e.m_8119_();
		entities.removeIf(net.minecraft.world.entity.Entity::m_213877_);
	}
	/** Chunks kept loaded whatever the players do. */
	public final java.util.Set<net.minecraft.world.level.ChunkPos> forcedChunks = new java.util.HashSet<>();

	public boolean m_8602_(int chunkX, int chunkZ, boolean add) { // setChunkForced
		net.minecraft.world.level.ChunkPos pos = new net.minecraft.world.level.ChunkPos(chunkX, chunkZ);
		return add ? forcedChunks.add(pos) : forcedChunks.remove(pos);
	}

	public Iterable<net.minecraft.world.entity.Entity> m_8583_() { return java.util.List.copyOf(entities); } // getAllEntities

	/**
	 * Every player counts here, whatever its distance; the game sends only to nearby players.
	 */
	public <T extends net.minecraft.core.particles.ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
		particles.add(new Particle(type, x, y, z, count, dx, dy, dz, speed));
		return m_6907_().size(); // the players it was sent to
	}
}
