/*
 * Checks the mod's wiring and shared services. Every RegistryObject on the init classes must
 * resolve through the registries, and StandInMain must print its summary. The radiation commands
 * must respect permission levels and persist across reload. Player variables must sync to the
 * client and survive death and reload, and queued server work must run on schedule.
 */
package bramedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import bramedor.init.BrameDorModBlocks;
import bramedor.init.BrameDorModEntities;
import bramedor.init.BrameDorModItems;
import bramedor.init.BrameDorModMenus;
import bramedor.init.BrameDorModSounds;
import bramedor.init.BrameDorModTabs;
import bramedor.network.BrameDorModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.loading.StandIn;
import net.minecraftforge.fml.loading.StandInMain;
import net.minecraftforge.fml.util.thread.EffectiveSide;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

class CoreTest {
	ServerPlayer player;

	@BeforeEach
	void start() {
		player = StandIn.start();
	}

	static String last(List<Component> messages) {
		return messages.get(messages.size() - 1).getString();
	}

	static BrameDorModVariables.PlayerVariables vars(Player player) {
		return player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	@Test
	void everyRegistryEntryIsReachableById() throws IllegalAccessException {
		int entries = 0;
		// Only fields whose value is a RegistryObject are counted. Each must map by its id to the
		// identical object (==) in some registry, and more than 100 must exist, so an unregistered
		// entry or a mostly empty init class fails.
		for (Class<?> init : new Class<?>[] { BrameDorModSounds.class, BrameDorModBlocks.class, BrameDorModItems.class, BrameDorModEntities.class, BrameDorModTabs.class, BrameDorModMenus.class })
			for (Field f : init.getFields())
				if (f.get(null) instanceof RegistryObject<?> entry) {
					Object value = entry.get();
					assertTrue(ForgeRegistry.ALL.values().stream().anyMatch(r -> r.entries.get(entry.getId()) == value), entry.getId().toString());
					entries++;
				}
		assertTrue(entries > 100, "entries: " + entries);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// System.out is swapped for a UTF-8 capture and restored in finally, so a throwing main
		// does not leave the console redirected.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			StandInMain.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		String printed = out.toString(StandardCharsets.UTF_8);
		assertTrue(printed.contains("military_equipment:geiger_counter") && printed.contains("PlayerVariablesSyncMessage") && printed.contains("commands: /radon, /radoff, /radstatus"), printed);
	}

	@Test
	void radiationCommandsNeedLevelTwoAndTheSettingIsSavedWithTheWorld() {
		// At permission level 2, /radon returns 1. Commands are accepted both with and without the
		// leading slash.
		player.permissionLevel = 2;
		assertEquals(1, StandIn.command("/radon"));
		StandIn.command("radstatus");
		assertTrue(last(player.messages).endsWith("ВКЛЮЧЕНА"), last(player.messages));
		StandIn.command("radoff");
		StandIn.command("radstatus");
		assertTrue(last(player.messages).endsWith("ВЫКЛЮЧЕНА"), last(player.messages));
		StandIn.command("radon");

		// Radiation was switched back on just before the reload, so the enabled status afterward
		// shows the setting is saved with the world.
		player = StandIn.reload();
		StandIn.command("radstatus");
		assertTrue(last(player.messages).endsWith("ВКЛЮЧЕНА"), last(player.messages));

		// At level 0, radoff returns 0 and radiation stays enabled.
		player.permissionLevel = 0;
		assertEquals(0, StandIn.command("radoff"));
		assertTrue(RadiationSystem.isRadiationEnabled(StandIn.level));
	}

	@Test
	void playerVariablesReachTheClientAndSurviveDeathAndReload() {
		BrameDorModVariables.PlayerVariables v = vars(player);
		v.credits = 42;
		v.droneLinkedUUID = "drone-1";
		// syncPlayerVariables pushes the server values to the client copy, which is read through
		// StandIn.client().
		v.syncPlayerVariables(player);
		assertEquals(42, vars(StandIn.client()).credits);
		assertEquals("drone-1", vars(StandIn.client()).droneLinkedUUID);

		// 1000 damage kills the player. After StandIn.respawn(true), credits are still 42 on both
		// the new server player and the client.
		player.m_6469_(player.m_269291_().m_269425_(), 1000);
		assertFalse(player.m_6084_());
		ServerPlayer respawned = StandIn.respawn(true);
		assertEquals(42, vars(respawned).credits);
		assertEquals(42, vars(StandIn.client()).credits);

		// predatorFuel, set after the respawn, must survive the reload along with credits and the
		// client's drone link.
		vars(respawned).predatorFuel = 7;
		ServerPlayer reloaded = StandIn.reload();
		assertEquals(42, vars(reloaded).credits);
		assertEquals(7, vars(reloaded).predatorFuel);
		assertEquals("drone-1", vars(StandIn.client()).droneLinkedUUID);
	}

	@Test
	void queuedServerWorkRunsWhenDueKeepsWorkQueuedWhileRunningAndIgnoresTheClient() {
		List<String> ran = new ArrayList<>();
		// Work with delay 0 runs on the next tick. Work queued while it runs is not run in that
		// same tick. Work queued on the client side never runs.
		BrameDorMod.queueServerWork(0, () -> {
			ran.add("a");
			BrameDorMod.queueServerWork(0, () -> ran.add("b"));
		});
		BrameDorMod.queueServerWork(2, () -> ran.add("c"));
		EffectiveSide.run(LogicalSide.CLIENT, () -> BrameDorMod.queueServerWork(0, () -> ran.add("client")));
		StandIn.tick(1);
		assertEquals(List.of("a"), ran);
		// After five more ticks the order is a, c, b: c, queued before b, runs ahead of it even
		// though b had delay 0.
		StandIn.tick(5);
		assertEquals(List.of("a", "c", "b"), ran);
	}
}
