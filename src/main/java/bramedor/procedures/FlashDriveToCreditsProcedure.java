/*
 * Turns every flash drive in a player's inventory into credits on the server side. Matching slots
 * are emptied while their items are counted, then ten credits per drive are added to the player's
 * capability data and synced. A chat line reports either the sale or that there were no drives.
 */
package bramedor.procedures;

import bramedor.init.BrameDorModItems;
import bramedor.network.BrameDorModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FlashDriveToCreditsProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player player) {
			// The method returns early on the client side, so the removal and the credit grant
			// happen only once, in the server world.
			if (entity.m_9236_().m_5776_()) {
				return;
			}
			int flashDrivesFound = 0;

			for (int slotIndex = 0; slotIndex < player.m_150109_().m_6643_(); ++slotIndex) {
				ItemStack stackInSlot = player.m_150109_().m_8020_(slotIndex);
				if (stackInSlot.m_41720_() == BrameDorModItems.FLASH_DRIVE.get()) {
					int count = stackInSlot.m_41613_();
					flashDrivesFound += count;
					// The whole stack is removed, so the slot ends up empty, and the running total
					// keeps its count for the payout.
					player.m_150109_().m_7407_(slotIndex, count);
				}
			}

			if (flashDrivesFound > 0) {
				// For example, slots holding 3 and 5 drives give 8 drives and 80 credits.
				int creditsToAdd = flashDrivesFound * 10;

				entity.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
					vars.credits += creditsToAdd;
					if (entity instanceof ServerPlayer serverPlayer) {
						vars.syncPlayerVariables(entity);
					}
				});

				// Отправляем красивое сообщение игроку
				if (entity instanceof ServerPlayer serverPlayer) {
					player.m_5661_(
							Component.m_237113_("§a§l[✓] §aПродано флешек: §f" + flashDrivesFound + " §aза §f" + creditsToAdd + " §aкредитов!"),
							false
					);
				}
			} else {
				if (entity instanceof ServerPlayer) {
					player.m_5661_(
							Component.m_237113_("§c§l[✗] §cУ вас нет флешек для продажи!"),
							false
					);
				}
			}
		}
	}
}
