/*
 * Drives the armor plate and the four-slot equipment inventory through a server player, then
 * checks the server capability, the client copy from StandIn.client(), and what the HUD or
 * renderer draws. vars and equipment read the two capabilities, use right-clicks a stack from the
 * main hand, hit deals plain damage, and equip opens the menu with G and shift-clicks a stack in.
 */
package bramedor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import bramedor.capabilities.PlayerEquipmentProvider;
import bramedor.client.gui.EquipmentScreen;
import bramedor.init.BrameDorModItems;
import bramedor.network.BrameDorModVariables;
import bramedor.world.inventory.EquipmentMenu;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandIn;
import net.minecraftforge.items.ItemStackHandler;

class EquipmentTest {
	ServerPlayer player;
	final Minecraft mc = Minecraft.m_91087_();

	@BeforeEach
	void start() {
		player = StandIn.start();
	}

	static BrameDorModVariables.PlayerVariables vars(Player p) {
		// orElse(null) makes a missing capability surface as a NullPointerException at the test's
		// first field read.
		return p.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	static ItemStackHandler equipment(Player p) {
		return p.getCapability(PlayerEquipmentProvider.PLAYER_EQUIPMENT).orElse(null).getInventory();
	}

	ItemStack use(Item item, int count) {
		ItemStack stack = new ItemStack(item, count);
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		// The use acts on the same object placed in hand, so the returned stack shows how many
		// items the use consumed.
		stack.m_41682_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
		return stack;
	}

	void hit(float amount) {
		player.m_6469_(player.m_269291_().m_269425_(), amount);
	}

	/** Presses G and shift-clicks hotbar slot 0 (menu slot 31) holding the given stack into the equipment slots. */
	EquipmentMenu equip(ItemStack stack) {
		player.m_150109_().m_6836_(0, stack);
		mc.keyPress(71, true);
		mc.keyPress(71, false);
		EquipmentMenu menu = (EquipmentMenu) player.f_36096_;
		// Shift-click puts one item in each free equipment slot: five plates fill four slots and
		// leave one in the hotbar.
		menu.m_7648_(player, 31);
		return menu;
	}

	@Test
	void plateInstallsOnRightClickOnlyOverAMissingOrWornPlate() {
		// A fresh ceramic plate has durability 30 and protection 0.7, one of the two items is
		// spent, and the client copy is synced at once.
		ItemStack ceramic = use(BrameDorModItems.CERAMIC_ARMOR_PLATE.get(), 2);
		BrameDorModVariables.PlayerVariables v = vars(player);
		assertTrue(v.armorPlateInstalled);
		assertEquals("ceramic", v.armorPlateType);
		assertEquals(30, v.armorPlateDurability);
		assertEquals(0.7, v.armorPlateProtection);
		assertEquals(1, ceramic.m_41613_());
		assertEquals("ceramic", vars(StandIn.client()).armorPlateType);
		assertEquals(30, vars(StandIn.client()).armorPlateMaxDurability);

		ItemStack steel = use(BrameDorModItems.STEEL_ARMOR_PLATE.get(), 1);
		assertEquals(1, steel.m_41613_());
		assertEquals("ceramic", vars(player).armorPlateType);

		// Once a 2-point hit has worn the ceramic plate, steel can replace it, starting at 80
		// durability and 0.5 protection.
		hit(2);
		steel.m_41682_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
		assertEquals(0, steel.m_41613_());
		assertEquals("steel", vars(player).armorPlateType);
		assertEquals(80, vars(player).armorPlateDurability);
		assertEquals(0.5, vars(player).armorPlateProtection);
		assertEquals(80, vars(StandIn.client()).armorPlateDurability);
	}

	@Test
	void plateAbsorbsDamageUntilItBreaksAndIsGoneAfterRespawn() {
		use(BrameDorModItems.CERAMIC_ARMOR_PLATE.get(), 1);
		// 70% is absorbed: of 10 damage, 7 comes off durability (30 to 23) and 3 off health (20 to
		// 17).
		hit(10);
		assertEquals(17, player.m_21223_(), 1e-4);
		assertEquals(23, vars(player).armorPlateDurability, 1e-4);
		assertEquals(23, vars(StandIn.client()).armorPlateDurability, 1e-4);
		assertTrue(StandIn.level.sounds.stream().anyMatch(s -> s.sound().m_11660_().toString().equals("military_equipment:plitaata")));

		player.m_21153_(20);
		// Still only 30% of 40 reaches health (20 to 8); durability stops at 0 and the empty plate
		// stays installed.
		hit(40);
		assertEquals(8, player.m_21223_(), 1e-4);
		assertEquals(0, vars(player).armorPlateDurability);
		assertTrue(vars(player).armorPlateInstalled);

		player.m_21153_(20);
		// An empty plate lets the full 5 through and is then removed on both sides.
		hit(5);
		assertEquals(15, player.m_21223_(), 1e-4);
		assertFalse(vars(player).armorPlateInstalled);
		assertFalse(vars(StandIn.client()).armorPlateInstalled);

		use(BrameDorModItems.STEEL_ARMOR_PLATE.get(), 1);
		// Dying clears an installed plate, and the client type resets to an empty string.
		player = StandIn.respawn(true);
		assertFalse(vars(player).armorPlateInstalled);
		assertEquals("", vars(StandIn.client()).armorPlateType);
	}

	@Test
	void hudShowsPlateTypeDurabilityAndProtection() {
		assertFalse(mc.renderGui().strings.contains("§l§nБРОНЕПЛИТА"));
		use(BrameDorModItems.CERAMIC_ARMOR_PLATE.get(), 1);
		hit(10);
		List<String> drawn = mc.renderGui().strings;
		assertTrue(drawn.contains("§l§nБРОНЕПЛИТА"));
		assertTrue(drawn.contains("Керамическая"));
		assertTrue(drawn.contains("23 / 30"));
		// Protection 0.7 is shown as 70%.
		assertTrue(drawn.contains("§7⚔ §e70%"));
	}

	@Test
	void gKeyOpensFourOneItemSlotsKeptAfterDeathAndSentToTheClient() {
		EquipmentMenu menu = equip(new ItemStack(BrameDorModItems.CERAMIC_ARMOR_PLATE.get(), 5));
		assertInstanceOf(EquipmentScreen.class, mc.f_91080_);
		// Four equipment slots plus the 36 player inventory slots.
		assertEquals(40, menu.f_38839_.size());
		assertEquals(1, player.m_150109_().m_8020_(0).m_41613_());
		for (int i = 0; i < 4; i++) {
			assertEquals(1, equipment(player).getStackInSlot(i).m_41613_());
			assertEquals(1, equipment(StandIn.client()).getStackInSlot(i).m_41613_());
		}
		// 256 is the Escape key code; it closes the screen.
		mc.f_91080_.m_7933_(256, 0, 0);
		assertNull(mc.f_91080_);

		Item plate = BrameDorModItems.CERAMIC_ARMOR_PLATE.get();
		// Equipment survives death, return from the End, a reload and a dimension change, and the
		// client copy is sent again each time.
		player = StandIn.respawn(true);
		assertSame(plate, equipment(player).getStackInSlot(3).m_41720_());
		assertSame(plate, equipment(StandIn.client()).getStackInSlot(3).m_41720_());
		player = StandIn.respawn(false); // back from the End
		assertSame(plate, equipment(StandIn.client()).getStackInSlot(3).m_41720_());
		player = StandIn.reload();
		assertSame(plate, equipment(StandIn.client()).getStackInSlot(3).m_41720_());
		StandIn.server.changeDimension(player);
		assertSame(plate, equipment(StandIn.client()).getStackInSlot(3).m_41720_());
	}

	@Test
	void wornEquipmentReachesThePlayersEquipmentLayer() {
		equip(new ItemStack(BrameDorModItems.TAGILA_HELMET.get()));
		List<String> textures = new ArrayList<>();
		MultiBufferSource buffers = type -> {
			textures.add(type.texture.toString());
			return new VertexConsumer() {};
		};
		// Renders the client player at full-bright light; the buffer source only records each
		// render type's texture.
		mc.m_91290_().m_114384_(StandIn.client(), 0, 0, 0, 0, 1, new PoseStack(), buffers, 0xF000F0);
		mc.f_91080_.m_7933_(256, 0, 0);
		assertTrue(textures.contains("military_equipment:textures/models/armor/tagila_layer_1.png"));
	}
}
