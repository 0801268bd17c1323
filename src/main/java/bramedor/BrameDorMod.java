/*
 * Starts the mod. The constructor attaches six deferred registers to the mod event bus and
 * subscribes the instance to the game event bus. One network channel carries all messages, and
 * addNetworkMessage numbers them in call order. queueServerWork and tick together form a
 * delayed-task scheduler: server-side code queues a runnable with a tick count, and each server
 * tick end counts it down and runs it when it reaches zero.
 */
package bramedor;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import bramedor.init.BrameDorModBlocks;
import bramedor.init.BrameDorModEntities;
import bramedor.init.BrameDorModItems;
import bramedor.init.BrameDorModMenus;
import bramedor.init.BrameDorModSounds;
import bramedor.init.BrameDorModTabs;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.util.thread.EffectiveSide;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("military_equipment")
public class BrameDorMod {
	public static final String MODID = "military_equipment";

	public BrameDorMod() {
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		BrameDorModSounds.REGISTRY.register(bus);
		BrameDorModBlocks.REGISTRY.register(bus);
		BrameDorModItems.REGISTRY.register(bus);
		BrameDorModEntities.REGISTRY.register(bus);
		BrameDorModTabs.REGISTRY.register(bus);
		BrameDorModMenus.REGISTRY.register(bus);
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both directions accept a peer only if its reported version equals "1" exactly, so changing
	 * PROTOCOL_VERSION makes builds with different values refuse each other.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Ids are handed out in call order starting from 0, so client and server must register the
	 * same messages in the same order for their ids to match.
	 */
	private static int messageID = 0;

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	private static final Queue<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * On the client side the action is dropped without notice. The count is how many server tick
	 * ends pass before the action runs: 3 runs on the third, while 1, 0 or a negative value all
	 * run on the next one.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		if (EffectiveSide.get().isServer())
			workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			// Entries are taken out before they run, so work queued while they run waits for the next tick.
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			workQueue.removeIf(work -> {
				work.setValue(work.getValue() - 1);
				// actions.add always returns true, so an entry is removed exactly when its counter
				// has reached zero or below.
				return work.getValue() <= 0 && actions.add(work);
			});
			actions.forEach(e -> e.getKey().run());
		}
	}
}
