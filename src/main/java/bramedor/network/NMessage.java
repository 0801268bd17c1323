/*
 * Turns a key press reported by the client into a vision toggle on the server: type 0 toggles
 * night vision and type 1 thermal vision for the sending player. The message is two ints, type and
 * pressedms, written and read in that order. handler runs pressAction on the main thread.
 */
package bramedor.network;

import java.util.function.Supplier;

import bramedor.BrameDorMod;
import bramedor.procedures.NightVisionToggleProcedure;
import bramedor.procedures.ThermalVisionToggleProcedure;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class NMessage {
	private int type, pressedms;

	public NMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public NMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(NMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(NMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			// A packet without a sending player is dropped.
			if (entity != null) {
				pressAction(entity, message.type, message.pressedms);
			}
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		Level world = entity.m_9236_();
		// The procedures get the player's position at the moment the queued work runs, not a
		// position sent by the client.
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// Any type other than 0 or 1 does nothing.
		if (type == 0) {
			NightVisionToggleProcedure.execute(world, x, y, z, entity);
		}
		if (type == 1) {
			ThermalVisionToggleProcedure.execute(world, x, y, z, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BrameDorMod.addNetworkMessage(NMessage.class, NMessage::buffer, NMessage::new, NMessage::handler);
	}
}
