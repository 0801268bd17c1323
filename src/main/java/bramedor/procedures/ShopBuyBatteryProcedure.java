/*
 * Sells one battery box for 10 credits. It reads the player's credits from the player-variables
 * capability, and if the credits are short or the item step fails it rejects the sale with chat
 * messages. Only after both checks pass does it subtract the price and sync. Because every check
 * runs before any change, a rejected sale leaves the credits untouched.
 */
package bramedor.procedures;

import bramedor.init.BrameDorModItems;
import bramedor.network.BrameDorModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ShopBuyBatteryProcedure {
    public static void execute(Entity entity) {
        if (entity == null) return;

        if (entity instanceof Player player) {
            if (entity.m_9236_().m_5776_()) return;

            // ПРЕДМЕТ (КОРОБКА БАТАРЕЕК)
            ItemStack itemToSell = new ItemStack(BrameDorModItems.BATTERY_BOX.get());
            int itemAmount = 1;  // Количество коробок батареек
            int itemPrice = 10;  // Цена 10 кредитов
            String itemName = "Коробка батареек"; // Название для сообщений

            // Получаем кредиты игрока
            double[] currentCredits = {0};
            // A one-element array lets the lambda write the value out, since a captured local must
            // be effectively final; if the capability is absent the value stays 0 and the sale is
            // refused below.
            entity.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .ifPresent(cap -> currentCredits[0] = cap.credits);

            // Проверяем, хватает ли кредитов
            if (currentCredits[0] < itemPrice) {
                // Messages go out only when the entity is a ServerPlayer; the refusal itself
                // happens either way.
                if (entity instanceof ServerPlayer) {
                    player.m_5661_(Component.m_237113_("§c§l[✗] §cНедостаточно кредитов!"), false);
                    // The balance is cast to int, so it truncates: 9.7 credits shows as 9.
                    player.m_5661_(Component.m_237113_("§7Требуется: §f" + itemPrice + " §7кредитов, у вас: §f" + (int) currentCredits[0]), false);
                }
                return;
            }

            // Проверяем, есть ли место в инвентаре для одной коробки
            itemToSell.m_41764_(itemAmount);  // Устанавливаем количество - 1 коробка

            // This call gets a copy of the stack, and credits are deducted only after it returns
            // true; on false the method returns with the credits unchanged.
            if (!player.m_150109_().m_36054_(itemToSell.m_41777_())) {
                // Нет места в инвентаре
                if (entity instanceof ServerPlayer) {
                    player.m_5661_(Component.m_237113_("§c§l[✗] §cИнвентарь переполнен!"), false);
                }
                return;
            }

            // Списываем кредиты
            entity.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .ifPresent(cap -> {
                        cap.credits -= itemPrice;
                        if (entity instanceof ServerPlayer serverPlayer) {
                            // Syncing happens only for a ServerPlayer, after the new value has
                            // been written.
                            cap.syncPlayerVariables(entity);
                        }
                    });

            // Отправляем сообщение об успешной покупке
            if (entity instanceof ServerPlayer) {
                player.m_5661_(Component.m_237113_("§a§l[✓] §aУспешная покупка!"), false);
                player.m_5661_(Component.m_237113_("§7Куплено: §f" + itemAmount + "x " + itemName + " §7за §f" + itemPrice + " §7кредитов"), false);
                // The remainder is computed from the snapshot taken before the deduction, not
                // re-read: with 25 credits this prints 15.
                player.m_5661_(Component.m_237113_("§7Осталось кредитов: §f" + (int) (currentCredits[0] - itemPrice)), false);
            }
        }
    }
}
