/*
 * Links an unowned Geran-2 drone to the player who clicked it, on the server side. An ownerless
 * drone gets this player as owner, and the player's capability data records the drone's UUID and
 * block position. LaunchGeran2Procedure later reads that UUID. A drone already owned, by this
 * player or by another, only produces a chat message.
 */
package bramedor.procedures;

import bramedor.entity.Geran2Entity;
import bramedor.network.BrameDorModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class LinkGeran2Procedure {
	public static void execute(Entity clickedEntity, Entity playerEntity) {
		if (clickedEntity == null || playerEntity == null)
			return;

		if (playerEntity instanceof Player player) {

			if (playerEntity.m_9236_().m_5776_()) {
				return;
			}

			if (clickedEntity instanceof Geran2Entity drone) {
				// A null owner is the only case that changes state, so ownership is never taken
				// over from another player here.
				if (drone.getOwnerUUID() == null) {
					drone.setOwner(player.m_20148_());

					playerEntity.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
						vars.droneLinkedUUID = clickedEntity.m_20149_();
						vars.droneLinkedX = drone.getPosition().m_123341_();
						vars.droneLinkedY = drone.getPosition().m_123342_();
						vars.droneLinkedZ = drone.getPosition().m_123343_();
						if (playerEntity instanceof ServerPlayer) {
							vars.syncPlayerVariables(playerEntity);
						}
					});

					// Only the first 8 characters of the UUID string are shown.
					player.m_5661_(
							Component.m_237113_("§a§l[✓] §aДрон Герань-2 привязан! UUID: " + clickedEntity.m_20149_().substring(0, 8) + "..."),
							false
					);
				} else if (drone.isLinkedTo(player.m_20148_())) {
					player.m_5661_(
							Component.m_237113_("§e§l[!] §eДрон уже привязан к вам"),
							false
					);
				} else {
					player.m_5661_(
							Component.m_237113_("§c§l[✗] §cЭтот дрон принадлежит другому игроку!"),
							false
					);
				}
			}
		}
	}
}
