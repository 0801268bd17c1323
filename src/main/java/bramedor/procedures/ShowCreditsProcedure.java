/*
 * Reports the player's current credit balance in chat, read from the player-variables capability;
 * nothing is sent if the capability is absent or the entity is not a ServerPlayer.
 */
package bramedor.procedures;

import bramedor.network.BrameDorModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ShowCreditsProcedure {
    public static void execute(Entity entity) {
        if (entity == null) return;

        if (entity instanceof Player player) {
            if (entity.m_9236_().m_5776_()) return;

            // Получаем кредиты и отправляем сообщение
            entity.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .ifPresent(cap -> {
                        double credits = cap.credits;
                        if (entity instanceof ServerPlayer) {
                            // The balance is cast to int, so 12.9 credits shows as 12.
                            player.m_5661_(Component.m_237113_("§6§l[💰] §eУ вас: §f" + (int) credits + " §eкредитов"), false);
                        }
                    });
        }
    }
}
