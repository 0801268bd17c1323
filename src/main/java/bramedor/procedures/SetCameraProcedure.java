/*
 * Moves the client camera onto the player's Predator missile or back to the local player. execute
 * acts only when the entity's level is on the client side, and on the server it does nothing. It
 * runs setCameraClient through DistExecutor, so the Minecraft class is used only on the client
 * distribution. Enabling looks among the client level's entities for the missile UUID stored in
 * the capability data by LaunchPredatorProcedure.
 */
package bramedor.procedures;

import java.util.UUID;

import bramedor.entity.PredatorEntity;
import bramedor.network.BrameDorModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class SetCameraProcedure {
	public static void execute(Entity entity, boolean enableCamera) {
		if (entity == null || !(entity instanceof Player player))
			return;

		if (entity.m_9236_().m_5776_()) {
			// Клиентская сторона
			DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
				setCameraClient(player, enableCamera);
			});
		}
	}

	private static void setCameraClient(Player player, boolean enable) {
		Minecraft minecraft = Minecraft.m_91087_();

		// Disabling does not read the capability data and simply targets the local player.
		if (enable) {
			// Получаем ракету Predator и ставим на неё камеру
			player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {

				String missileUUID = vars.predatorMissileUUID;
				if (missileUUID != null && !missileUUID.isEmpty()) {
					// Ищем ракету по UUID
					try {
						UUID uuid = UUID.fromString(missileUUID);
						// If no matching PredatorEntity is found, or the UUID string is invalid,
						// the camera stays where it was.
						for (Entity ent : minecraft.f_91073_.m_104735_()) {
							if (ent.m_20148_().equals(uuid) && ent instanceof PredatorEntity missile) {
								minecraft.m_91118_(missile);
								return;
							}
						}
					} catch (Exception e) {
						// Ошибка поиска ракеты, камера остаётся как есть
					}
				}
			});
		} else {
			// Возвращаем камеру на игрока
			minecraft.m_91118_(minecraft.f_91074_);
		}
	}
}
