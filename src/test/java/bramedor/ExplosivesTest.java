/*
 * Each test works on a fresh server player and StandIn.level: blocks go on bedrock and are clicked
 * on their upper face through top, item use goes through the player's f_8941_ handler in
 * rightClick or straight to the stack in useOn, and results are read from level.explosions,
 * inventory counts and the last action-bar line. Items and blocks are looked up by id in the
 * military_equipment namespace.
 */
package bramedor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import bramedor.init.BrameDorModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandIn;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/** Explosive vest and detonator, mines, sapper shovel, sledgehammer, plain items, creative tabs. */
class ExplosivesTest {
	ServerPlayer player;
	ServerLevel level;

	@BeforeEach
	void start() {
		player = StandIn.start();
		level = StandIn.level;
	}

	static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("military_equipment", id)); }
	static Block block(String id) { return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("military_equipment", id)); }
	/**
	 * Reads the newest line and fails on an empty list.
	 */
	static String last(List<Component> lines) { return lines.get(lines.size() - 1).getString(); }

	/**
	 * Sums counts over the main inventory list only, so a vest in the chest slot is not counted.
	 */
	int count(Item item) { return player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum(); }

	/**
	 * The hit point is the centre of the block's upper face, one block above its base y.
	 */
	static BlockHitResult top(BlockPos pos) { return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false); }

	InteractionResult useOn(ItemStack stack, BlockPos pos) {
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		// Calls the item's use-on-block directly, skipping the click handler that rightClick goes
		// through.
		return stack.m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND, top(pos)));
	}

	/** The host's right-click on the top of the block at pos, holding stack. */
	InteractionResult rightClick(ItemStack stack, BlockPos pos) {
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return player.f_8941_.m_7179_(player, level, stack, InteractionHand.MAIN_HAND, top(pos));
	}

	/** A mine placed from its item on bedrock, then buried with the sapper shovel. */
	BlockPos buriedMine(int x) {
		// The mine item is used on the bedrock below, so the mine lands at y 64, where the shovel
		// then clicks.
		BlockPos ground = new BlockPos(x, 63, 0), pos = new BlockPos(x, 64, 0);
		level.m_46597_(ground, Blocks.f_50752_.m_49966_());
		assertEquals(InteractionResult.CONSUME, rightClick(new ItemStack(item("mine")), ground));
		rightClick(new ItemStack(item("saperka")), pos);
		return pos;
	}

	@Test
	void vestGivesDetonatorAndCannotBeTakenOff() {
		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(item("plastid_chestplate")));
		// Two ticks let the worn-vest check run; the detonator arrives once, and in survival the
		// chest slot cannot be left empty.
		StandIn.tick(2);
		assertEquals(1, count(item("detonator")));
		assertEquals("Вы получили детонатор жилета.", last(player.actionBar));

		player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
		StandIn.tick(2);
		assertSame(item("plastid_chestplate"), player.m_6844_(EquipmentSlot.CHEST).m_41720_());
		assertEquals("Жилет нельзя снять.", last(player.actionBar));
		assertEquals(1, count(item("detonator")));

		ItemStack vest = player.m_6844_(EquipmentSlot.CHEST);
		player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
		// count sees only the main inventory, so 0 below proves the copy was taken out of it.
		player.m_150109_().m_36054_(vest); // shift-clicked into the inventory: taken back, not doubled
		StandIn.tick(2);
		assertSame(item("plastid_chestplate"), player.m_6844_(EquipmentSlot.CHEST).m_41720_());
		assertEquals(0, count(item("plastid_chestplate")));

		player.m_150110_().f_35937_ = true; // creative: it comes off
		player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
		StandIn.tick(2);
		assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_41619_());
	}

	@Test
	void detonatorBlowsTheVestAfterCountdown() {
		ItemStack detonator = new ItemStack(item("detonator"));
		player.m_21008_(InteractionHand.MAIN_HAND, detonator);
		// Without a vest worn the detonator does nothing: it is kept and no explosion follows.
		detonator.m_41682_(level, player, InteractionHand.MAIN_HAND);
		StandIn.tick(60);
		assertEquals(1, detonator.m_41613_());
		assertTrue(level.explosions.isEmpty());

		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(item("plastid_chestplate")));
		detonator.m_41682_(level, player, InteractionHand.MAIN_HAND);
		// With the vest worn the detonator is spent at once and the countdown starts.
		assertTrue(detonator.m_41619_());
		StandIn.tick(39); // 80 counts, one per PlayerTickEvent phase
		assertTrue(level.explosions.isEmpty());
		// The 40th tick reaches 80 counts: a power-4 blast at the player, the vest gone and the
		// player dead.
		StandIn.tick(1);
		Level.Blast blast = level.explosions.get(0);
		assertEquals(4.0f, blast.power());
		assertEquals(player.m_20185_(), blast.x());
		assertEquals(0, count(item("detonator")));
		assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_41619_());
		assertFalse(player.m_6084_());
	}

	@Test
	void dyingWithTheVestExplodesAtOnce() {
		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(item("plastid_chestplate")));
		// Lethal damage with the vest on triggers the same power-4 blast at once, with no
		// countdown.
		player.m_6469_(player.m_269291_().m_269425_(), 100);
		assertEquals(1, level.explosions.size());
		assertEquals(4.0f, level.explosions.get(0).power());
	}

	@Test
	void sapperShovelBuriesAMine() {
		BlockPos ground = new BlockPos(0, 63, 0), pos = new BlockPos(0, 64, 0);
		level.m_46597_(ground, Blocks.f_50752_.m_49966_());
		rightClick(new ItemStack(item("mine")), ground);
		assertSame(block("mine"), level.m_8055_(pos).m_60734_());

		// Another item used on the placed mine passes and leaves it unburied; only the shovel
		// turns it into buried_mine.
		assertEquals(InteractionResult.PASS, rightClick(new ItemStack(item("kon")), pos));
		assertSame(block("mine"), level.m_8055_(pos).m_60734_());

		rightClick(new ItemStack(item("saperka")), pos);
		assertSame(block("buried_mine"), level.m_8055_(pos).m_60734_());
		assertEquals("§aMина закопана!", last(player.actionBar));
	}

	@Test
	void buriedMineGoesOff() {
		BlockPos pos = buriedMine(0);
		float[] hurt = { 0 };
		// Records every damage amount it receives, so the blast's damage at a distance can be
		// checked.
		Entity vehicle = new Entity(null, level) {
			@Override
			public boolean m_6469_(DamageSource source, float amount) { hurt[0] += amount; return true; }
		};
		// Placed 5 blocks along x from the mine's centre at x 0.5.
		vehicle.m_6034_(5.5, 64.5, 0.5);
		level.m_7967_(vehicle);
		assertEquals(0.2f, block("buried_mine").m_5880_(level.m_8055_(pos), player, level, pos)); // defusing pace
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		// With an empty hand the break speed differs, so the 0.2 above belongs to the shovel still
		// in hand from buriedMine.
		assertNotEquals(0.2f, block("buried_mine").m_5880_(level.m_8055_(pos), player, level, pos));
		assertTrue(level.explosions.isEmpty());

		player.m_6034_(0.5, 64, -1.5);
		player.move(new Vec3(0, 0, 2)); // walks onto it
		Level.Blast blast = level.explosions.get(0);
		// The blast sits at the block centre, half a block up, with power 10.5, and the mine block
		// is removed.
		assertEquals(List.of(0.5, 64.5, 0.5, 10.5), List.of(blast.x(), blast.y(), blast.z(), (double) blast.power()));
		assertTrue(level.m_8055_(pos).m_60795_());
		// Damage scales by 1 - distance/11.5: at 5 blocks the vehicle takes 73.5 × 5 × 0.5652 ≈
		// 207.7, and its knockback along x is twice that factor, about 1.13.
		assertEquals(73.5f * 5 * (1 - 5 / 11.5f), hurt[0], 0.01f);
		assertEquals((1 - 5 / 11.5) * 2, vehicle.m_20184_().f_82479_, 1e-6);

		BlockPos second = buriedMine(20); // support below goes
		// Destroying the block under a buried mine also sets it off.
		level.m_7471_(second.m_7495_(), false);
		assertEquals(2, level.explosions.size());
		assertTrue(level.m_8055_(second).m_60795_());
	}

	@Test
	void sledgehammerBreaksTwiceThenCoolsDown() {
		ItemStack hammer = new ItemStack(item("sledgehammer"));
		BlockPos bedrock = new BlockPos(0, 60, 0);
		level.m_46597_(bedrock, Blocks.f_50752_.m_49966_());
		// Bedrock is refused with FAIL and a message and does not count as a break.
		assertEquals(InteractionResult.FAIL, useOn(hammer, bedrock));
		assertEquals("❌ Бедрок невозможно сломать!", last(player.actionBar));
		for (int x = 1; x <= 3; x++)
			level.m_46597_(new BlockPos(x, 60, 0), block("mine").m_49966_());
		// The first break succeeds without cooldown; the second breaks its block and starts a
		// 300-second cooldown, during which the third is refused and its block stays.
		assertEquals(InteractionResult.SUCCESS, useOn(hammer, new BlockPos(1, 60, 0)));
		assertFalse(player.m_36335_().m_41519_(hammer.m_41720_()));
		useOn(hammer, new BlockPos(2, 60, 0));
		assertTrue(level.m_8055_(new BlockPos(2, 60, 0)).m_60795_());
		assertTrue(player.m_36335_().m_41519_(hammer.m_41720_()));
		assertEquals("🔨 Кувалда ушла на перезарядку (5 минут).", last(player.actionBar));
		assertEquals(InteractionResult.FAIL, useOn(hammer, new BlockPos(3, 60, 0)));
		assertEquals("⏳ Кувалда на перезарядке: 300 сек.", last(player.actionBar));
		assertFalse(level.m_8055_(new BlockPos(3, 60, 0)).m_60795_());

		StandIn.tick(1); // held: slowness II
		assertEquals(1, player.f_20945_.get(MobEffects.f_19597_).amplifier);
		LivingEntity mob = BrameDorModEntities.GERAN_2.get().m_20615_(level);
		level.m_7967_(mob);
		player.m_5706_(mob); // base 1 + 6
		assertEquals(mob.m_21233_() - 7, mob.m_21223_());
	}

	@Test
	void plainItemsAreRegisteredWithTheirStackSize() {
		for (String id : List.of("kon", "igla_2", "rezina", "flash_drive"))
			assertEquals(64, item(id).maxStackSize, id);
	}

	@Test
	void creativeTabsListTheirItemsInOrder() {
		String[][] tabs = {
				{ "bramedor", "medkit tourniquet ipp ai_2 etg adrenaline norephrin propital zagustin green_dragon injector empty_injector green_flask irp konserv" },
				{ "armor", "night_vision_helmet thermal_goggles_helmet tagila_helmet gasmask_helmet plastid_chestplate ceramic_armor_plate steel_armor_plate" },
				{ "mics", "battery_box battery filter flash_drive kon igla_2 rezina mine" },
				{ "tools", "sledgehammer saperka geiger_counter red_flare flashlight metal_detector" },
				{ "electronics", "artillery_caller artillery laptop binokl geran_2_spawn_egg geran_2_remote predator_remote" } };
		for (String[] t : tabs) {
			// Each tab is looked up by id and filled through m_269498_, and its item ids joined in
			// display order must match the string exactly, so a moved or extra item fails.
			CreativeModeTab tab = ForgeRegistry.of(Registries.f_279569_).getValue(new ResourceLocation("military_equipment", t[0]));
			tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(true));
			assertEquals(t[1], String.join(" ", tab.m_260957_().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList()), t[0]);
		}
	}
}
