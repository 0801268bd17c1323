/*
 * Opens the voices menu on the server when the client reports a key press of type 0. The message
 * is two ints, type and pressedms, in a fixed order, and handler runs pressAction on the main
 * thread for the sending player. pressAction takes the player's current block position once. It
 * feeds that position both to the server-side VoicesMenu through a fresh buffer and to openScreen,
 * which sends it to the client.
 */
package bramedor.network;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import bramedor.BrameDorMod;
import bramedor.world.inventory.VoicesMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class VoicezMessage {
	private int type, pressedms;

	public VoicezMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public VoicezMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(VoicezMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(VoicezMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			// A packet without a sending player is ignored.
			if (entity != null) {
				pressAction(entity, message.type, message.pressedms);
			}
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		// The key also calls this locally; only the server player opens the voices menu.
		if (type == 0 && entity instanceof ServerPlayer player) {
			// Taken once, so the server and client menus get the same position.
			BlockPos pos = entity.m_20183_();
			NetworkHooks.openScreen(player, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Voices");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The buffer holds only pos, matching what openScreen sends to the client
					// menu.
					return new VoicesMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
				}
			}, pos);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BrameDorMod.addNetworkMessage(VoicezMessage.class, VoicezMessage::buffer, VoicezMessage::new, VoicezMessage::handler);
	}
}
