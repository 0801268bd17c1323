/*
 * Carries a button press from the main laptop screen to the server and acts on it there. Button 0
 * opens the shop menu, button 1 opens the laptop menu, and button 2 closes the player's open
 * container. buffer writes the button index and a block position as four ints, and the buffer
 * constructor reads them back in the same order. handler then queues handleButtonAction on the
 * main thread with the sending player, and the position is passed on unchanged to whichever menu
 * opens next.
 */
package bramedor.network;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import bramedor.BrameDorMod;
import bramedor.init.BrameDorModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class GlavMenuLeptopGuiButtonMessage {
	private final int buttonID, x, y, z;

	/**
	 * Reads the four ints in the order buffer writes them (button, x, y, z); changing one order
	 * without the other shifts every field.
	 */
	public GlavMenuLeptopGuiButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public GlavMenuLeptopGuiButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(GlavMenuLeptopGuiButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(GlavMenuLeptopGuiButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The work runs later on the main game thread, where changing the player and opening menus
		// is allowed; the sender is the player whose client sent the packet.
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			int buttonID = message.buttonID;
			int x = message.x;
			int y = message.y;
			int z = message.z;
			handleButtonAction(entity, buttonID, x, y, z);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		// The screen also calls this on the client, where it does nothing.
		if (!world.m_5776_()) {
			// Each index is tested on its own; an index outside 0 to 2 does nothing.
			if (buttonID == 0) {
				openMenu(entity, BrameDorModMenus.SHOP_GUI.get(), x, y, z);
			}
			if (buttonID == 1) {
				openMenu(entity, BrameDorModMenus.LEPTOP_GUI.get(), x, y, z);
			}
			if (buttonID == 2) {
				entity.m_6915_();
			}
		}
	}

	/**
	 * Opens another laptop menu for the player, carrying the same block position.
	 */
	private static void openMenu(Player entity, MenuType<?> menu, int x, int y, int z) {
		if (entity instanceof ServerPlayer player) {
			BlockPos pos = new BlockPos(x, y, z);
			// The server-side menu is built from a fresh buffer holding only pos, and openScreen
			// sends the same pos to the client, so both sides create the menu with one position;
			// the title is an empty component.
			NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inventory, p) -> menu.create(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos)), Component.m_237119_()), pos);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BrameDorMod.addNetworkMessage(GlavMenuLeptopGuiButtonMessage.class, GlavMenuLeptopGuiButtonMessage::buffer, GlavMenuLeptopGuiButtonMessage::new, GlavMenuLeptopGuiButtonMessage::handler);
	}
}
