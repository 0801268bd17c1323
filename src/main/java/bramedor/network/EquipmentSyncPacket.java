/*
 * Pushes a player's equipment capability from the server to that player's client as one NBT
 * compound. sendToPlayer serializes the capability and sends it only to the given player. On
 * arrival the buffer constructor reads the compound, and handler deserializes it into the
 * capability of the local player taken from Minecraft.m_91087_(). registerMessage adds the packet
 * to the mod channel during common setup.
 */
package bramedor.network;

import java.util.function.Supplier;

import bramedor.BrameDorMod;
import bramedor.capabilities.PlayerEquipmentCapability;
import bramedor.capabilities.PlayerEquipmentProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EquipmentSyncPacket {
	private final CompoundTag equipmentData;

	public EquipmentSyncPacket(CompoundTag equipmentData) {
		this.equipmentData = equipmentData;
	}

	public EquipmentSyncPacket(FriendlyByteBuf buffer) {
		this.equipmentData = buffer.m_130260_();
	}

	public static void buffer(EquipmentSyncPacket message, FriendlyByteBuf buffer) {
		buffer.m_130079_(message.equipmentData);
	}

	public static void handler(EquipmentSyncPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// The target is the player taken from the Minecraft instance, not the context's
			// sender, so this handler only fits packets received on the client. If that player is
			// null or lacks the capability, the data is dropped.
			Player player = Minecraft.m_91087_().f_91074_;
			if (player != null) {
				player.getCapability(PlayerEquipmentProvider.PLAYER_EQUIPMENT).ifPresent(equipment -> {
					equipment.deserializeNBT(message.equipmentData);
				});
			}
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BrameDorMod.addNetworkMessage(EquipmentSyncPacket.class, EquipmentSyncPacket::buffer,
				EquipmentSyncPacket::new, EquipmentSyncPacket::handler);
	}

	public static void sendToPlayer(ServerPlayer player, PlayerEquipmentCapability equipment) {
		CompoundTag data = equipment.serializeNBT();
		BrameDorMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new EquipmentSyncPacket(data));
	}
}
