/*
 * Syncs one named piece of menu state, such as the text of an edit box, between client and server
 * for the menu a player has open. The handler stores the value in that menu's state map under a
 * key built from element type and name. On the client it also forwards the value to the open
 * screen when that screen can accept it. Only element type 0 puts a value on the wire.
 */
package bramedor.network;

import java.util.function.Supplier;

import bramedor.BrameDorMod;
import bramedor.init.BrameDorModMenus;
import bramedor.init.BrameDorModScreens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * One named element state of an open menu, sent both ways. Element type 0 carries a String (the
 * text of an EditBox).
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MenuStateUpdateMessage {
	private final int elementType;
	private final String name;
	private final Object elementState;

	public MenuStateUpdateMessage(FriendlyByteBuf buffer) {
		this.elementType = buffer.readInt();
		this.name = buffer.m_130277_();
		// Any type other than 0 has no state bytes after the name, so its state arrives as null.
		this.elementState = elementType == 0 ? buffer.m_130277_() : null;
	}

	public MenuStateUpdateMessage(int elementType, String name, Object elementState) {
		this.elementType = elementType;
		this.name = name;
		this.elementState = elementState;
	}

	public static void buffer(MenuStateUpdateMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.elementType);
		buffer.m_130070_(message.name);
		// For type 0 the state must be a String or the cast throws; other types write only type
		// and name.
		if (message.elementType == 0)
			buffer.m_130070_((String) message.elementState);
	}

	public static void handler(MenuStateUpdateMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// The same handler serves both directions: on the server the player is the sender, on
			// the client it is the local player.
			boolean toServer = context.getDirection().getReceptionSide().isServer();
			Player entity = toServer ? context.getSender() : Minecraft.m_91087_().f_91074_;
			// Stored under the same "type:name" key MenuAccessor reads.
			if (entity.f_36096_ instanceof BrameDorModMenus.MenuAccessor menu) {
				// Example: type 0 and name "search" give the key "0:search"; a later message with
				// the same key replaces the stored value.
				menu.getMenuState().put(message.elementType + ":" + message.name, message.elementState);
				// Only the client pushes the value into the open screen, so a widget there shows
				// state set from the other side.
				if (!toServer && Minecraft.m_91087_().f_91080_ instanceof BrameDorModScreens.ScreenAccessor accessor)
					accessor.updateMenuState(message.elementType, message.name, message.elementState);
			}
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BrameDorMod.addNetworkMessage(MenuStateUpdateMessage.class, MenuStateUpdateMessage::buffer, MenuStateUpdateMessage::new, MenuStateUpdateMessage::handler);
	}
}
