package bramedor.init;

import bramedor.capabilities.PlayerEquipmentCapability;
import bramedor.capabilities.PlayerEquipmentProvider;
import bramedor.network.EquipmentSyncPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge event-bus subscriber for the per-player equipment capability: registers it, attaches it to
 * players, carries it across death and the return from the End and pushes it to the client.
 */
@Mod.EventBusSubscriber(modid = "military_equipment")
public class EquipmentCapabilityHandler {

    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(PlayerEquipmentCapability.class);
    }

    @SubscribeEvent
    @SuppressWarnings("null")
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the capability, and the presence check keeps a second provider from
        // being added under the same key if the event fires again for an entity that already has
        // it.
        if (event.getObject() instanceof Player && !event.getObject().getCapability(PlayerEquipmentProvider.PLAYER_EQUIPMENT).isPresent())
            event.addCapability(new ResourceLocation("military_equipment", "equipment"), new PlayerEquipmentProvider());
    }

    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        // Both after death and when returning from the End the new player starts with a fresh
        // capability, so the data is copied either way. The original's capabilities were
        // invalidated when it was removed, so they are revived for the copy.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(PlayerEquipmentProvider.PLAYER_EQUIPMENT).ifPresent(oldData -> {
            event.getEntity().getCapability(PlayerEquipmentProvider.PLAYER_EQUIPMENT).ifPresent(newData -> {
                // Copying through NBT reuses the capability's own save format, so the new
                // player's data ends up as a round trip of the old, not a shared reference.
                newData.deserializeNBT(oldData.serializeNBT());
            });
        });
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The client-side check plus the ServerPlayer pattern make the packet go out only from the
        // server; if the capability is absent nothing is sent.
        if (!event.getEntity().m_9236_().m_5776_() && event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(PlayerEquipmentProvider.PLAYER_EQUIPMENT).ifPresent(capability -> {
                EquipmentSyncPacket.sendToPlayer(serverPlayer, capability);
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // A dimension change builds a new client-side player, so its equipment view must be
        // resent.
        if (!event.getEntity().m_9236_().m_5776_() && event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(PlayerEquipmentProvider.PLAYER_EQUIPMENT).ifPresent(capability -> {
                EquipmentSyncPacket.sendToPlayer(serverPlayer, capability);
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Respawn follows the clone copy, so this sends the copied data to the new client-side
        // player.
        if (!event.getEntity().m_9236_().m_5776_() && event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(PlayerEquipmentProvider.PLAYER_EQUIPMENT).ifPresent(capability -> {
                EquipmentSyncPacket.sendToPlayer(serverPlayer, capability);
            });
        }
    }
}
