/*
 * Plays a voice line chosen on the voices screen at the sending player's position. The message
 * holds a button index and a block position as four ints, written and read in the same order.
 * handler queues handleButtonAction on the main thread, which maps indexes 0 to 6 to seven sound
 * events and hands each one to playLine. The sound plays at the player's current block, not at the
 * carried position.
 */
package bramedor.network;

import java.util.function.Supplier;

import bramedor.BrameDorMod;
import bramedor.init.BrameDorModSounds;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class VoicesButtonMessage {
	private final int buttonID, x, y, z;

	/**
	 * Reads button, x, y and z in the order buffer writes them.
	 */
	public VoicesButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public VoicesButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(VoicesButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(VoicesButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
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
			// Indexes 0 to 6 each pick one sound, and any other index plays nothing; each sound
			// holder is resolved with get() at press time.
			if (buttonID == 0) {
				playLine(entity, BrameDorModSounds.MOHI.get());
			}
			if (buttonID == 1) {
				playLine(entity, BrameDorModSounds.RUSSKY.get());
			}
			if (buttonID == 2) {
				playLine(entity, BrameDorModSounds.AXA.get());
			}
			if (buttonID == 3) {
				playLine(entity, BrameDorModSounds.SHLUHA.get());
			}
			if (buttonID == 4) {
				playLine(entity, BrameDorModSounds.PINDOS.get());
			}
			if (buttonID == 5) {
				playLine(entity, BrameDorModSounds.CYKA.get());
			}
			if (buttonID == 6) {
				playLine(entity, BrameDorModSounds.KONTAKT.get());
			}
		}
	}

	/**
	 * Plays the line at the player, for everyone nearby to hear.
	 */
	private static void playLine(Player entity, SoundEvent sound) {
		// The sound goes out in the PLAYERS category, so the players volume setting scales it;
		// volume and pitch are both 1.
		entity.m_9236_().m_5594_(null, entity.m_20183_(), sound, SoundSource.PLAYERS, 1, 1);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BrameDorMod.addNetworkMessage(VoicesButtonMessage.class, VoicesButtonMessage::buffer, VoicesButtonMessage::new, VoicesButtonMessage::handler);
	}
}
