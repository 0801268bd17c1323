// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The host's loader (a client with an integrated server). load() loads the mod once per JVM; start() loads it,
 * starts a new server with one level and logs one player in.
 */
public class StandIn {
	public static final List<Object> mods = new ArrayList<>();
	public static MinecraftServer server;
	public static ServerLevel level;
	public static ServerPlayer player;

	/** FML's part: construct the @Mod classes, register the subscriber classes, then the loading events in the game's order. */
	public static synchronized void load() {
		if (!mods.isEmpty())
			return;
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		try {
			List<Class<?>> classes = scan("bramedor");
			for (Class<?> c : classes)
				if (c.isAnnotationPresent(Mod.class))
					mods.add(c.getDeclaredConstructor().newInstance());
			for (Class<?> c : classes) {
				Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
				if (s != null && Arrays.asList(s.value()).contains(Dist.CLIENT))
					(s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
			}
		} catch (ReflectiveOperationException | IOException | URISyntaxException e) {
			throw new IllegalStateException("Loading the mod failed", e);
		}
		List<ForgeRegistry<?>> registries = new ArrayList<>(ForgeRegistry.ALL.values());
		registries.sort((a, b) -> Integer.compare(order(a), order(b)));
		registries.forEach(r -> modBus.post(new RegisterEvent(r.key)));
		for (Event e : new Event[] { new EntityAttributeCreationEvent(), new RegisterCapabilitiesEvent(), new FMLCommonSetupEvent(), new FMLClientSetupEvent(),
				new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_), new EntityRenderersEvent.RegisterLayerDefinitions(), new EntityRenderersEvent.RegisterRenderers(), new EntityRenderersEvent.AddLayers() }) {
			modBus.post(e);
			if (e instanceof ParallelDispatchEvent p)
				p.work.forEach(Runnable::run);
		}
	}

	private static int order(ForgeRegistry<?> r) { // blocks, then items, ..., creative tabs last
		String id = r.key.m_135782_().m_135815_();
		return id.equals("block") ? 0 : id.equals("item") ? 1 : id.equals("creative_mode_tab") ? 3 : 2;
	}

	private static List<Class<?>> scan(String pkg) throws IOException, URISyntaxException, ClassNotFoundException {
		List<String> names = new ArrayList<>();
		for (URL url : Collections.list(StandIn.class.getClassLoader().getResources(pkg))) {
			if (!url.getProtocol().equals("file"))
				continue;
			Path root = Path.of(url.toURI()).getParent();
			try (Stream<Path> files = Files.walk(root.resolve(pkg))) {
				files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class"))
						.forEach(f -> names.add(f.substring(0, f.length() - 6).replace('/', '.').replace('\\', '.')));
			}
		}
		Collections.sort(names);
		List<Class<?>> classes = new ArrayList<>();
		for (String n : names)
			classes.add(Class.forName(n, false, StandIn.class.getClassLoader()));
		return classes;
	}

	/** Loads the mod (once), starts a new server with one level and logs the player "Dev" in. */
	public static ServerPlayer start() {
		load();
		return startServer(new MinecraftServer(), "Dev");
	}

	private static ServerPlayer startServer(MinecraftServer s, String name) {
		server = s;
		level = s.m_129783_();
		return player = s.login(name);
	}

	/** Saves the world and the player, then starts a new server from that save and logs the player in again. */
	public static ServerPlayer reload() {
		server.save();
		int permission = player.permissionLevel;
		startServer(new MinecraftServer(new HashMap<>(server.savedData), new HashMap<>(server.playerData)), player.name);
		player.permissionLevel = permission;
		return player;
	}

	/** The player respawns (after death when wasDeath): a new ServerPlayer, PlayerEvent.Clone, PlayerRespawnEvent. */
	public static ServerPlayer respawn(boolean wasDeath) { return player = server.respawn(player, wasDeath); }

	/** Ticks the server, then the client, n times. */
	public static void tick(int n) {
		for (int i = 0; i < n; i++) {
			server.tick();
			Minecraft.m_91087_().tick();
		}
	}

	/** Runs a command line as the player (with its permission level); returns the command's result, 0 when refused. */
	public static int command(String line) { return server.m_129892_().m_230957_(player.m_20203_(), line); }

	/** The client's own player. */
	public static LocalPlayer client() { return Minecraft.m_91087_().f_91074_; }
}
