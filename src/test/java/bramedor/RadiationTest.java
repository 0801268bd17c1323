/*
 * Checks the radiation mechanics through StandIn. A per-world flag in the map variables turns
 * exposure on, a RadiationCapability on the player holds the dose, and the gas mask, filter,
 * Geiger counter, activator, injector and green flask change or report it. Tests move the player,
 * set the flag, equip items and right-click, then compare exact doses, effects and chat text. The
 * expected numbers follow one rule the assertions show: above y 52 the dose gains (y - 52) / 4 a
 * tick and loses 1, so at y 100 it nets 11 a tick.
 */
package bramedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import bramedor.init.BrameDorModItems;
import bramedor.network.BrameDorModVariables;
import bramedor.procedures.DebugRadiationProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandIn;

class RadiationTest {
	ServerPlayer player;

	@BeforeEach
	void start() {
		player = StandIn.start();
	}

	RadiationCapability rad() {
		return player.getCapability(RadiationCapability.INSTANCE).orElse(null);
	}

	/**
	 * The flag on the level's map variables turns both dose gain and air readings on or off.
	 */
	void radiation(boolean on) {
		BrameDorModVariables.MapVariables.get(StandIn.level).radiationEnabled = on;
	}

	/**
	 * Returns the very stack placed in the hand, so count changes made by the item show on it.
	 */
	ItemStack hold(Item item) {
		ItemStack stack = new ItemStack(item);
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	/**
	 * Uses the main-hand item with no block targeted, unlike the activator test's use on a block.
	 */
	void rightClick() {
		player.f_8941_.m_6261_(player, StandIn.level, player.m_21205_(), InteractionHand.MAIN_HAND);
	}

	static String last(List<Component> messages) {
		return messages.get(messages.size() - 1).getString();
	}

	/**
	 * The filters tag is written before equipping, so the mask is charged from its first tick.
	 */
	ItemStack wearMask(int filters) {
		ItemStack mask = new ItemStack(BrameDorModItems.GASMASK_HELMET.get());
		mask.m_41784_().m_128405_("filters", filters);
		player.m_8061_(EquipmentSlot.HEAD, mask);
		return mask;
	}

	@Test
	void exposureAboveY52GrowsAndHarmsOnlyWhileRadiationIsOn() {
		player.m_6034_(0, 100, 0);
		StandIn.tick(5);
		assertEquals(0, rad().getRadiation()); // radiation off
		radiation(true);
		player.m_6034_(0, 52, 0);
		StandIn.tick(5);
		assertEquals(0, rad().getRadiation()); // not above 52
		player.m_6034_(0, 100, 0); // (100-52)/4 = 12 in, 1 out
		StandIn.tick(19);
		// 19 × 11 = 209, which brings the first effect but not the second.
		assertEquals(209, rad().getRadiation());
		assertTrue(player.f_20945_.containsKey(MobEffects.f_19613_));
		assertFalse(player.f_20945_.containsKey(MobEffects.f_19604_));
		// After 19 and then 18 more ticks the dose reaches 418 and then 616, bringing the second
		// effect and then the third at amplifier 1, still with no damage.
		StandIn.tick(19);
		assertTrue(player.f_20945_.containsKey(MobEffects.f_19604_));
		assertFalse(player.f_20945_.containsKey(MobEffects.f_19612_));
		StandIn.tick(18);
		assertEquals(1, player.f_20945_.get(MobEffects.f_19612_).amplifier);
		assertEquals(20, player.m_21223_());
		StandIn.tick(19); // 803, 814, 825 are past 800: one magic damage each
		assertEquals(17, player.m_21223_());
	}

	@Test
	void gatheredRadiationSurvivesASaveAndRelog() {
		radiation(true);
		player.m_6034_(0, 100, 0);
		StandIn.tick(10);
		assertEquals(110, rad().getRadiation());
		// reload returns a new player object, so the field is reassigned before the dose is read
		// again.
		player = StandIn.reload();
		assertEquals(110, rad().getRadiation());
	}

	@Test
	void filteredMaskBlocksGainAndSpendsFiltersEvery120Ticks() {
		radiation(true);
		player.m_6034_(0, 100, 0);
		rad().addRadiation(100);
		ItemStack mask = wearMask(50);
		StandIn.tick(10);
		// While the mask has filters the dose gains nothing, and it falls from 100 to 80 in 10
		// ticks.
		assertEquals(80, rad().getRadiation());
		StandIn.tick(110);
		// After 120 ticks one filter is spent and filter_tick restarts at 0; 5 more ticks count it
		// up to 5.
		assertEquals(49, mask.m_41783_().m_128451_("filters"));
		assertEquals(0, mask.m_41783_().m_128451_("filter_tick"));
		StandIn.tick(5);
		assertEquals(5, mask.m_41783_().m_128451_("filter_tick"));
		mask.m_41783_().m_128405_("filters", 0);
		// With no filters left the counter resets at once and the mask stops blocking. The dose
		// had already fallen to 0, so one tick leaves 11.
		StandIn.tick(1);
		assertEquals(0, mask.m_41783_().m_128451_("filter_tick"));
		assertEquals(11, rad().getRadiation()); // unfiltered again: 12 in, 1 out
	}

	@Test
	void filterChargesTheWornHelmetUpTo100() {
		ItemStack filters = hold(BrameDorModItems.FILTER.get());
		filters.m_41764_(3);
		rightClick();
		assertEquals(3, filters.m_41613_()); // no helmet: nothing
		ItemStack mask = wearMask(0);
		rightClick();
		// One filter adds 20 to the mask and is used up.
		assertEquals(20, mask.m_41783_().m_128451_("filters"));
		assertEquals(2, filters.m_41613_());
		// 90 + 20 would be 110, but the charge stops at 100.
		mask.m_41783_().m_128405_("filters", 90);
		player.m_150110_().f_35937_ = true;
		rightClick();
		assertEquals(100, mask.m_41783_().m_128451_("filters"));
		assertEquals(2, filters.m_41613_()); // creative keeps the filter
	}

	@Test
	void filterHudShowsTheBarAndWarnsWhenLow() throws InterruptedException {
		wearMask(15);
		StandIn.tick(1);
		List<String> drawn = Minecraft.m_91087_().renderGui().strings;
		assertTrue(drawn.contains("ФИЛЬТР") && drawn.contains("15%"), drawn.toString());
		// the warning blinks every half second
		for (long end = System.currentTimeMillis() + 1100; !drawn.contains("⚠ НИЗКИЙ ЗАРЯД ⚠") && System.currentTimeMillis() < end; Thread.sleep(50))
			drawn = Minecraft.m_91087_().renderGui().strings;
		// The 1100 ms deadline spans two half-second phases, so polling every 50 ms sees the
		// warning at least once.
		assertTrue(drawn.contains("⚠ НИЗКИЙ ЗАРЯД ⚠"), drawn.toString());
		player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
		StandIn.tick(1);
		// Once the head slot is emptied, the bar is gone after one tick.
		assertFalse(Minecraft.m_91087_().renderGui().strings.contains("ФИЛЬТР"));
	}

	@Test
	void geigerCounterReadsTheAirOrTheBodyAndTicks() {
		hold(BrameDorModItems.GEIGER_COUNTER.get());
		player.m_6034_(0, 100, 0);
		rightClick();
		// With the flag off, the air reading is 0 and says the system is off.
		assertEquals("Радиация вокруг: 0 мкР/ч §7(система выключена)", last(player.messages));
		radiation(true);
		rightClick();
		// At y 100 the air reads 100 - 52 = 48, not the per-tick gain of 12.
		assertEquals("Радиация вокруг: 48 мкР/ч", last(player.messages));
		rad().addRadiation(77);
		player.m_20260_(true);
		// After m_20260_(true), the counter reports the stored dose instead of the air.
		rightClick();
		assertEquals("Накопленная радиация: 77 ед.", last(player.messages));
		assertEquals("military_equipment:geiger_tick", StandIn.level.sounds.get(StandIn.level.sounds.size() - 1).sound().m_11660_().toString());
	}

	@Test
	void activatorTogglesTheWorldsRadiation() {
		hold(BrameDorModItems.RADIATION_ACTIVATOR.get());
		rightClick();
		assertTrue(BrameDorModVariables.MapVariables.get(StandIn.level).radiationEnabled);
		assertEquals("§c§l⚠ Радиация: §4§lВКЛЮЧЕНА", last(player.messages));
		// Using the activator on a block toggles the flag back, so both use paths switch it.
		player.f_8941_.m_7179_(player, StandIn.level, player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, new BlockPos(0, 60, 0), false));
		assertFalse(BrameDorModVariables.MapVariables.get(StandIn.level).radiationEnabled);
		assertEquals("§a§l✓ Радиация: §2§lВЫКЛЮЧЕНА", last(player.messages));
	}

	@Test
	void injectorCuresAndEmptiesThenGreenFlaskRefillsIt() {
		hold(BrameDorModItems.INJECTOR.get());
		rad().addRadiation(500);
		rightClick();
		assertEquals(0, rad().getRadiation());
		// One injection clears a dose of 500; 2 charges remain, so the injector starts with 3.
		assertEquals("Инъекция сделана! Осталось зарядов: 2", last(player.messages));
		rightClick();
		rightClick();
		// The third use turns the item into the empty injector.
		assertSame(BrameDorModItems.EMPTY_INJECTOR.get(), player.m_21205_().m_41720_());
		rightClick();
		assertEquals("Пустой инъектор. Заправьте его колбой с зелёнкой.", last(player.messages));
		// With f_35977_ at 1, the flasks are held away from slot 0, where the empty injector sits
		// and where the refill lands.
		player.m_150109_().f_35977_ = 1;
		ItemStack flasks = hold(BrameDorModItems.GREEN_FLASK.get());
		flasks.m_41764_(2);
		rightClick();
		assertEquals("Инъектор успешно заправлен!", last(player.messages));
		assertSame(BrameDorModItems.INJECTOR.get(), player.m_150109_().f_35974_.get(0).m_41720_());
		assertEquals(1, flasks.m_41613_());
		rightClick();
		assertEquals("У вас нет пустого инъектора.", last(player.messages));
		// One flask is spent per refill, and none is spent when there is no empty injector.
		assertEquals(1, flasks.m_41613_());
	}

	@Test
	void debugProcedureReportsFlagRadiationAndHeight() {
		radiation(true);
		rad().addRadiation(33);
		player.m_6034_(0, 60, 0);
		DebugRadiationProcedure.execute(player);
		// At y 60 the air reads 60 - 52 = 8. Only the last four messages are compared, so earlier
		// output does not matter.
		assertEquals(List.of("§e[DEBUG] Радиация глобально: §aВКЛ", "§e[DEBUG] Накоплено радиации: §f33 §7ед.", "§e[DEBUG] Высота Y: §f60 §7-> радиация вокруг: §f8", "§e[DEBUG] Сторона: §aСЕРВЕР"),
				player.messages.stream().map(Component::getString).toList().subList(player.messages.size() - 4, player.messages.size()));
	}
}
