/*
 * Opens the equipment menu on the server when the client reports a key press of type 0. The
 * message carries type and pressedms as two ints in a fixed order. handler queues pressAction on
 * the main thread for the sending player, and pressAction builds a one-off menu provider for
 * NetworkHooks.openScreen.
 */
package bramedor.network;

import java.util.function.Supplier;

import bramedor.BrameDorMod;
import bramedor.world.inventory.EquipmentMenu;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class OpenEquipmentMessage {
	private int type;
	private int pressedms;

	public OpenEquipmentMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public OpenEquipmentMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(OpenEquipmentMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(OpenEquipmentMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			// Packets with no sending player are skipped.
			if (entity != null) {
				pressAction(entity, message.type, message.pressedms);
			}
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		// Only the server opens the menu; the local call made on the key press does nothing.
		if (type == 0 && entity instanceof ServerPlayer serverPlayer) {
			// This openScreen overload is given no position or extra data writer, so no block
			// position reaches the client menu.
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					// Literal title shown on the menu screen, used as is rather than as a
					// translation key.
					return Component.m_237113_("Снаряжение");
				}

				@Override
				public EquipmentMenu m_7208_(int id, Inventory inventory, Player player) {
					// A new empty buffer is made each time the provider is asked for a menu.
					return new EquipmentMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()));
				}
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BrameDorMod.addNetworkMessage(OpenEquipmentMessage.class, OpenEquipmentMessage::buffer,
				OpenEquipmentMessage::new, OpenEquipmentMessage::handler);
	}
}
