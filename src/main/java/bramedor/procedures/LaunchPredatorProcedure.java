/*
 * Spawns and launches a player-controlled Predator missile and allows one live missile per player.
 * The missile UUID stored in the player's capability data is searched for among the server level's
 * entities, and if that missile still exists the player is refused. Otherwise (no UUID, a stale
 * one, or one that cannot be parsed) a new missile is spawned one block above the player, facing
 * the player's yaw. It is then launched, and its UUID is stored with the controlling flag set.
 */
package bramedor.procedures;

import java.util.UUID;

import bramedor.entity.PredatorEntity;
import bramedor.init.BrameDorModEntities;
import bramedor.network.BrameDorModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LaunchPredatorProcedure {
	public static void execute(Entity entity) {
		if (entity == null || !(entity instanceof Player player))
			return;

		if (entity.m_9236_().m_5776_()) {
			return;
		}

		Level world = entity.m_9236_();

		player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {

			// Проверяем, есть ли уже активная ракета
			String missileUUID = vars.predatorMissileUUID;
			if (missileUUID != null && !missileUUID.isEmpty()) {
				// Проверяем, жива ли существующая ракета
				if (world instanceof ServerLevel serverLevel) {
					// A bad UUID string is caught below and treated the same as a missile that no
					// longer exists.
					try {
						UUID uuid = UUID.fromString(missileUUID);
						boolean found = false;
						// Both the UUID and the PredatorEntity type must match, so a stored UUID
						// that now belongs to another kind of entity does not block a new launch.
						for (Entity ent : serverLevel.m_8583_()) {
							if (ent.m_20148_().equals(uuid) && ent instanceof PredatorEntity) {
								// Ракета уже существует
								found = true;
								player.m_5661_(
										Component.m_237113_("§c§l[✗] §cУ вас уже есть активная ракета Predator!"),
										false
								);
								break;
							}
						}
						if (!found) {
							// Ракета ушла, создаём новую
							spawnAndLaunchMissile(player, serverLevel, vars);
						}
					} catch (Exception e) {
						// Невалидный UUID, создаём новую ракету
						spawnAndLaunchMissile(player, serverLevel, vars);
					}
				}
			} else {
				// Нет привязанной ракеты, создаём новую
				if (world instanceof ServerLevel serverLevel) {
					spawnAndLaunchMissile(player, serverLevel, vars);
				}
			}
		});
	}

	private static void spawnAndLaunchMissile(Player player, ServerLevel serverLevel, BrameDorModVariables.PlayerVariables vars) {
		// Создаём ракету
		PredatorEntity missile = new PredatorEntity(
				BrameDorModEntities.PREDATOR.get(),
				serverLevel
		);

		double spawnX = player.m_20185_();
		double spawnY = player.m_20186_() + 1.0;
		double spawnZ = player.m_20189_();

		missile.m_7678_(spawnX, spawnY, spawnZ, player.m_146908_(), 0);

		// The missile is added to the level before launch is called. The UUID recorded below is
		// the one that the duplicate check above and the camera lookup in SetCameraProcedure
		// search for.
		serverLevel.m_7967_(missile);
		missile.launch(player);

		vars.predatorMissileUUID = missile.m_20149_();
		vars.predatorControlling = true;

		// syncPlayerVariables is called only for a ServerPlayer.
		if (player instanceof ServerPlayer serverPlayer) {
			vars.syncPlayerVariables(player);
		}

		player.m_5661_(
				Component.m_237113_("§a§l[✓] §aРакета Predator запущена!"),
				false
		);
		player.m_5661_(
				Component.m_237113_("§7WASD - управление | SHIFT - буст | SPACE - детонация"),
				false
		);
	}
}
