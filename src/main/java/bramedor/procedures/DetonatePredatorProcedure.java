/*
 * Detonates the missile a player is controlling and releases that control. Nothing happens unless
 * the stored UUID is non-empty and predatorControlling is set. Otherwise it searches the server
 * level's entities for a matching PredatorEntity, calls detonate, and clears both fields. The
 * fields are also cleared when no match is found or the UUID cannot be parsed, so a failed lookup
 * still releases control.
 */
package bramedor.procedures;

import java.util.UUID;

import bramedor.entity.PredatorEntity;
import bramedor.network.BrameDorModVariables;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DetonatePredatorProcedure {

	public static void execute(Entity entity) {
		if (entity == null || !(entity instanceof Player player)) {
			return;
		}
		
		if (entity.m_9236_().m_5776_()) return;
		
		Level world = entity.m_9236_();

		player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.ifPresent(vars -> {
				String missileUUID = vars.predatorMissileUUID;
				
				if (missileUUID == null || missileUUID.isEmpty() || !vars.predatorControlling) {
					return;
				}
				
				if (world instanceof ServerLevel serverLevel) {
					// Поиск ракеты среди всех сущностей уровня
					try {
						UUID uuid = UUID.fromString(missileUUID);
						for (Entity ent : serverLevel.m_8583_()) {
							if (ent.m_20148_().equals(uuid) && ent instanceof PredatorEntity missile) {
								missile.detonate();
								
								// Очищаем UUID ракеты
								vars.predatorMissileUUID = "";
								vars.predatorControlling = false;
								
								// Синхронизация
								if (player instanceof ServerPlayer) {
									vars.syncPlayerVariables(player);
								}
								// Returning here skips the not-found reset below, which would
								// clear the fields and sync a second time.
								return;
							}
						}
						// Ракета не найдена, но сбрасываем
						vars.predatorMissileUUID = "";
						vars.predatorControlling = false;
						// Unlike the branch where the missile is found, this sync runs without a
						// ServerPlayer check.
						vars.syncPlayerVariables(player);
					} catch (Exception e) {
						vars.predatorMissileUUID = "";
						vars.predatorControlling = false;
						vars.syncPlayerVariables(player);
					}
				}
			});
	}
}
