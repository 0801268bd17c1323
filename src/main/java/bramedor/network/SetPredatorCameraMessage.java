/*
 * Switches the client camera between a PredatorEntity missile and mc.f_91074_ when the server
 * instructs it. The message carries the missile UUID as a string plus an enable flag, written and
 * read in that order. handler queues handleClient on the main thread, and handleClient makes the
 * camera change. registerMessage adds the message to the mod channel during common setup.
 */
package bramedor.network;

import java.util.UUID;
import java.util.function.Supplier;

import bramedor.BrameDorMod;
import bramedor.entity.PredatorEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SetPredatorCameraMessage {
	private String missileUUID;
	private boolean enable;

	public SetPredatorCameraMessage(String missileUUID, boolean enable) {
		this.missileUUID = missileUUID;
		this.enable = enable;
	}

	public SetPredatorCameraMessage(FriendlyByteBuf buffer) {
		this.missileUUID = buffer.m_130277_();
		this.enable = buffer.readBoolean();
	}

	public static void buffer(SetPredatorCameraMessage message, FriendlyByteBuf buffer) {
		buffer.m_130070_(message.missileUUID);
		buffer.writeBoolean(message.enable);
	}

	public static void handler(SetPredatorCameraMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			handleClient(message.missileUUID, message.enable);
		});
		context.setPacketHandled(true);
	}

	@OnlyIn(Dist.CLIENT)
	private static void handleClient(String missileUUID, boolean enable) {
		Minecraft mc = Minecraft.m_91087_();
		if (enable && missileUUID != null && !missileUUID.isEmpty()) {
			try {
				UUID uuid = UUID.fromString(missileUUID);
				// Scans every entity of mc.f_91073_ and stops at the first PredatorEntity with
				// that UUID. If nothing matches, or the string is not a valid UUID and fromString
				// throws, the camera is left as it was.
				for (Entity ent : mc.f_91073_.m_104735_()) {
					if (ent.m_20148_().equals(uuid) && ent instanceof PredatorEntity missile) {
						mc.m_91118_(missile);
						break;
					}
				}
			} catch (Exception e) {
				// Ошибка поиска ракеты
			}
		} else {
			// Иначе вернуть камеру игроку
			if (mc.f_91074_ != null) {
				mc.m_91118_(mc.f_91074_);
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BrameDorMod.addNetworkMessage(SetPredatorCameraMessage.class, SetPredatorCameraMessage::buffer,
				SetPredatorCameraMessage::new, SetPredatorCameraMessage::handler);
	}
}
