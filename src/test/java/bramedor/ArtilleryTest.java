/*
 * Exercises the artillery shells, the airstrike caller, the red flare, the binoculars and the
 * voices screen through the StandIn harness. The tests check the chat lines, explosions, sounds,
 * particles and GUI strings these produce. Each test begins with the player from StandIn.start()
 * placed at (0.5, 64, 0.5) and one tick run. fire() drives the tablet flow by using the held
 * shells and then filling and pressing VfScreen widgets. Timing checks tick to one tick before an
 * event and then one more, so an off-by-one delay fails.
 */
package bramedor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import bramedor.client.gui.VfScreen;
import bramedor.client.gui.VoicesScreen;
import bramedor.init.BrameDorModKeyMappings;
import bramedor.init.BrameDorModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.loading.StandIn;
import net.minecraftforge.registries.ForgeRegistries;

/** Artillery tablet, airstrike caller, red flare, binoculars and voice lines. */
class ArtilleryTest {
	ServerPlayer player;
	ServerLevel level;
	Minecraft mc;

	@BeforeEach
	void start() {
		player = StandIn.start();
		level = StandIn.level;
		mc = Minecraft.m_91087_();
		// Distances asserted below are measured from this spot. To (50, 50) the horizontal
		// distance is about 70. To (500, 0) it is 499.5, which the message truncates to 499.
		player.m_7678_(0.5, 64, 0.5, 0, 0);
		StandIn.tick(1);
	}

	static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("military_equipment", id)); }
	static Block laptop() { return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("military_equipment", "laptop")); }
	static String last(List<Component> lines) { return lines.get(lines.size() - 1).getString(); }
	int shells() { return player.m_21120_(InteractionHand.MAIN_HAND).m_41613_(); }

	/** Right-clicks the shells in hand, types X and Z into the tablet and presses fire. */
	void fire(String x, String z) {
		// Using the shells must open a VfScreen. Widgets 0, 2 and 4 are used as the X box, the Z
		// box and the fire button, so reordering the tablet's widgets breaks this helper.
		player.m_21120_(InteractionHand.MAIN_HAND).m_41682_(level, player, InteractionHand.MAIN_HAND);
		VfScreen tablet = assertInstanceOf(VfScreen.class, mc.f_91080_);
		((EditBox) tablet.m_6702_().get(0)).m_94144_(x);
		((EditBox) tablet.m_6702_().get(2)).m_94144_(z);
		((Button) tablet.m_6702_().get(4)).m_5691_();
	}

	@Test
	void artilleryStrikesTheTypedTarget260TicksLaterAndRefusesASecondFireMeanwhile() {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item("artillery"), 5));
		// Three laptop blocks are placed around the target. After the strike, the two at x 50 and
		// 52 pass the m_46859_ check, while the one six blocks along z at (50, 63, 56) does not.
		level.m_46597_(new BlockPos(50, 63, 50), laptop().m_49966_());
		level.m_46597_(new BlockPos(52, 63, 50), laptop().m_49966_());
		level.m_46597_(new BlockPos(50, 63, 56), laptop().m_49966_());
		fire("50", "50");
		assertEquals(4, shells());
		assertEquals("§a[Артиллерия] Цель подтверждена. Дистанция: 70 блоков. Подготовка...", last(player.messages));
		int said = player.messages.size();
		// A second fire while the first strike is still pending takes no shell and adds no chat
		// line.
		fire("60", "60");
		assertEquals(4, shells());
		assertEquals(said, player.messages.size());
		// The delays add up to 200 + 59 + 1 = 260 ticks. The countdown line is present at tick
		// 200, nothing has exploded at 259, and the single blast lands at exactly 260. The blast
		// is at y 65, while the message reports y 64.
		StandIn.tick(200);
		assertEquals("§6[Артиллерия] Выстрел через 3... 2... 1...", last(player.messages));
		StandIn.tick(59);
		assertTrue(level.explosions.isEmpty());
		StandIn.tick(1);
		assertEquals(List.of(new Level.Blast(null, 50, 65, 50, 6f, true, Level.ExplosionInteraction.BLOCK)), level.explosions);
		assertTrue(level.m_46859_(new BlockPos(50, 63, 50)) && level.m_46859_(new BlockPos(52, 63, 50)));
		assertFalse(level.m_46859_(new BlockPos(50, 63, 56)));
		assertEquals("§6[Артиллерия] Выстрел произведен по координатам: 50, 64, 50 (Дистанция: 70 блоков)", last(player.messages));
	}

	@Test
	void artilleryRefusesATargetBeyond200WithoutTakingAShellAndStrikesThePlayerWithoutCoordinates() {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item("artillery"), 5));
		// The target x 500 is past the 200-block limit, so the shell count stays at 5. Empty
		// fields are then accepted and fall back to the player's own position, so the strike lands
		// at x 0.5, z 0.5.
		fire("500", "0");
		assertEquals(5, shells());
		assertEquals("§c[Артиллерия] Ошибка: Цель слишком далеко! Максимальная дальность: 200 блоков. Ваша цель: 499 блоков.", last(player.messages));
		fire("", "");
		assertEquals(4, shells());
		StandIn.tick(260);
		assertEquals(1, level.explosions.size());
		assertEquals(0.5, level.explosions.get(0).x());
		assertEquals(0.5, level.explosions.get(0).z());
	}

	@Test
	void artilleryStrikeCancelledOnTheRecheckReturnsTheShell() {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item("artillery"), 5));
		// Target x 150 is in range when fired. Moving the player to x -100 puts the target 250
		// away before the strike, so the recheck cancels it. The returned shell is counted over
		// every stack in the inventory list rather than only the held stack.
		fire("150", "0");
		assertEquals(4, shells());
		player.m_6034_(-100, 64, 0);
		StandIn.tick(260);
		assertEquals(5, player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == item("artillery")).mapToInt(ItemStack::m_41613_).sum());
		assertEquals("§c[Артиллерия] Отмена: Вы слишком далеко от цели после запуска!", player.messages.get(player.messages.size() - 2).getString());
		assertEquals("§a[Артиллерия] Снаряд возвращен.", last(player.messages));
		assertTrue(level.explosions.isEmpty());
	}

	@Test
	void airstrikeCallerIsUsedUpAndBombsAlongTheLookDirectionSparingTheCaller() {
		// The laptop at (0, 65, 1) is the block the caller targets.
		level.m_46597_(new BlockPos(0, 65, 1), laptop().m_49966_());
		ItemStack caller = new ItemStack(item("artillery_caller"));
		player.m_21008_(InteractionHand.MAIN_HAND, caller);
		caller.m_41682_(level, player, InteractionHand.MAIN_HAND);
		assertTrue(caller.m_41619_());
		assertEquals("[Диспетчер] Су-27 уже в небе, ожидайте захода на цель в течение 30 секунд", last(player.messages));
		// The flyby sound is absent after 599 ticks and present at exactly 600, which is 30
		// seconds at 20 ticks per second.
		StandIn.tick(599);
		assertTrue(level.sounds.isEmpty());
		StandIn.tick(1);
		assertSame(BrameDorModSounds.AVIA.get(), level.sounds.get(0).sound());
		StandIn.tick(60);
		List<Level.Blast> blasts = level.explosions;
		// Between 4 and 9 blasts are accepted. Each must be at x 0.5 with power 6 and no fire, and
		// 5 to 10 blocks further along z than the one before.
		assertTrue(blasts.size() >= 4 && blasts.size() <= 9, "blasts: " + blasts.size());
		double z = 1.5; // the first blast, at the targeted block beside the caller, is spared
		for (Level.Blast b : blasts) {
			assertEquals(List.of(6f, false, 0.5), List.of(b.power(), b.fire(), b.x()));
			assertTrue(b.z() - z >= 5 && b.z() - z <= 10, "gap: " + (b.z() - z));
			z = b.z();
		}
	}

	@Test
	void redFlareIsSpentShowsParticlesFor120TicksAndTellsPlayersWithin500Blocks() {
		// The second player stands 600 blocks away, past the 500-block reach, so they must receive
		// no message.
		ServerPlayer far = new ServerPlayer(level, "Far");
		far.m_6034_(600, 64, 0);
		level.m_7967_(far);
		ItemStack flares = new ItemStack(item("red_flare"), 2);
		player.m_21008_(InteractionHand.MAIN_HAND, flares);
		flares.m_41682_(level, player, InteractionHand.MAIN_HAND);
		assertEquals(1, flares.m_41613_());
		assertEquals("§cВдалеке видна сигнальная шашка!", last(player.messages));
		assertTrue(far.messages.isEmpty());
		StandIn.tick(120);
		// The flare must produce exactly 120 matching particles above y 70 over its 120 ticks, and
		// no particles of any kind in the next 5 ticks.
		assertEquals(120, level.particles.stream().filter(p -> p.type() == ParticleTypes.f_123810_ && p.y() > 70).count());
		int shown = level.particles.size();
		StandIn.tick(5);
		assertEquals(shown, level.particles.size());
	}

	@Test
	void binocularsZoomAndShowTheTargetWhileInUse() {
		// The laptop 10 blocks along z at y 65 is what the binoculars report as the target, at a
		// distance of 9.6.
		level.m_46597_(new BlockPos(0, 65, 10), laptop().m_49966_());
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item("binokl")));
		StandIn.tick(1);
		LocalPlayer client = StandIn.client();
		client.m_21120_(InteractionHand.MAIN_HAND).m_41682_(mc.f_91073_, client, InteractionHand.MAIN_HAND);
		StandIn.tick(5); // held
		// While the item is held, fov is 70 × 0.15 = 10.5, and the overlay shows zoom x6.0. After
		// client.m_21253_(), fov returns to 70 and the overlay is empty.
		assertEquals(70 * 0.15, mc.f_91063_.fov(1), 1e-4);
		assertEquals(List.of("ПОЗИЦИЯ: 0, 64, 0", "НАПРАВЛЕНИЕ: Ю (South)", "ЦЕЛЬ: X:0 Y:65 Z:10 (9.6m)", "БЛОК: block.military_equipment.laptop", "ZOOM: x6.0"),
				mc.renderGui().strings);
		client.m_21253_();
		assertEquals(70, mc.f_91063_.fov(1), 1e-4);
		assertTrue(mc.renderGui().strings.isEmpty());
	}

	@Test
	void voicesKeyOpensTheVoicesScreenWhoseButtonsPlayTheirLines() {
		// Key code 297 is bound to VOICEZ and then pressed and released. The seven buttons,
		// pressed in widget order, must play these sounds in this order, and the first must play
		// at y 64.5.
		BrameDorModKeyMappings.VOICEZ.key = 297;
		mc.keyPress(297, true);
		mc.keyPress(297, false);
		VoicesScreen screen = assertInstanceOf(VoicesScreen.class, mc.f_91080_);
		for (int i = 0; i < 7; i++)
			((Button) screen.m_6702_().get(i)).m_5691_();
		assertEquals(List.of(BrameDorModSounds.MOHI.get(), BrameDorModSounds.RUSSKY.get(), BrameDorModSounds.AXA.get(), BrameDorModSounds.SHLUHA.get(),
				BrameDorModSounds.PINDOS.get(), BrameDorModSounds.CYKA.get(), BrameDorModSounds.KONTAKT.get()), level.sounds.stream().map(Level.Sound::sound).toList());
		assertEquals(64.5, level.sounds.get(0).y());
	}
}
