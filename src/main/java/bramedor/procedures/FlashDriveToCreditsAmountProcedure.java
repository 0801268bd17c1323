/*
 * Trades flash-drive items from a player's inventory for credits, at 10 credits per drive. It runs
 * only on the server side of a Player. It first counts every matching stack against the requested
 * amount and sends a failure message if too few are found. Otherwise it takes drives from slots in
 * index order and adds the credits to the player-variables capability. It then syncs the
 * capability and sends a confirmation message.
 */
package bramedor.procedures;

import bramedor.init.BrameDorModItems;
import bramedor.network.BrameDorModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FlashDriveToCreditsAmountProcedure {
	public static void execute(Entity entity, double amount) {
		if (entity == null || amount <= 0)
			return;
		if (entity instanceof Player player) {
			if (entity.m_9236_().m_5776_())
				return;

			// The fraction is dropped, so an amount of 2.7 sells 2 drives. An amount above 0 but
			// below 1 makes 0, which passes the check and sells nothing.
			int requiredAmount = (int) amount;
			int flashDrivesFound = 0;

			// 1. Подсчет флешек
			for (int slotIndex = 0; slotIndex < player.m_150109_().m_6643_(); slotIndex++) {
				ItemStack stackInSlot = player.m_150109_().m_8020_(slotIndex);
				if (stackInSlot.m_41720_() == BrameDorModItems.FLASH_DRIVE.get()) {
					flashDrivesFound += stackInSlot.m_41613_();
				}
			}

			// 2. Проверка хватает ли
			if (flashDrivesFound < requiredAmount) {
				if (entity instanceof ServerPlayer) {
					player.m_5661_(Component.m_237113_("§c§l[✗] §cНедостаточно флешек! Требуется: §f" + requiredAmount
							+ "§c, есть: §f" + flashDrivesFound), false);
				}
				return;
			}

			// 3. Удаление флешек
			int toRemove = requiredAmount;
			// Takes whole stacks until one holds more than is still needed, then takes only part
			// of it. Example: slots holding 5 and 3 with a request of 6 take all 5, then 1,
			// leaving 2.
			for (int i = 0; i < player.m_150109_().m_6643_() && toRemove > 0; i++) {
				ItemStack stack = player.m_150109_().m_8020_(i);
				if (stack.m_41720_() == BrameDorModItems.FLASH_DRIVE.get()) {
					int countInSlot = stack.m_41613_();
					if (countInSlot <= toRemove) {
						// Удаляем весь стак
						player.m_150109_().m_7407_(i, countInSlot);
						toRemove -= countInSlot;
					} else {
						// Удаляем часть стака
						player.m_150109_().m_7407_(i, toRemove);
						toRemove = 0;
					}
				}
			}

			// 4. Начисление кредитов
			// Правило: 1 Флешка = 10 Кредитов
			int creditsToAdd = requiredAmount * 10;

			// If the capability is missing, the lambda does not run, so the drives are already
			// gone but no credits are added.
			entity.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.credits += creditsToAdd;
				if (entity instanceof ServerPlayer)
					capability.syncPlayerVariables(entity);
			});

			if (entity instanceof ServerPlayer) {
				player.m_5661_(Component.m_237113_("§a§l[✓] §aПродано флешек: §f" + requiredAmount + " §aза §f" + creditsToAdd + " §aкредитов!"), false);
			}
		}
	}
}
