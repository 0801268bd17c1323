// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

// One server with one level (the overworld). Its saves are maps: saved data by name, players by name.
public class MinecraftServer {
	public final Map<String, CompoundTag> savedData;
	public final Map<String, CompoundTag> playerData;
	private final ServerLevel overworld;
	private final Commands commands = new Commands();
	private int tickCount;

	public MinecraftServer(Map<String, CompoundTag> savedData, Map<String, CompoundTag> playerData) {
		this.savedData = savedData;
		this.playerData = playerData;
		overworld = new ServerLevel(this, savedData);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
	}

	public MinecraftServer() { this(new HashMap<>(), new HashMap<>()); }

	public ServerLevel m_129783_() { return overworld; } // overworld
	/**
	 * Only the overworld exists here; the game also has the Nether and the End.
	 */
	public ServerLevel m_129880_(ResourceKey<Level> key) { return key == Level.f_46428_ ? overworld : null; } // getLevel
	public int m_129921_() { return tickCount; } // getTickCount
	public Commands m_129892_() { return commands; } // getCommands
	public void execute(Runnable task) { task.run(); } // on the server thread, outside a task: runs at once

	/** One server tick: ServerTickEvent START, the level (its entities and players), ServerTickEvent END. */
	public void tick() {
		tickCount++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		overworld.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}

	public List<ServerPlayer> players() {
		List<ServerPlayer> list = new ArrayList<>();
		overworld.entities.forEach(e -> { if (e instanceof ServerPlayer p) list.add(p); });
		return list;
	}

	/** Logs a player in (from its saved data if it has any), makes it the client's player, posts PlayerLoggedInEvent. */
	public ServerPlayer login(String name) {
		ServerPlayer player = new ServerPlayer(overworld, name);
		if (playerData.containsKey(name))
			player.m_20258_(playerData.get(name).m_6426_());
		overworld.m_7967_(player);
		Minecraft.m_91087_().connect(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/** A new player object replaces the old one (after death, or returning from the End): Clone, then PlayerRespawnEvent. */
	public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
		ServerPlayer player = new ServerPlayer(overworld, old.name);
		player.permissionLevel = old.permissionLevel;
		if (!wasDeath) { // restoreFrom: the player comes back from the End, but not its capabilities nor Forge data (mods copy them on Clone)
			CompoundTag data = old.m_20240_(new CompoundTag());
			data.m_128473_("ForgeCaps");
			data.m_128473_("ForgeData");
			player.m_20258_(data);
		}
		if (old.getPersistentData().m_128441_("PlayerPersisted")) // Forge's persisted data comes back either way
			player.getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted").m_6426_());
		old.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
		overworld.entities.remove(old);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
		overworld.m_7967_(player);
		Minecraft.m_91087_().connect(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, !wasDeath));
		return player;
	}

	/** The player changes dimension (the stand-in has one level, so it stays there): the client gets a new player object, then PlayerChangedDimensionEvent. */
	public void changeDimension(ServerPlayer player) {
		Minecraft.m_91087_().connect(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, player.m_9236_().m_46472_(), player.m_9236_().m_46472_()));
	}

	/** Logs a player out: PlayerLoggedOutEvent, then its data is saved and it leaves the level. */
	public void logout(ServerPlayer player) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		playerData.put(player.name, player.m_20240_(new CompoundTag()));
		player.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.UNLOADED_WITH_PLAYER);
	}

	/** Saves the level's saved data and every player into the save maps. */
	public void save() {
		overworld.m_8895_().m_78151_();
		players().forEach(p -> playerData.put(p.name, p.m_20240_(new CompoundTag())));
	}
}
