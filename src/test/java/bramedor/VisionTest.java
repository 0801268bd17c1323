/*
 * Drives the vision and utility gear through StandIn: night-vision and thermal goggles, the
 * flashlight, the metal detector, the battery, the battery box and the mask overlay. Charge and
 * on/off state live in each device stack's tag as the Energy and Enabled keys, so tests write
 * those tags directly and read them back after ticks. Feedback is read from the last action-bar
 * message, the sounds the level recorded, and the strings and vertex buffers the client HUD drew.
 * wear and hold return the stack actually equipped, so later tag edits reach the item in use.
 */
package bramedor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import bramedor.init.BrameDorModBlocks;
import bramedor.init.BrameDorModItems;

import com.mojang.blaze3d.vertex.BufferUploader;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.StandIn;

class VisionTest {
	ServerPlayer player;
	ServerLevel level;

	@BeforeEach
	void start() {
		player = StandIn.start();
		level = StandIn.level;
		player.m_6034_(0.5, 64, 0.5);
	}

	String bar() {
		return player.actionBar.get(player.actionBar.size() - 1).getString();
	}

	/**
	 * Searches every sound recorded in the level, not only the latest, so an earlier sound in the
	 * same test also satisfies a check.
	 */
	boolean heard(String id) {
		return level.sounds.stream().anyMatch(s -> s.sound().m_11660_().toString().equals(id));
	}

	/**
	 * Energy is written before equipping, and one tick runs so the worn item has been seen by a
	 * tick before the test goes on.
	 */
	ItemStack wear(Item item, int energy) {
		ItemStack s = new ItemStack(item);
		s.m_41784_().m_128405_("Energy", energy);
		player.m_8061_(EquipmentSlot.HEAD, s);
		StandIn.tick(1);
		return s;
	}

	/**
	 * A negative energy writes no tag at all; the battery and the box use this because they hold
	 * no charge.
	 */
	ItemStack hold(InteractionHand hand, Item item, int energy) {
		ItemStack s = new ItemStack(item);
		if (energy >= 0)
			s.m_41784_().m_128405_("Energy", energy);
		player.m_21008_(hand, s);
		return s;
	}

	/**
	 * Always uses the main-hand stack, so when a device sits in the off hand it is the battery in
	 * the main hand that gets used.
	 */
	void use() {
		player.m_21205_().m_41682_(level, player, InteractionHand.MAIN_HAND);
	}

	/**
	 * The press and the release happen with no tick between them, so the toggle must react to the
	 * press itself.
	 */
	static void pressN() {
		Minecraft.m_91087_().keyPress(78, true);
		Minecraft.m_91087_().keyPress(78, false);
	}

	@Test
	void nKeyTogglesWornGoggles() {
		ItemStack nv = wear(BrameDorModItems.NIGHT_VISION_HELMET.get(), 0);
		pressN();
		// With 0 energy the goggles refuse, stay off and play the dispenser fail sound.
		assertEquals("§cПНВ разряжены!", bar());
		assertFalse(nv.m_41784_().m_128471_("Enabled"));
		assertTrue(heard("minecraft:block.dispenser.fail"));

		nv.m_41784_().m_128405_("Energy", 1000);
		pressN();
		assertTrue(nv.m_41784_().m_128471_("Enabled"));
		assertEquals("§aПНВ включены", bar());
		assertTrue(heard("military_equipment:pnvon"));
		pressN();
		assertFalse(nv.m_41784_().m_128471_("Enabled"));
		assertEquals("§7ПНВ выключены", bar());
		assertTrue(heard("military_equipment:pnvoff"));

		// Wearing thermal goggles replaces the night-vision pair, and the same key toggles them.
		ItemStack th = wear(BrameDorModItems.THERMAL_GOGGLES_HELMET.get(), 1000);
		pressN();
		assertTrue(th.m_41784_().m_128471_("Enabled"));
		assertEquals("§cТепловизор включен", bar());
	}

	@Test
	void nightVisionGogglesGiveNightVisionAndDrain() {
		ItemStack nv = wear(BrameDorModItems.NIGHT_VISION_HELMET.get(), 25);
		StandIn.tick(5);
		assertFalse(player.f_20945_.containsKey(MobEffects.f_19611_), "off: no night vision");

		nv.m_41784_().m_128379_("Enabled", true);
		StandIn.tick(1);
		assertTrue(player.f_20945_.containsKey(MobEffects.f_19611_));
		int energy = nv.m_41784_().m_128451_("Energy");
		StandIn.tick(20);
		assertEquals(energy - 10, nv.m_41784_().m_128451_("Energy"), "10 per 20 ticks");
		StandIn.tick(40);
		// The starting 25 energy runs out within 60 ticks at 10 per 20 ticks, which switches the
		// goggles off.
		assertFalse(nv.m_41784_().m_128471_("Enabled"));
		assertEquals("§cПНВ разряжены!", bar());
		StandIn.tick(1);
		assertFalse(player.f_20945_.containsKey(MobEffects.f_19611_), "empty: night vision removed");
	}

	@Test
	void thermalGogglesMakeNearbyLivingGlow() {
		// The two targets stand 30 and 80 blocks east of the wearer, so the glow range lies
		// between those distances.
		ServerPlayer near = new ServerPlayer(level, "Near"), far = new ServerPlayer(level, "Far");
		near.m_6034_(30.5, 64, 0.5);
		far.m_6034_(80.5, 64, 0.5);
		level.m_7967_(near);
		level.m_7967_(far);
		// This night vision is gone once the goggles have run, as a later check shows.
		player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(MobEffects.f_19611_, 600));
		ItemStack th = wear(BrameDorModItems.THERMAL_GOGGLES_HELMET.get(), 1000);
		th.m_41784_().m_128379_("Enabled", true);
		StandIn.tick(20);
		assertTrue(near.f_20945_.containsKey(MobEffects.f_19619_));
		assertFalse(far.f_20945_.containsKey(MobEffects.f_19619_));
		assertFalse(player.f_20945_.containsKey(MobEffects.f_19619_), "not the wearer");
		assertFalse(player.f_20945_.containsKey(MobEffects.f_19611_), "no night vision");
		assertEquals(980, th.m_41784_().m_128451_("Energy"), "20 per 20 ticks");
	}

	@Test
	void batteryRechargesDevices() {
		ItemStack battery = hold(InteractionHand.MAIN_HAND, BrameDorModItems.BATTERY.get(), -1);
		battery.m_41764_(4);
		use();
		assertEquals("§cНужно держать металлоискатель, фонарик или надеть очки (ПНВ/Термальные)!", bar());
		assertEquals(4, battery.m_41613_());

		ItemStack nv = wear(BrameDorModItems.NIGHT_VISION_HELMET.get(), 5500);
		use();
		// 5500 plus one charge stops at the 6000 cap, and one battery is spent.
		assertEquals(6000, nv.m_41784_().m_128451_("Energy"), "capped");
		assertEquals(3, battery.m_41613_());
		use();
		assertEquals("§eОчки уже полностью заряжены", bar());
		assertEquals(3, battery.m_41613_(), "full: battery kept");

		player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
		// With the head slot emptied, devices in the off hand get charged: the flashlight caps at
		// 12000 and the detector goes from 0 to 1000.
		ItemStack torch = hold(InteractionHand.OFF_HAND, BrameDorModItems.FLASHLIGHT.get(), 11500);
		use();
		assertEquals(12000, torch.m_41784_().m_128451_("Energy"));
		ItemStack detector = hold(InteractionHand.OFF_HAND, BrameDorModItems.METAL_DETECTOR.get(), 0);
		use();
		assertEquals(1000, detector.m_41784_().m_128451_("Energy"));
		assertEquals(1, battery.m_41613_());
	}

	@Test
	void batteryBoxGivesEightBatteries() {
		ItemStack box = hold(InteractionHand.MAIN_HAND, BrameDorModItems.BATTERY_BOX.get(), -1);
		// Eight uses empty the box. The count then sums every inventory slot, so it holds however
		// the batteries stacked.
		for (int i = 0; i < 8; i++)
			use();
		assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_(), "box gone");
		int batteries = 0;
		for (int i = 0; i < player.m_150109_().m_6643_(); i++)
			if (player.m_150109_().m_8020_(i).m_41720_() == BrameDorModItems.BATTERY.get())
				batteries += player.m_150109_().m_8020_(i).m_41613_();
		assertEquals(8, batteries);
	}

	@Test
	void flashlightLightsTheLookDirection() {
		ItemStack torch = hold(InteractionHand.MAIN_HAND, BrameDorModItems.FLASHLIGHT.get(), 0);
		use();
		assertEquals("§cФонарик разряжен!", bar());
		assertFalse(torch.m_41784_().m_128471_("Enabled"));

		torch.m_41784_().m_128405_("Energy", 1000);
		use();
		assertEquals("§aФонарик включён", bar());
		player.m_146922_(0); // south, +Z
		StandIn.tick(25);
		// The light block sits at y 65, one above the feet, 20 blocks along the look direction at
		// level 8; the empty block at 21 marks the beam's reach.
		BlockState lit = level.m_8055_(new BlockPos(0, 65, 20));
		assertTrue(lit.m_60713_(Blocks.f_152480_));
		assertEquals(8, lit.m_61143_(LightBlock.f_153657_));
		assertTrue(level.m_8055_(new BlockPos(0, 65, 21)).m_60795_(), "20 blocks at most");

		// This block at x 5 stops the beam once the player turns east.
		level.m_46597_(new BlockPos(5, 65, 0), Blocks.f_50752_.m_49966_());
		player.m_146922_(-90); // east, +X
		StandIn.tick(1);
		assertTrue(level.m_8055_(new BlockPos(0, 65, 20)).m_60795_(), "old beam removed");
		// The light goes in the last free block before the obstacle, x 4, and nothing is placed
		// past it.
		assertTrue(level.m_8055_(new BlockPos(4, 65, 0)).m_60713_(Blocks.f_152480_));
		assertTrue(level.m_8055_(new BlockPos(6, 65, 0)).m_60795_(), "beam stops at a block");

		int energy = torch.m_41784_().m_128451_("Energy");
		StandIn.tick(20);
		// The flashlight drains 1 energy a tick.
		assertEquals(energy - 20, torch.m_41784_().m_128451_("Energy"));
		use();
		StandIn.tick(1);
		// Once switched off, the light is removed by the next tick.
		assertTrue(level.m_8055_(new BlockPos(4, 65, 0)).m_60795_(), "off: light removed");

		use();
		StandIn.tick(1);
		StandIn.server.logout(player);
		assertTrue(level.m_8055_(new BlockPos(4, 65, 0)).m_60795_(), "logged out: light removed");
	}

	@Test
	void metalDetectorBeepsFasterNearBuriedMine() {
		ItemStack detector = hold(InteractionHand.MAIN_HAND, BrameDorModItems.METAL_DETECTOR.get(), 1000);
		use();
		assertEquals("§a[Металлоискатель] Включён", bar());
		player.m_146922_(0);
		player.m_6853_(true);
		// The sounds so far are cleared after 10 ticks, so only the next 10 still ticks are
		// checked.
		StandIn.tick(10);
		level.sounds.clear();
		StandIn.tick(10);
		assertTrue(beeps().isEmpty(), "standing still: silent");

		walk(20);
		// With no metal nearby, 20 ticks of movement give one beep at pitch 1.0.
		assertEquals(List.of(1.0F), beeps());
		assertTrue(detector.m_41784_().m_128451_("Energy") < 1000);

		level.m_46597_(new BlockPos(0, 62, 2), Blocks.f_50752_.m_49966_());
		// A mine two blocks ahead along +Z, resting on a block, raises the rate to four beeps at
		// pitch 1.5 in the same 20 ticks.
		level.m_46597_(new BlockPos(0, 63, 2), BrameDorModBlocks.BURIED_MINE.get().m_49966_());
		level.sounds.clear();
		walk(20);
		assertEquals(List.of(1.5F, 1.5F, 1.5F, 1.5F), beeps());
	}

	/**
	 * Alternating x between 0.6 and 0.5 makes the player move every tick while staying in the same
	 * block.
	 */
	void walk(int ticks) {
		for (int i = 0; i < ticks; i++) {
			player.m_6034_(i % 2 == 0 ? 0.6 : 0.5, 64, 0.5);
			StandIn.tick(1);
		}
	}

	List<Float> beeps() {
		// Only pik sounds at volume 1.0 count, so quieter plays of the same sound are left out.
		return level.sounds.stream().filter(s -> s.sound().m_11660_().toString().equals("military_equipment:pik") && s.volume() == 1.0F).map(s -> s.pitch()).toList();
	}

	@Test
	void hudsShowChargeAndMaskDarkensAllButSlit() {
		ItemStack nv = wear(BrameDorModItems.NIGHT_VISION_HELMET.get(), 3010);
		nv.m_41784_().m_128379_("Enabled", true);
		StandIn.tick(1);
		List<String> shown = Minecraft.m_91087_().renderGui().strings;
		// 3010 of 6000 is 50.16, which shows as 50%. ON follows the Enabled tag, and the
		// percentage is drawn only once.
		assertTrue(shown.contains("50%") && shown.contains("§aON"), shown.toString());
		assertEquals(1, BufferUploader.drawn.size(), "one tint a frame");
		assertEquals(1, java.util.Collections.frequency(shown, "50%"));

		wear(BrameDorModItems.THERMAL_GOGGLES_HELMET.get(), 1200);
		shown = Minecraft.m_91087_().renderGui().strings;
		// 1200 of 6000 is 20%, and these goggles were never enabled, so the HUD shows OFF.
		assertTrue(shown.contains("20%") && shown.contains("§7OFF"), shown.toString());
		assertEquals(1, java.util.Collections.frequency(shown, "20%"));

		wear(BrameDorModItems.TAGILA_HELMET.get(), 0);
		Minecraft.m_91087_().renderGui();
		// The window is 427 × 240, so the points tested are (1, 1), (426, 239) and the centre
		// (213.5, 120).
		int w = Minecraft.m_91087_().m_91268_().m_85445_(), h = Minecraft.m_91087_().m_91268_().m_85446_();
		assertTrue(covered(1, 1) && covered(w - 1, h - 1), "edges dark");
		assertFalse(covered(w / 2f, h / 2f), "slit open");
	}

	/**
	 * Treats every four consecutive vertices of each drawn buffer as one quad and tests the point
	 * against that quad's bounding box. A trailing group of fewer than four is skipped by q + 3 <
	 * size, and a rotated quad counts as covering its whole box. Example: a quad spanning (0, 0)
	 * to (427, 100) covers (1, 1) but not (213.5, 120).
	 */
	static boolean covered(float x, float y) {
		for (var b : BufferUploader.drawn)
			for (int q = 0; q + 3 < b.vertices().size(); q += 4) {
				float x0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y0 = Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
				for (float[] v : b.vertices().subList(q, q + 4)) {
					x0 = Math.min(x0, v[0]); x1 = Math.max(x1, v[0]);
					y0 = Math.min(y0, v[1]); y1 = Math.max(y1, v[1]);
				}
				if (x >= x0 && x <= x1 && y >= y0 && y <= y1)
					return true;
			}
		return false;
	}
}
