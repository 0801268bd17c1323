/*
 * Draws an armor plate panel near the bottom-right corner of the screen each time the hotbar layer
 * finishes, using the player's capability data from BrameDorModVariables. The handler reads
 * whether a plate is installed, plus its type, durability, max durability and protection. It then
 * paints a framed box with a coloured title, the plate type, a durability bar with a centred
 * count, and a protection percentage. Nothing is cached: every value is read afresh on each frame.
 */
package bramedor.client.screens;

import bramedor.network.BrameDorModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ArmorPlateOverlay {

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiOverlayEvent.Post event) {
        // The Post event fires once per overlay layer, so matching only the hotbar id keeps the
        // panel from being painted several times per frame.
        if (event.getOverlay().id().toString().equals("minecraft:hotbar")) {
            int w = event.getWindow().m_85445_();
            int h = event.getWindow().m_85446_();
            Player player = Minecraft.m_91087_().f_91074_;
            if (player == null) return;


            // When the player lacks the capability, ifPresent never runs the lambda and nothing is
            // drawn.
            player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
                if (!vars.armorPlateInstalled) {
                    return; // Не рисуем, если бронепластина не установлена
                }

                GuiGraphics guiGraphics = event.getGuiGraphics();
                // Both anchors are offsets from w and h, so the panel stays against the right and
                // bottom edges when the window is resized.
                int x = w - 150; // Отступ от правого края
                int y = h - 65;  // Отступ от нижнего края

                // Цвета в зависимости от типа пластины
                int plateColor;
                String plateName;

                // Comparing from the literal side means a null or any other type string falls into
                // the steel branch instead of throwing.
                if ("ceramic".equals(vars.armorPlateType)) {
                    plateColor = 0x00FFFF; // Голубой для керамики
                    plateName = "Керамическая";
                } else {
                    plateColor = 0x87CEEB; // Светло-голубой для стали
                    plateName = "Стальная";
                }

                // Цвет прочности
                double durabilityPercent = vars.armorPlateDurability / vars.armorPlateMaxDurability;
                int durabilityColor;
                // The thresholds are strict, so a ratio of exactly 0.6 is yellow and exactly 0.3
                // is red. A ratio of 0.45, for example, is yellow.
                if (durabilityPercent > 0.6) durabilityColor = 0x00FF00;      // Зеленый
                else if (durabilityPercent > 0.3) durabilityColor = 0xFFFF00; // Желтый
                else durabilityColor = 0xFF0000;                             // Красный

                // Фон
                guiGraphics.m_280509_(x - 5, y - 5, x + 145, y + 35, 0x80000000);

                // Рамка (используем цвет пластины)
                guiGraphics.m_280509_(x - 6, y - 6, x + 146, y - 5, 0xFF000000 | plateColor); // Верхняя
                // The four one-pixel strips sit just outside the background rectangle, and OR-ing
                // 0xFF000000 makes the plate colour fully opaque.
                guiGraphics.m_280509_(x - 6, y + 35, x + 146, y + 36, 0xFF000000 | plateColor); // Нижняя
                guiGraphics.m_280509_(x - 6, y - 5, x - 5, y + 35, 0xFF000000 | plateColor);     // Левая
                guiGraphics.m_280509_(x + 145, y - 5, x + 146, y + 35, 0xFF000000 | plateColor); // Правая

                // Заголовок
                guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, "§l§nБРОНЕПЛИТА", x, y, plateColor, false);

                // Тип пластины
                guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, plateName, x, y + 10, 0xFFFFFF, false);

                // Полоса прочности
                int barWidth = 135;
                int barHeight = 6;
                int barX = x;
                int barY = y + 22;

                // Фон полосы
                guiGraphics.m_280509_(barX, barY, barX + barWidth, barY + barHeight, 0xFF333333);

                // Заполнение полосы прочности
                int fillWidth = (int) (barWidth * durabilityPercent);
                // The fill width is truncated toward zero, so a ratio of 0.45 gives (int)(135 ×
                // 0.45) = 60 of the 135 bar pixels.
                guiGraphics.m_280509_(barX, barY, barX + fillWidth, barY + barHeight, 0xFF000000 | durabilityColor);

                // Обводка полосы
                guiGraphics.m_280509_(barX - 1, barY - 1, barX + barWidth + 1, barY, 0xFFFFFFFF);
                guiGraphics.m_280509_(barX - 1, barY + barHeight, barX + barWidth + 1, barY + barHeight + 1, 0xFFFFFFFF);
                guiGraphics.m_280509_(barX - 1, barY, barX, barY + barHeight, 0xFFFFFFFF);
                guiGraphics.m_280509_(barX + barWidth, barY, barX + barWidth + 1, barY + barHeight, 0xFFFFFFFF);

                // Текст прочности
                String durabilityText = (int) vars.armorPlateDurability + " / " + (int) vars.armorPlateMaxDurability;
                int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(durabilityText);
                // The count is centred by subtracting its measured width from the bar width and
                // halving the rest. It is drawn one pixel above barY, so it overlaps the bar.
                guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, durabilityText, barX + (barWidth - textWidth) / 2, barY - 1, 0xFFFFFFFF, true);

                // Процент защиты
                int protectionPercent = (int) (vars.armorPlateProtection * 100);
                // Protection is a fraction scaled to a whole percent by truncation, so 0.255 shows
                // as 25%.
                guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, "§7⚔ §e" + protectionPercent + "%", x + 95, y + 10, 0xFFFFFF, false);
            });
        }
    }
}
