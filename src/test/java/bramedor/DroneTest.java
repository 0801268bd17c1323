/*
 * Follows the Geran-2 drone from spawn egg to explosion: placing it, linking it to a remote, the
 * launch screen, the server-side launch checks, the flight profile, picking it up and its
 * renderer. Helpers wrap the repeated steps. placeDrone uses the egg on bedrock, link uses a fresh
 * remote on the drone, openRemote uses the held item and returns the screen, and press and fields
 * find widgets by label or by type. Launches go either through screen buttons or directly as
 * Geran2GuiButtonMessage packets with button id 0.
 */
package bramedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import bramedor.client.gui.Geran2GuiScreen;
import bramedor.client.model.Modelkamikaze_drone;
import bramedor.client.renderer.Geran2Renderer;
import bramedor.entity.Geran2Entity;
import bramedor.network.BrameDorModVariables;
import bramedor.network.Geran2GuiButtonMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandIn;
import net.minecraftforge.registries.ForgeRegistries;

class DroneTest {
	ServerPlayer player;
	ServerLevel level;

	@BeforeEach
	void start() {
		player = StandIn.start();
		level = StandIn.level;
	}

	static Item item(String name) {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation("military_equipment", name));
	}

	static BrameDorModVariables.PlayerVariables vars(Player p) {
		return p.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	static String last(List<Component> messages) {
		return messages.get(messages.size() - 1).getString();
	}

	static String secondLast(List<Component> messages) {
		return messages.get(messages.size() - 2).getString();
	}

	/** Places a drone with its spawn egg on bedrock at (x, 63, z): it stands at (x+0.5, 64, z+0.5). */
	Geran2Entity placeDrone(int x, int z) {
		BlockPos ground = new BlockPos(x, 63, z);
		// The ground block is written straight into the level's block map. The egg starts at 2 and
		// must drop to 1, so exactly one drone was placed.
		level.blocks.put(ground, Blocks.f_50752_.m_49966_());
		ItemStack egg = new ItemStack(item("geran_2_spawn_egg"), 2);
		player.m_21008_(InteractionHand.MAIN_HAND, egg);
		egg.m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(x + 0.5, 64, z + 0.5), Direction.UP, ground, false)));
		assertEquals(1, egg.m_41613_());
		// The last drone in entity order that m_213877_ does not flag is returned, so a second
		// placement in one test yields the newer drone.
		return (Geran2Entity) level.entities.stream().filter(e -> e instanceof Geran2Entity && !e.m_213877_()).reduce((a, b) -> b).orElseThrow();
	}

	void link(Player p, Geran2Entity drone) {
		// The main hand is replaced by a new remote, so whatever the player held is lost; callers
		// that need an empty hand must clear it afterward.
		p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item("geran_2_remote")));
		p.m_36157_(drone, InteractionHand.MAIN_HAND);
	}

	Geran2GuiScreen openRemote() {
		player.m_21120_(InteractionHand.MAIN_HAND).m_41682_(level, player, InteractionHand.MAIN_HAND);
		return assertInstanceOf(Geran2GuiScreen.class, Minecraft.m_91087_().f_91080_);
	}

	static void press(Geran2GuiScreen screen, String label) {
		// Throws if no Button has exactly this label, so a renamed button fails the test rather
		// than being skipped.
		screen.m_6702_().stream().filter(w -> w instanceof Button && w.m_6035_().getString().equals(label)).map(w -> (Button) w).findFirst().orElseThrow().m_5691_();
	}

	static String fields(Geran2GuiScreen screen) {
		// The edit box values are joined with "/" in widget order, such as "0/64/0" for X, Y and
		// Z.
		return String.join("/", screen.m_6702_().stream().filter(w -> w instanceof EditBox).map(w -> ((EditBox) w).m_94155_()).toList());
	}

	@Test
	void spawnEggPlacesAnIdleDrone() {
		Geran2Entity drone = placeDrone(0, 0);
		StandIn.tick(20);
		assertFalse(drone.m_213877_());
		// After 20 ticks the drone is still present, at the block centre (0.5, 64, 0.5), with no
		// owner.
		assertEquals(List.of(0.5, 64.0, 0.5), List.of(drone.m_20185_(), drone.m_20186_(), drone.m_20189_()));
		assertNull(drone.getOwnerUUID());
	}

	@Test
	void remoteLinksAnOwnerlessDroneOnly() {
		Geran2Entity drone = placeDrone(0, 0);
		link(player, drone);
		// Linking sets the owner and stores the drone's UUID string and Y 64 in the player's
		// variables. The message contains the UUID's first 8 characters, and the link reaches the
		// client copy.
		assertEquals(player.m_20148_(), drone.getOwnerUUID());
		assertEquals(drone.m_20149_(), vars(player).droneLinkedUUID);
		assertEquals(64.0, vars(player).droneLinkedY);
		assertTrue(last(player.messages).contains("привязан! UUID: " + drone.m_20149_().substring(0, 8)), last(player.messages));
		assertEquals(drone.m_20149_(), vars(StandIn.client()).droneLinkedUUID);

		// Linking the same drone again only reports it as already linked. A different player is
		// refused and keeps an empty link.
		link(player, drone);
		assertTrue(last(player.messages).contains("уже привязан к вам"));

		ServerPlayer other = new ServerPlayer(level, "Other");
		level.m_7967_(other);
		link(other, drone);
		assertTrue(last(other.messages).contains("принадлежит другому игроку"));
		assertEquals("", vars(other).droneLinkedUUID);
	}

	@Test
	void remoteInTheAirNeedsALinkThenOpensTheLaunchScreen() {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item("geran_2_remote")));
		// With no link, using the remote shows an action bar warning and opens no screen.
		player.m_21120_(InteractionHand.MAIN_HAND).m_41682_(level, player, InteractionHand.MAIN_HAND);
		assertTrue(last(player.actionBar).contains("Дрон не привязан!"));
		assertNull(Minecraft.m_91087_().f_91080_);

		link(player, placeDrone(0, 0));
		Geran2GuiScreen screen = openRemote();
		// The fields start at the drone's block position, 0/64/0, and the screen renders the
		// linked status and that position.
		assertEquals("0/64/0", fields(screen));
		GuiGraphics g = new GuiGraphics();
		screen.m_88315_(g, 0, 0, 0);
		assertTrue(g.strings.containsAll(List.of("Дрон привязан", "Позиция: 0, 64, 0")), g.strings.toString());
	}

	@Test
	void launchScreenFillsResetsChecksRangeAndRemembers() {
		Geran2Entity drone = placeDrone(0, 0);
		link(player, drone);
		Geran2GuiScreen screen = openRemote();
		press(screen, "ВЫЛЕТ"); // 0/64/0 is 0.7 blocks from the drone
		assertTrue(last(StandIn.client().messages).contains("Текущая дистанция: 0 блоков"));

		// At x 6000 the my-position button fills 6000/64/0, which is over the 5000 limit, so the
		// launch is refused.
		player.m_7678_(6000, 64, 0, 0, 0);
		StandIn.tick(1);
		press(screen, "Моя поз.");
		assertEquals("6000/64/0", fields(screen));
		press(screen, "ВЫЛЕТ");
		assertTrue(secondLast(StandIn.client().messages).contains("Максимальная дистанция 5000"));

		// At (300, 70, -20) the launch is accepted and the message names those coordinates. The
		// reopened screen keeps them until reset puts back the drone's 0/64/0.
		player.m_7678_(300, 70, -20, 0, 0);
		StandIn.tick(1);
		press(screen, "Моя поз.");
		press(screen, "ВЫЛЕТ");
		assertTrue(secondLast(player.messages).contains("запущена на координаты: 300, 70, -20"));

		screen = openRemote();
		assertEquals("300/70/-20", fields(screen));
		press(screen, "Сброс");
		assertEquals("0/64/0", fields(screen));
	}

	@Test
	void launchClimbsCruisesDivesAndExplodesAtTheTarget() {
		// Sent with no link, the packet is refused. Once linked, 100 blocks is under the 200
		// minimum, 6000 is over the 5000 maximum, and a drone with another owner is refused.
		BrameDorMod.PACKET_HANDLER.sendToServer(new Geran2GuiButtonMessage(0, 300, 64, 0));
		assertTrue(last(player.messages).contains("Дрон не привязан!"));

		Geran2Entity drone = placeDrone(0, 0);
		link(player, drone);
		BrameDorMod.PACKET_HANDLER.sendToServer(new Geran2GuiButtonMessage(0, 100, 64, 0));
		assertTrue(secondLast(player.messages).contains("Минимальная дистанция 200"));
		BrameDorMod.PACKET_HANDLER.sendToServer(new Geran2GuiButtonMessage(0, 6000, 64, 0));
		assertTrue(secondLast(player.messages).contains("Максимальная дистанция 5000"));
		drone.setOwner(java.util.UUID.randomUUID());
		BrameDorMod.PACKET_HANDLER.sendToServer(new Geran2GuiButtonMessage(0, 300, 64, 0));
		assertTrue(last(player.messages).contains("вам не принадлежит"));
		drone.setOwner(player.m_20148_());

		BrameDorMod.PACKET_HANDLER.sendToServer(new Geran2GuiButtonMessage(0, 400, 64, 0));
		// From the drone at x 0.5 to the target at 400, the distance is 399.5, reported as 399.
		assertTrue(last(player.messages).contains("Дистанция до цели: 399 блоков"));
		double top = 0, cruise = 0;
		// Ticks for up to 600 ticks and stops at the first explosion. top tracks the peak height,
		// and cruise keeps the last per-tick x step taken at or above y 150 while still short of x
		// 300.
		for (int t = 0; t < 600 && level.explosions.isEmpty(); t++) {
			double x = drone.m_20185_();
			StandIn.tick(1);
			top = Math.max(top, drone.m_20186_());
			if (drone.m_20186_() >= 150 && drone.m_20185_() < 300) cruise = drone.m_20185_() - x;
		}
		// The peak must lie in [150, 151) and the cruise step must be 1.5 blocks per tick. The
		// blast must be power 8 with TNT interaction, within 3 blocks of x 400.5 and below y 67.
		// The drone must be gone and no chunk left forced.
		assertTrue(top >= 150 && top < 151, "top " + top);
		assertEquals(1.5, cruise, 0.01);
		Level.Blast blast = level.explosions.get(0);
		assertEquals(8.0f, blast.power());
		assertEquals(Level.ExplosionInteraction.TNT, blast.interaction());
		assertTrue(Math.abs(blast.x() - 400.5) < 3 && blast.y() < 67, blast.toString());
		assertTrue(drone.m_213877_());
		assertTrue(level.forcedChunks.isEmpty(), "chunks forced along the route are released");
	}

	@Test
	void sneakingWithAnEmptyHandPicksUpYourIdleDrone() {
		Geran2Entity drone = placeDrone(0, 0);
		link(player, drone);
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		// Sneaking with an empty hand is the pick-up gesture. It is refused first for a drone
		// owned by someone else, then for a drone in flight.
		player.m_20260_(true);

		drone.setOwner(java.util.UUID.randomUUID());
		player.m_36157_(drone, InteractionHand.MAIN_HAND);
		assertTrue(last(player.messages).contains("вам не принадлежит"));
		drone.setOwner(player.m_20148_());

		drone.launchToTarget(400, 64, 0);
		player.m_36157_(drone, InteractionHand.MAIN_HAND);
		assertTrue(last(player.messages).contains("Нельзя забрать дрон в полёте!"));

		// A second drone at (5, 5) is linked. The hand is emptied both before and after linking,
		// because link puts a remote in it.
		Geran2Entity idle = placeDrone(5, 5);
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		link(player, idle);
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		player.m_36157_(idle, InteractionHand.MAIN_HAND);
		// Picking up removes the drone, puts a spawn egg in the inventory and clears the player's
		// drone link.
		assertTrue(idle.m_213877_());
		assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == item("geran_2_spawn_egg")));
		assertEquals("", vars(player).droneLinkedUUID);
		assertTrue(last(player.messages).contains("Отвязан от пульта"));
	}

	@Test
	void theDroneIsDrawnByItsRenderer() {
		Geran2Entity drone = placeDrone(3, 0);
		// The renderer for the drone must be a Geran2Renderer with a Modelkamikaze_drone model,
		// and the same instance on a second lookup. One render pass is then run with the drone in
		// the level and must not throw.
		Geran2Renderer renderer = assertInstanceOf(Geran2Renderer.class, Minecraft.m_91087_().m_91290_().m_114382_(drone));
		assertInstanceOf(Modelkamikaze_drone.class, renderer.m_7200_());
		assertSame(renderer, Minecraft.m_91087_().m_91290_().m_114382_(drone));
		Minecraft.m_91087_().f_91063_.m_109089_(0.5f, 0, new PoseStack());
	}
}
