/*
 * Runs the missile feature end to end through StandIn. Each test launches a missile with the
 * remote item or a procedure, drives it with key presses and ticks, then checks its position,
 * angles, fuel, explosions, the camera entity and the HUD strings. launch and vars rely on the
 * player and level that start sets, so they only work after it has run. Control state and fuel are
 * read from the client's variables, while the missile UUID is read from the server player's.
 */
package bramedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import bramedor.client.model.ModelPredator;
import bramedor.client.renderer.PredatorRenderer;
import bramedor.entity.PredatorEntity;
import bramedor.network.BrameDorModVariables;
import bramedor.procedures.LaunchPredatorProcedure;
import bramedor.procedures.SetCameraProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandIn;
import net.minecraftforge.registries.ForgeRegistries;

class PredatorTest {
	/**
	 * The steering test shows what each key does per tick. W lowers pitch 3 degrees a tick (90 to
	 * 60 in 10 ticks), D adds 5 degrees of yaw a tick (20 in 4 ticks), and SHIFT lifts the step
	 * from 5 to 7 blocks.
	 */
	static final int W = 87, D = 68, SHIFT = 340, SPACE = 32;
	ServerPlayer player;
	ServerLevel level;
	Minecraft mc = Minecraft.m_91087_();

	@BeforeEach
	void start() {
		player = StandIn.start();
		level = StandIn.level;
		// The missile keeps this x 10 and z 20, and the ground test's block at y 63 lies right
		// under these feet.
		player.m_7678_(10, 64, 20, 30, 0);
	}

	/**
	 * orElse(null) turns a missing capability into null, so a test without it fails later at the
	 * field read.
	 */
	static BrameDorModVariables.PlayerVariables vars(Player p) {
		return p.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	static String last(List<Component> messages) {
		return messages.get(messages.size() - 1).getString();
	}

	/**
	 * Returns the first missile for which m_213877_() is false, which is the flag the explosion
	 * tests assert on a spent missile. A second launch in the same test therefore skips the old
	 * missile, and orElseThrow fails the test when the use spawned nothing.
	 */
	PredatorEntity launch() {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("military_equipment", "predator_remote"))));
		player.m_21120_(InteractionHand.MAIN_HAND).m_41682_(level, player, InteractionHand.MAIN_HAND);
		return (PredatorEntity) level.entities.stream().filter(e -> e instanceof PredatorEntity && !e.m_213877_()).findFirst().orElseThrow();
	}

	void hold(int key, int ticks) {
		mc.keyPress(key, true);
		StandIn.tick(ticks);
		mc.keyPress(key, false);
	}

	/**
	 * Control counts as back only when all three hold: the camera is on the client player, the
	 * server-side UUID is emptied and the client-side controlling flag is off.
	 */
	void assertBackToThePlayer() {
		assertSame(StandIn.client(), mc.m_91288_());
		assertEquals("", vars(player).predatorMissileUUID);
		assertFalse(vars(StandIn.client()).predatorControlling);
	}

	@Test
	void remoteLaunchesOneMissileHighAboveAndTakesTheCamera() {
		PredatorEntity missile = launch();
		// The missile spawns at y 300, far above the player, and points straight down.
		assertEquals(List.of(10.0, 300.0, 20.0), List.of(missile.m_20185_(), missile.m_20186_(), missile.m_20189_()));
		assertEquals(90.0f, missile.m_146909_());
		assertEquals(missile.m_20149_(), vars(player).predatorMissileUUID);
		assertTrue(vars(StandIn.client()).predatorControlling);
		assertSame(missile, mc.m_91288_());
		assertTrue(last(player.messages).contains("Ракета Predator в воздухе!"));

		// A second use while a missile is live only sends a message, and the count proves no
		// second entity was added.
		launch();
		assertTrue(last(player.messages).contains("уже есть активная ракета"));
		assertEquals(1, level.entities.stream().filter(e -> e instanceof PredatorEntity).count());
	}

	@Test
	void keysSteerAndBoostWhileFuelReachesTheHud() {
		PredatorEntity missile = launch();
		hold(W, 10);
		assertEquals(60.0f, missile.m_146909_());
		hold(D, 4);
		assertEquals(player.m_146908_() + 20, missile.m_146908_());
		Vec3 before = missile.m_20182_();
		StandIn.tick(1);
		assertEquals(5.0, missile.m_20182_().m_82546_(before).m_82553_(), 1e-6);
		mc.keyPress(SHIFT, true);
		// The first boosted tick passes before sampling, so the 7 blocks are measured over a fully
		// boosted tick.
		StandIn.tick(1);
		before = missile.m_20182_();
		StandIn.tick(1);
		mc.keyPress(SHIFT, false);
		assertEquals(7.0, missile.m_20182_().m_82546_(before).m_82553_(), 1e-6);

		StandIn.tick(3); // 20 flight ticks: the fuel goes to the controller
		// The flight so far is 10 + 4 + 1 + 2 + 3 = 20 ticks, and 1200 - 20 = 1180, which the HUD
		// shows as 1180 / 20 = 59 seconds.
		assertEquals(1180, missile.fuelRemaining);
		assertEquals(1180.0, vars(StandIn.client()).predatorFuel);
		assertTrue(mc.renderGui().strings.contains("§aFUEL: 59s"));
	}

	@Test
	void explodesOnTheGroundOrWhenTheFuelRunsOut() {
		// This block is the ground under the launch spot; the loop stops at the first explosion or
		// after 100 ticks.
		level.blocks.put(new BlockPos(10, 63, 20), Blocks.f_50752_.m_49966_());
		PredatorEntity missile = launch();
		for (int t = 0; t < 100 && level.explosions.isEmpty(); t++)
			StandIn.tick(1);
		Level.Blast blast = level.explosions.get(0);
		assertEquals(10.0f, blast.power());
		// The blast sits at y 64, on top of that block.
		assertEquals(0, new Vec3(10, 64, 20).m_82546_(new Vec3(blast.x(), blast.y(), blast.z())).m_82553_(), 1e-6);
		assertTrue(missile.m_213877_());
		assertBackToThePlayer();

		missile = launch();
		// 30 ticks of W take pitch from 90 to 0 at 3 a tick, which gives level flight.
		hold(W, 30); // level flight
		// 30 + 1169 = 1199 ticks is one short of the 1200 the fuel lasts at 1 a tick, so only the
		// ground blast exists yet; two more ticks cross the limit.
		StandIn.tick(1200 - 31);
		assertEquals(1, level.explosions.size());
		StandIn.tick(2);
		assertEquals(2, level.explosions.size());
		// The missile is still above y 100, so this blast came from running dry and not from
		// striking the ground.
		assertTrue(missile.m_20186_() > 100);
		assertBackToThePlayer();
		assertTrue(level.forcedChunks.isEmpty(), "chunks forced along the flight are released");
	}

	@Test
	void spaceDetonatesTheMissile() {
		PredatorEntity missile = launch();
		// Press and release both fall between ticks, so the detonation comes from the press
		// itself; two ticks are then allowed for the blast.
		StandIn.tick(3);
		mc.keyPress(SPACE, true);
		mc.keyPress(SPACE, false);
		StandIn.tick(2);
		assertEquals(10.0f, level.explosions.get(0).power());
		assertTrue(missile.m_213877_());
		assertBackToThePlayer();
	}

	@Test
	void whileControllingTheHudShowsAndTheHandIsHidden() {
		mc.f_91063_.m_109089_(0, 0, new PoseStack());
		assertEquals(2, mc.f_91063_.handsDrawn.size());
		assertFalse(mc.renderGui().strings.contains("§aSTATUS: ACTIVE"));

		launch();
		StandIn.tick(20);
		List<String> hud = mc.renderGui().strings;
		assertTrue(hud.containsAll(List.of("§a§l[PREDATOR MISSILE]", "§aSTATUS: ACTIVE", "§aFUEL: 59s")), hud.toString());
		mc.f_91063_.m_109089_(0, 0, new PoseStack());
		assertTrue(mc.f_91063_.handsDrawn.isEmpty());
	}

	@Test
	void launchAndCameraProceduresWorkWhenCalled() {
		// Called directly, the procedure spawns the missile at y 65, one above the player, not at
		// 300. Its launch text is second to last because another message follows it.
		LaunchPredatorProcedure.execute(player);
		assertTrue(secondLast(player.messages).contains("Ракета Predator запущена!"));
		PredatorEntity missile = (PredatorEntity) level.entities.stream().filter(e -> e instanceof PredatorEntity).findFirst().orElseThrow();
		assertEquals(65.0, missile.m_20186_());
		LaunchPredatorProcedure.execute(player);
		assertTrue(last(player.messages).contains("уже есть активная ракета"));

		assertSame(StandIn.client(), mc.m_91288_());
		SetCameraProcedure.execute(player, true); // the server side does nothing
		assertSame(StandIn.client(), mc.m_91288_());
		// Only the client player moves the camera: true puts it on the live missile and false
		// brings it back.
		SetCameraProcedure.execute(StandIn.client(), true);
		assertSame(missile, mc.m_91288_());
		SetCameraProcedure.execute(StandIn.client(), false);
		assertSame(StandIn.client(), mc.m_91288_());
	}

	static String secondLast(List<Component> messages) {
		return messages.get(messages.size() - 2).getString();
	}

	@Test
	void theMissileIsDrawnByItsRenderer() {
		BlockPos ground = new BlockPos(0, 63, 0);
		ItemStack egg = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("military_equipment", "predator_spawn_egg")));
		// Using the spawn egg on top of the block at y 63 yields a missile with no control or
		// camera state attached.
		egg.m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, ground, false)));
		PredatorEntity missile = (PredatorEntity) level.entities.stream().filter(e -> e instanceof PredatorEntity).findFirst().orElseThrow();
		PredatorRenderer renderer = assertInstanceOf(PredatorRenderer.class, mc.m_91290_().m_114382_(missile));
		assertInstanceOf(ModelPredator.class, renderer.m_7200_());
		// No assertion follows, so the test passes as long as rendering a frame with the missile
		// present does not throw.
		mc.f_91063_.m_109089_(0.5f, 0, new PoseStack());
	}
}
