/*
 * Keeps two kinds of mod state and keeps clients in step with the server. MapVariables is
 * world-wide saved data holding radiationEnabled; on the server it is fetched from the server's
 * data storage, and on clients a static copy mirrors it. PlayerVariables is a per-player
 * capability attached to every Player, saved with the entity and copied when a player is cloned.
 * Two messages, registered at common setup, carry each kind to clients as NBT. A player gets their
 * own variables on login, respawn and dimension change, and gets the world data on login or
 * whenever syncData runs.
 */
package bramedor.network;

import java.util.function.Supplier;

import bramedor.BrameDorMod;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BrameDorModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registered one after the other, so their ids follow this order, and client and server
		// must run the same registrations.
		BrameDorMod.addNetworkMessage(SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handler);
		BrameDorMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * No bus is named, so these handlers listen on the game event bus rather than on the mod bus
	 * the outer class uses.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			if (!event.getEntity().m_9236_().m_5776_()) {
				// If the capability is absent, orElse supplies a fresh unattached instance, so the
				// player is sent default values instead of nothing.
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
				// Only login also sends the world data; respawn and dimension change resend the
				// player's own variables only.
				BrameDorMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()), new SavedDataSyncMessage(MapVariables.get(event.getEntity().m_9236_())));
			}
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// Called before the old player's capability is read, since otherwise the lookup on the
			// removed entity may find nothing and orElse would supply blank values.
			event.getOriginal().revive();
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// The copy goes through an NBT round trip, so the clone keeps its own object and
			// receives every field. It runs on every clone, with no check for whether the player
			// died.
			clone.readNBT(original.writeNBT());
		}
	}

	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "military_equipment_mapvars";
		public boolean radiationEnabled = false;

		/**
		 * Used both by the storage lookup in get and by the sync message's decoder.
		 */
		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		public void read(CompoundTag nbt) {
			radiationEnabled = nbt.m_128471_("radiationEnabled");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128379_("radiationEnabled", radiationEnabled);
			return nbt;
		}

		/**
		 * Marks this object through m_77762_, and broadcasts it to every player only when given a
		 * ServerLevel; for any other accessor only the mark happens.
		 */
		public void syncData(LevelAccessor world) {
			this.m_77762_();
			if (world instanceof ServerLevel)
				BrameDorMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(this));
		}

		/**
		 * Client-side mirror: get returns it for any accessor that is not a ServerLevel, and the
		 * sync handler replaces it with each copy it receives.
		 */
		static MapVariables clientSide = new MapVariables();

		public static MapVariables get(LevelAccessor world) {
			// Every ServerLevel goes through the server to the same storage lookup, so all of them
			// share one MapVariables. The lookup is given load to rebuild a stored tag and the
			// constructor to make a fresh one.
			if (world instanceof ServerLevel level)
				return level.m_7654_().m_129783_().m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
			return clientSide;
		}
	}

	public static class SavedDataSyncMessage {
		private final MapVariables data;

		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			// Decodes by reading back the compound tag that buffer wrote and loading a new
			// MapVariables from it.
			this.data = MapVariables.load(buffer.m_130260_());
		}

		public SavedDataSyncMessage(MapVariables data) {
			this.data = data;
		}

		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data.m_7176_(new CompoundTag()));
		}

		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The work is queued for the main thread; a copy that arrives on the server side is
			// ignored, and the packet is marked handled either way.
			context.enqueueWork(() -> {
				if (!context.getDirection().getReceptionSide().isServer())
					MapVariables.clientSide = message.data;
			});
			context.setPacketHandled(true);
		}
	}

	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Each Player entity, on either side, gets its own provider under the
			// military_equipment:player_variables key.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("military_equipment", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * Wraps the one playerVariables field, so every lookup on this provider returns the same
		 * object.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		/**
		 * Fields start empty or zero; all sixteen are written by writeNBT and read by readNBT
		 * under keys equal to their names.
		 */
		public String droneLinkedUUID = "";
		public double droneLinkedX = 0;
		public double droneLinkedY = 0;
		public double droneLinkedZ = 0;
		public double geran2_saved_x = 0;
		public double geran2_saved_y = 0;
		public double geran2_saved_z = 0;
		public String predatorMissileUUID = "";
		public boolean predatorControlling = false;
		public double predatorFuel = 0;
		public double credits = 0;
		public boolean armorPlateInstalled = false;
		public String armorPlateType = "";
		public double armorPlateDurability = 0;
		public double armorPlateMaxDurability = 0;
		public double armorPlateProtection = 0;

		/**
		 * Only a ServerPlayer is sent anything, and the message goes to that player alone; any
		 * other entity is ignored.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				BrameDorMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		/**
		 * A new field must be added here and in readNBT under the same key, or it is neither saved
		 * nor synced, because both saving and the sync message go through this method.
		 */
		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128359_("droneLinkedUUID", droneLinkedUUID);
			nbt.m_128347_("droneLinkedX", droneLinkedX);
			nbt.m_128347_("droneLinkedY", droneLinkedY);
			nbt.m_128347_("droneLinkedZ", droneLinkedZ);
			nbt.m_128347_("geran2_saved_x", geran2_saved_x);
			nbt.m_128347_("geran2_saved_y", geran2_saved_y);
			nbt.m_128347_("geran2_saved_z", geran2_saved_z);
			nbt.m_128359_("predatorMissileUUID", predatorMissileUUID);
			nbt.m_128379_("predatorControlling", predatorControlling);
			nbt.m_128347_("predatorFuel", predatorFuel);
			nbt.m_128347_("credits", credits);
			nbt.m_128379_("armorPlateInstalled", armorPlateInstalled);
			nbt.m_128359_("armorPlateType", armorPlateType);
			nbt.m_128347_("armorPlateDurability", armorPlateDurability);
			nbt.m_128347_("armorPlateMaxDurability", armorPlateMaxDurability);
			nbt.m_128347_("armorPlateProtection", armorPlateProtection);
			return nbt;
		}

		public void readNBT(Tag tag) {
			// The cast needs a CompoundTag, which writeNBT always produces.
			CompoundTag nbt = (CompoundTag) tag;
			droneLinkedUUID = nbt.m_128461_("droneLinkedUUID");
			droneLinkedX = nbt.m_128459_("droneLinkedX");
			droneLinkedY = nbt.m_128459_("droneLinkedY");
			droneLinkedZ = nbt.m_128459_("droneLinkedZ");
			geran2_saved_x = nbt.m_128459_("geran2_saved_x");
			geran2_saved_y = nbt.m_128459_("geran2_saved_y");
			geran2_saved_z = nbt.m_128459_("geran2_saved_z");
			predatorMissileUUID = nbt.m_128461_("predatorMissileUUID");
			predatorControlling = nbt.m_128471_("predatorControlling");
			predatorFuel = nbt.m_128459_("predatorFuel");
			credits = nbt.m_128459_("credits");
			armorPlateInstalled = nbt.m_128471_("armorPlateInstalled");
			armorPlateType = nbt.m_128461_("armorPlateType");
			armorPlateDurability = nbt.m_128459_("armorPlateDurability");
			armorPlateMaxDurability = nbt.m_128459_("armorPlateMaxDurability");
			armorPlateProtection = nbt.m_128459_("armorPlateProtection");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			// Decodes into a fresh PlayerVariables by running readNBT on the compound read from
			// the buffer.
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Client side only: the received fields are copied into the capability of the
				// player held by the Minecraft instance, through a write-read round trip that
				// updates that object in place. If the capability is missing, orElse gives a
				// throwaway object and the data is lost.
				if (!context.getDirection().getReceptionSide().isServer())
					Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).readNBT(message.data.writeNBT());
			});
			// Marked handled at once, before the queued work runs.
			context.setPacketHandled(true);
		}
	}
}
