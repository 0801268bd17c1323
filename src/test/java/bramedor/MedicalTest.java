/*
 * Uses medical, stimulant and food items through the player's use handler, advances time with
 * StandIn.tick, and checks health, effects, food level, stack size or damage, and toxicity. Timed
 * items act only when their hold finishes, so tests tick to the edge and check before and after.
 * Toxicity is read from StimulantItem.ToxicitySystem, with a second meter in
 * bramedor.system.ToxicitySystem.
 */
package bramedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import bramedor.init.BrameDorModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandIn;

class MedicalTest {
	ServerPlayer player;

	@BeforeEach
	void start() {
		player = StandIn.start();
		player.m_6034_(0, 60, 0);
	}

	ItemStack hold(Item item, int count) {
		ItemStack stack = new ItemStack(item, count);
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	void rightClick() {
		// Uses the held stack through the player's f_8941_ handler, with no target block.
		player.f_8941_.m_6261_(player, StandIn.level, player.m_21205_(), InteractionHand.MAIN_HAND);
	}

	static String last(List<Component> messages) {
		return messages.get(messages.size() - 1).getString();
	}

	@Test
	void bandageTourniquetAndMedkitHealAfterTheirHold() {
		// Item, hold in ticks, health restored: IPP 80 and 4, tourniquet 120 and 8, medkit 200 and
		// 16.
		Object[][] cases = { { BrameDorModItems.IPP.get(), 80, 4 }, { BrameDorModItems.TOURNIQUET.get(), 120, 8 }, { BrameDorModItems.MEDKIT.get(), 200, 16 } };
		for (Object[] c : cases) {
			player.m_21153_(2);
			ItemStack stack = hold((Item) c[0], 1);
			rightClick();
			// One tick short of the hold nothing is healed; the last tick heals, ends the use, and
			// consumes the item or spends one medkit use.
			StandIn.tick((int) c[1] - 1);
			assertEquals(2, player.m_21223_());
			StandIn.tick(1);
			assertEquals(2 + (int) c[2], player.m_21223_());
			assertFalse(player.m_6117_());
			if (c[0] == BrameDorModItems.MEDKIT.get())
				assertEquals(1, stack.m_41773_()); // one of 3 uses spent
			else
				assertTrue(player.m_21205_().m_41619_());
		}
	}

	@Test
	void shiftHealsTheNearestOtherAndDamageInterrupts() {
		ServerPlayer other = new ServerPlayer(StandIn.level, "Other");
		other.m_6034_(2, 60, 0);
		StandIn.level.m_7967_(other);
		other.m_21153_(5);
		player.m_21153_(5);
		player.m_20260_(true);
		hold(BrameDorModItems.IPP.get(), 1);
		rightClick();
		// With shift held and another player 2 blocks away, that player is healed instead of the
		// user, within 53 ticks against 80 standing.
		StandIn.tick(53);
		assertEquals(9, other.m_21223_());
		assertEquals(5, player.m_21223_());
		// With nobody in reach the user heals themself; with shift held the tourniquet finishes
		// within 80 ticks, not 120: 5 + 8 = 13.
		other.m_6034_(10, 60, 0); // out of reach: the user is healed
		hold(BrameDorModItems.TOURNIQUET.get(), 1);
		rightClick();
		StandIn.tick(80);
		assertEquals(13, player.m_21223_());
		player.m_20260_(false);
		hold(BrameDorModItems.MEDKIT.get(), 1);
		rightClick();
		StandIn.tick(10);
		// A 1-point hit during the hold cancels it: health stays at 13 - 1 = 12 and the medkit
		// spends no use.
		player.m_6469_(player.m_269291_().m_269425_(), 1);
		StandIn.tick(1);
		assertEquals("❌ Лечение прервано (получен урон)", last(player.actionBar));
		assertFalse(player.m_6117_());
		StandIn.tick(200);
		assertEquals(12, player.m_21223_());
		assertEquals(0, player.m_21205_().m_41773_());
	}

	@Test
	void stimulantsApplyEffectsAndAddCappedToxicity() {
		hold(BrameDorModItems.ADRENALINE.get(), 2);
		rightClick();
		StandIn.tick(60);
		MobEffectInstance speed = player.f_20945_.get(MobEffects.f_19596_), strength = player.f_20945_.get(MobEffects.f_19600_);
		// Adrenaline gives two effects, amplifiers 1 and 0, for 1200 ticks each and about 15
		// toxicity, spending one of two.
		assertEquals(List.of(1, 1200, 0, 1200), List.of(speed.amplifier, speed.duration, strength.amplifier, strength.duration));
		assertEquals(1, player.m_21205_().m_41613_());
		assertEquals(15, StimulantItem.ToxicitySystem.getToxicity(player), 0.2f);
		Object[][] rest = { { BrameDorModItems.ETG.get(), 20 }, { BrameDorModItems.NOREPHRIN.get(), 18 }, { BrameDorModItems.PROPITAL.get(), 10 }, { BrameDorModItems.ZAGUSTIN.get(), 12 } };
		for (Object[] c : rest) {
			float before = StimulantItem.ToxicitySystem.getToxicity(player);
			hold((Item) c[0], 1);
			rightClick();
			StandIn.tick(60);
			// Each stimulant adds its listed toxicity, within half a point because the meter
			// decays while ticking.
			assertEquals(before + (int) c[1], StimulantItem.ToxicitySystem.getToxicity(player), 0.51f);
			assertTrue(player.m_21205_().m_41619_());
		}
		player.m_150110_().f_35937_ = true;
		// Creative mode keeps the stack but still applies the effect and the toxicity.
		hold(BrameDorModItems.GREEN_DRAGON.get(), 1);
		rightClick();
		StandIn.tick(60);
		assertEquals(100, StimulantItem.ToxicitySystem.getToxicity(player), 0.17f); // 73 + 30, capped
		assertEquals(2, player.f_20945_.get(MobEffects.f_19617_).amplifier);
		assertEquals(1, player.m_21205_().m_41613_()); // creative keeps it
	}

	@Test
	void toxicityDecaysAndPunishesHighLevels() {
		StimulantItem.ToxicitySystem.addToxicity(player, 85);
		StandIn.tick(100);
		float tox = StimulantItem.ToxicitySystem.getToxicity(player);
		assertEquals(85 - 5 / 6f, tox, 0.001f);
		assertTrue(player.f_20945_.containsKey(MobEffects.f_19604_));
		assertEquals(0, player.f_20945_.get(MobEffects.f_19597_).amplifier);
		assertTrue(last(player.actionBar).startsWith("Токсичность: 84"), last(player.actionBar)); // once per 100 ticks
		StimulantItem.ToxicitySystem.addToxicity(player, 10);
		// At 95 the slowness rises to II and three more effects join.
		StandIn.tick(20);
		assertEquals(1, player.f_20945_.get(MobEffects.f_19597_).amplifier);
		assertTrue(player.f_20945_.keySet().containsAll(List.of(MobEffects.f_19614_, MobEffects.f_19610_, MobEffects.f_19613_)));

		bramedor.system.ToxicitySystem.addToxicity(player, 100); // the per-tick meter: organ failure at its maximum
		StandIn.tick(1);
		assertEquals(2, player.f_20945_.get(MobEffects.f_19613_).amplifier);
		bramedor.system.ToxicitySystem.addToxicity(player, -100); // the meter is kept by UUID, which the next start's player shares
	}

	@Test
	void ai2ClearsEffectsAndSpendsAUse() {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 600));
		ItemStack kit = hold(BrameDorModItems.AI_2.get(), 1);
		rightClick();
		// Effects clear only on the 60th tick, and the kit loses one use rather than being
		// consumed.
		StandIn.tick(59);
		assertFalse(player.f_20945_.isEmpty());
		StandIn.tick(1);
		assertTrue(player.f_20945_.isEmpty());
		assertEquals(1, kit.m_41773_());
	}

	@Test
	void tinnedFoodRestoresTenHunger() {
		player.foodLevel = 5;
		ItemStack tins = hold(BrameDorModItems.KONSERV.get(), 2);
		rightClick();
		// 32 ticks of eating add 10 food, 5 to 15, and eat one of two tins.
		StandIn.tick(32);
		assertEquals(15, player.foodLevel);
		assertEquals(1, tins.m_41613_());
	}

	@Test
	void rationGivesFourTins() {
		ItemStack rations = hold(BrameDorModItems.IRP.get(), 3);
		// A ration opens at once, without a hold: one of three is spent and four tins go to the
		// inventory.
		rightClick();
		assertEquals(2, rations.m_41613_());
		assertEquals(4, player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == BrameDorModItems.KONSERV.get()).mapToInt(ItemStack::m_41613_).sum());
	}
}
