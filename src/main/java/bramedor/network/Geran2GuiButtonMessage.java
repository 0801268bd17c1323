/*
 * Sends a GUI button press and a target block position from the client to the server, where button
 * 0 launches a Geran2. buffer and the buffer constructor both handle the four ints in the order
 * buttonID, x, y, z. handler unpacks them on the main thread and passes them to
 * handleButtonAction, which starts LaunchGeran2Procedure. registerMessage adds the message to the
 * mod channel during common setup.
 */
package bramedor.network;

import java.util.function.Supplier;

import bramedor.BrameDorMod;
import bramedor.procedures.LaunchGeran2Procedure;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Geran2GuiButtonMessage {
	private final int buttonID, targetX, targetY, targetZ;

	public Geran2GuiButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.targetX = buffer.readInt();
		this.targetY = buffer.readInt();
		this.targetZ = buffer.readInt();
	}

	public Geran2GuiButtonMessage(int buttonID, int targetX, int targetY, int targetZ) {
		this.buttonID = buttonID;
		this.targetX = targetX;
		this.targetY = targetY;
		this.targetZ = targetZ;
	}

	public static void buffer(Geran2GuiButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.targetX);
		buffer.writeInt(message.targetY);
		buffer.writeInt(message.targetZ);
	}

	public static void handler(Geran2GuiButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// The sender is the player who pressed the button, and the coordinates are used
			// exactly as they arrived in the packet.
			Player entity = context.getSender();
			int buttonID = message.buttonID;
			int x = message.targetX;
			int y = message.targetY;
			int z = message.targetZ;
			handleButtonAction(entity, buttonID, x, y, z);
		});
		context.setPacketHandled(true);
	}

	/**
	 * Acts only when m_5776_ on the player's level is false, and only for button 0, which launches
	 * at (x, y, z). Any other button ID is ignored, so a new button needs its own branch here.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		if (!world.m_5776_()) {
			if (buttonID == 0) {
				LaunchGeran2Procedure.execute(entity, x, y, z);
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BrameDorMod.addNetworkMessage(Geran2GuiButtonMessage.class, Geran2GuiButtonMessage::buffer,
				Geran2GuiButtonMessage::new, Geran2GuiButtonMessage::handler);
	}
}
