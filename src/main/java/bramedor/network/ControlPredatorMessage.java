/*
 * Carries one steering input for a controlled missile from a client to the server. buffer writes
 * three values, the buffer constructor reads them back in the same order, and handler passes them
 * to ControlPredatorProcedure on the main thread. registerMessage adds the encoder, decoder and
 * handler to the mod's channel during common setup.
 */
package bramedor.network;

import java.util.function.Supplier;

import bramedor.BrameDorMod;
import bramedor.procedures.ControlPredatorProcedure;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ControlPredatorMessage {
	private float pitchDelta;
	private float yawDelta;
	private boolean boost;

	public ControlPredatorMessage(float pitchDelta, float yawDelta, boolean boost) {
		this.pitchDelta = pitchDelta;
		this.yawDelta = yawDelta;
		this.boost = boost;
	}

	/**
	 * Reads the fields in exactly the order buffer writes them (float, float, boolean); changing
	 * one side without the other shifts every later value.
	 */
	public ControlPredatorMessage(FriendlyByteBuf buffer) {
		this.pitchDelta = buffer.readFloat();
		this.yawDelta = buffer.readFloat();
		this.boost = buffer.readBoolean();
	}

	public static void buffer(ControlPredatorMessage message, FriendlyByteBuf buffer) {
		buffer.writeFloat(message.pitchDelta);
		buffer.writeFloat(message.yawDelta);
		buffer.writeBoolean(message.boost);
	}

	public static void handler(ControlPredatorMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The procedure runs inside enqueueWork so that it touches the world on the main thread,
		// not the network thread; a packet with no sending player is dropped.
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null) {
				ControlPredatorProcedure.execute(entity, message.pitchDelta, message.yawDelta, message.boost);
			}
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BrameDorMod.addNetworkMessage(ControlPredatorMessage.class, ControlPredatorMessage::buffer,
				ControlPredatorMessage::new, ControlPredatorMessage::handler);
	}
}
