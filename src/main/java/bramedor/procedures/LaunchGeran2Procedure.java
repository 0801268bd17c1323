/*
 * Sends a player's linked Geran-2 drone to target coordinates after a chain of checks, each of
 * which ends with a chat message and an early return. The stored link must exist and parse as a
 * UUID, and the drone must be found among the server level's entities. Its straight-line distance
 * to the target must lie between 200 and 5000 blocks, and it must be linked to this player. Only
 * then is the drone launched and the distance reported.
 */
package bramedor.procedures;

import java.util.UUID;

import bramedor.entity.Geran2Entity;
import bramedor.network.BrameDorModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LaunchGeran2Procedure {
	/**
	 * These are limits in blocks on the distance from the drone to the target. Both limits are
	 * inclusive, because the checks use strict comparisons.
	 */
	private static final int MAX_FLIGHT_DISTANCE = 5000;
	private static final int MIN_FLIGHT_DISTANCE = 200;
	
	public static void execute(Player player, int targetX, int targetY, int targetZ) {
		if (player == null || player.m_9236_().m_5776_())
			return;

		Level world = player.m_9236_();

		player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
			
			// Проверяем, привязан ли дрон
			String droneUUIDString = vars.droneLinkedUUID;
			if (droneUUIDString == null || droneUUIDString.isEmpty()) {
				player.m_5661_(
					Component.m_237113_("§c§l[✗] §cДрон не привязан!"),
					false
				);
				return;
			}
			
			// Ищем дрон в мире
			UUID droneUUID;
			try {
				// A malformed stored string is caught here, so a corrupted link gives an error
				// message instead of an exception.
				droneUUID = UUID.fromString(droneUUIDString);
			} catch (IllegalArgumentException e) {
				player.m_5661_(
					Component.m_237113_("§c§l[✗] §cОшибка UUID дрона!"),
					false
				);
				return;
			}
			
			Geran2Entity drone = null;
			if (world instanceof ServerLevel serverLevel) {
				// A linear scan over all entities in the server level. If the level is not a
				// ServerLevel, drone stays null and the player is told the drone was not found.
				for (Entity entity : serverLevel.m_8583_()) {
					if (entity instanceof Geran2Entity geran && geran.m_20148_().equals(droneUUID)) {
						drone = geran;
						break;
					}
				}
			}
			
			if (drone == null) {
				player.m_5661_(
					Component.m_237113_("§c§l[✗] §cДрон не найден в мире!"),
					false
				);
				return;
			}
			
			// Проверяем расстояние
			double droneX = drone.m_20185_();
			double droneY = drone.m_20186_();
			double droneZ = drone.m_20189_();
			// The distance is measured from the drone, not from the player. For example, a drone
			// at (0,64,0) and a target at (300,64,400) give 500 blocks, which passes both limits.
			double distance = Math.sqrt(Math.pow(targetX - droneX, 2) + Math.pow(targetY - droneY, 2) + Math.pow(targetZ - droneZ, 2));
			
			if (distance < MIN_FLIGHT_DISTANCE) {
				player.m_5661_(
					Component.m_237113_("§c§l[✗] §cМинимальная дистанция " + MIN_FLIGHT_DISTANCE + " блоков!"),
					false
				);
				player.m_5661_(
					Component.m_237113_("§e§lТекущая дистанция: " + (int)distance + " блоков"),
					false
				);
				return;
			}
			
			if (distance > MAX_FLIGHT_DISTANCE) {
				player.m_5661_(
					Component.m_237113_("§c§l[✗] §cМаксимальная дистанция " + MAX_FLIGHT_DISTANCE + " блоков!"),
					false
				);
				player.m_5661_(
					Component.m_237113_("§e§lТекущая дистанция: " + (int)distance + " блоков"),
					false
				);
				return;
			}
			
			// Проверяем владельца дрона
			if (!drone.isLinkedTo(player.m_20148_())) {
				player.m_5661_(
					Component.m_237113_("§c§l[✗] §cЭтот дрон вам не принадлежит!"),
					false
				);
				return;
			}
			
			// Запускаем дрон
			drone.launchToTarget(targetX, targetY, targetZ);
			
			player.m_5661_(
				Component.m_237113_("§a§l[✓] §aГерань-2 запущена на координаты: " + targetX + ", " + targetY + ", " + targetZ),
				false
			);
			player.m_5661_(
				Component.m_237113_("§e§lДистанция до цели: " + (int)distance + " блоков"),
				false
			);
		});
	}
}
