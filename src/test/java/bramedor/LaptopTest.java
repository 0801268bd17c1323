/*
 * Places the laptop block through the player's click handler and opens it, then drives its screens
 * by pressing buttons by index on mc's current screen, checking which screen and server menu
 * follow. Credits come only from selling flash drives on the exchange screen and are spent in the
 * shop; results are read from the player's chat messages, counted back from the newest with last.
 */
package bramedor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import io.netty.buffer.Unpooled;

import bramedor.client.gui.FgsdfScreen;
import bramedor.client.gui.GlavMenuLeptopGuiScreen;
import bramedor.client.gui.LeptopGuiScreen;
import bramedor.client.gui.ShopGuiScreen;
import bramedor.init.BrameDorModMenus;
import bramedor.world.inventory.GlavMenuLeptopGuiMenu;
import bramedor.world.inventory.ShopGuiMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandIn;
import net.minecraftforge.registries.ForgeRegistries;

/** The laptop block, its main menu, the flash-drive exchange and the shop. */
class LaptopTest {
	/**
	 * The laptop's own position; its menus must report these coordinates.
	 */
	final BlockPos pos = new BlockPos(3, 64, 4);
	ServerPlayer player;
	Minecraft mc;

	@BeforeEach
	void start() {
		player = StandIn.start();
		mc = Minecraft.m_91087_();
	}

	static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("military_equipment", id)); }
	/**
	 * back 0 is the newest message, 1 the one before it.
	 */
	static String last(List<Component> lines, int back) { return lines.get(lines.size() - 1 - back).getString(); }
	int count(Item item) { return player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum(); }

	/** Places the laptop from its item on bedrock and right-clicks it. */
	void openLaptop() {
		BlockPos ground = pos.m_7495_();
		StandIn.level.m_46597_(ground, Blocks.f_50752_.m_49966_());
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item("laptop")));
		// The first click uses the laptop item on the bedrock's upper face to place it at pos; the
		// second clicks the placed block to open it.
		player.f_8941_.m_7179_(player, StandIn.level, player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(3.5, 64, 4.5), Direction.UP, ground, false));
		player.f_8941_.m_7179_(player, StandIn.level, player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(3.5, 64.5, 4.5), Direction.UP, pos, false));
	}

	/**
	 * Buttons are found by their position in the screen's children list, so the indices below
	 * follow that order.
	 */
	void press(int button) { ((Button) mc.f_91080_.m_6702_().get(button)).m_5691_(); }

	@Test
	void laptopOpensItsMainMenuWhoseButtonsLeadToShopAndExchangeAndBack() {
		openLaptop();
		assertInstanceOf(GlavMenuLeptopGuiScreen.class, mc.f_91080_);
		GlavMenuLeptopGuiMenu menu = assertInstanceOf(GlavMenuLeptopGuiMenu.class, player.f_36096_);
		assertEquals(List.of(3, 64, 4), List.of(menu.x, menu.y, menu.z));
		// Main menu: 0 opens the shop, 1 the exchange, 2 closes. Shop: 1 goes to the exchange, 3
		// back. Exchange: 7 goes to the shop, 6 back.
		press(0);
		assertInstanceOf(ShopGuiScreen.class, mc.f_91080_);
		assertEquals(4, assertInstanceOf(ShopGuiMenu.class, player.f_36096_).z);
		press(1);
		assertInstanceOf(LeptopGuiScreen.class, mc.f_91080_);
		press(7);
		assertInstanceOf(ShopGuiScreen.class, mc.f_91080_);
		press(3);
		assertInstanceOf(GlavMenuLeptopGuiScreen.class, mc.f_91080_);
		press(1);
		press(6);
		assertInstanceOf(GlavMenuLeptopGuiScreen.class, mc.f_91080_);
		press(2);
		assertNull(mc.f_91080_);
		// Closing leaves no laptop menu open: the open-menu field holds the same object as
		// f_36095_ again.
		assertSame(player.f_36095_, player.f_36096_);
		openLaptop();
		assertTrue(mc.f_91080_.m_7933_(256, 0, 0)); // Escape
		assertNull(mc.f_91080_);
		assertSame(player.f_36095_, player.f_36096_);
	}

	@Test
	void exchangeSellsDrivesForTenCreditsEachAndRefusesWithTooFew() {
		openLaptop();
		player.m_150109_().m_36054_(new ItemStack(item("flash_drive"), 7));
		// Exchange buttons: 2 sells 5, 4 sells 64, 5 sells all, 0 shows the balance; at 10 credits
		// a drive, 5 drives give 50.
		press(1);
		press(2); // 5 drives
		assertEquals(2, count(item("flash_drive")));
		assertEquals("§a§l[✓] §aПродано флешек: §f5 §aза §f50 §aкредитов!", last(player.messages, 0));
		press(4); // 64 drives
		// A sale needing more drives than are held takes none.
		assertEquals(2, count(item("flash_drive")));
		assertEquals("§c§l[✗] §cНедостаточно флешек! Требуется: §f64§c, есть: §f2", last(player.messages, 0));
		press(5); // all
		assertEquals(0, count(item("flash_drive")));
		assertEquals("§a§l[✓] §aПродано флешек: §f2 §aза §f20 §aкредитов!", last(player.messages, 0));
		press(5);
		assertEquals("§c§l[✗] §cУ вас нет флешек для продажи!", last(player.messages, 0));
		press(0);
		// 50 plus 20 from the last 2 drives gives 70.
		assertEquals("§6§l[💰] §eУ вас: §f70 §eкредитов", last(player.messages, 0));
	}

	@Test
	void shopSellsABatteryBoxForTenCreditsWithRoomAndEnoughCredits() {
		openLaptop();
		player.m_150109_().m_36054_(new ItemStack(item("flash_drive"), 2));
		press(1);
		press(5); // 20 credits
		// Selling both drives gave 20 credits, enough for two boxes at 10 each.
		press(7);
		for (int i = 0; i < 36; i++)
			player.m_150109_().f_35974_.set(i, new ItemStack(item("laptop")));
		// With all 36 inventory slots filled the purchase is refused and nothing is spent, as the
		// balance of 10 after the one purchase shows.
		press(0);
		assertEquals("§c§l[✗] §cИнвентарь переполнен!", last(player.messages, 0));
		player.m_150109_().f_35974_.set(5, ItemStack.f_41583_);
		press(0);
		assertEquals(1, count(item("battery_box")));
		// A purchase posts three messages, read here from the newest back.
		assertEquals("§a§l[✓] §aУспешная покупка!", last(player.messages, 2));
		assertEquals("§7Куплено: §f1x Коробка батареек §7за §f10 §7кредитов", last(player.messages, 1));
		assertEquals("§7Осталось кредитов: §f10", last(player.messages, 0));
		player.m_150109_().f_35974_.set(6, ItemStack.f_41583_);
		press(0);
		// The first press spends the last 10 credits; the second is refused with 0 left.
		press(0);
		assertEquals(2, count(item("battery_box")));
		assertEquals("§c§l[✗] §cНедостаточно кредитов!", last(player.messages, 1));
		assertEquals("§7Требуется: §f10 §7кредитов, у вас: §f0", last(player.messages, 0));
	}

	@Test
	void fgsdfMenuTypeIsRegisteredWithItsScreen() {
		assertSame(BrameDorModMenus.FGSDF.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("military_equipment", "fgsdf")));
		var factory = MenuScreens.getScreenFactory(BrameDorModMenus.FGSDF.get(), mc, 1, Component.m_237119_()).orElseThrow();
		// The menu is built from a buffer holding only the block position.
		var menu = BrameDorModMenus.FGSDF.get().create(1, StandIn.client().m_150109_(), new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
		assertInstanceOf(FgsdfScreen.class, factory.m_96214_(menu, StandIn.client().m_150109_(), Component.m_237119_()));
	}
}
