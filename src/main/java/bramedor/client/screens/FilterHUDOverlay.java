/*
 * Shows a filter bar in the top-right corner while a GasmaskItem is worn on the head, plus a
 * blinking low-charge warning. onRenderOverlay reads the "filters" NBT integer into cachedFilter
 * at most once every five seconds and passes the cached value to renderFilterBar and
 * renderWarning. Because of that cache, the bar can lag behind the stack by up to five seconds.
 */
package bramedor.client.screens;

import bramedor.item.GasmaskItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * HUD оверлей для отображения заряда фильтра противогаза
 * Показывает только если у игрока надет противогаз
 */
@Mod.EventBusSubscriber(modid = "military_equipment", value = Dist.CLIENT)
public class FilterHUDOverlay {

    /**
     * The cache is shared across frames and helmets. Since lastUpdate also starts at 0, the first
     * frame with a mask always refreshes it.
     */
    private static int cachedFilter = 0;
    private static long lastUpdate = 0;
    private static final long UPDATE_INTERVAL = 5000; // 5 секунд

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Returns early when there is no player or when the f_92062_ option flag is set.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        // Only after the hotbar, so it is drawn once per frame rather than once per layer.
        if (!event.getOverlay().id().toString().equals("minecraft:hotbar")) return;

        Player player = mc.f_91074_;

        // Проверяем противогаз
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        if (!(helmet.m_41720_() instanceof GasmaskItem)) {
            return;
        }

        // Обновляем кэш раз в 5 секунд
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastUpdate > UPDATE_INTERVAL) {
            // A stack without a tag reads as 0, which draws an empty bar and no warning.
            cachedFilter = helmet.m_41782_() ?
                    helmet.m_41783_().m_128451_("filters") : 0;
            lastUpdate = currentTime;
        }

        GuiGraphics gfx = event.getGuiGraphics();
        int width = mc.m_91268_().m_85445_();

        // Полоса фильтра
        renderFilterBar(gfx, mc, width, cachedFilter);

        // Опасность (если <= 20 фильтров)
        if (cachedFilter <= 20 && cachedFilter > 0) {
            // Мигание каждые 0.5 сек
            if ((currentTime / 500) % 2 == 0) {
                // currentTime / 500 changes every half second, so its parity alternates and the
                // warning shows on every other 500 ms window, only for values from 1 to 20.
                renderWarning(gfx, mc, width);
            }
        }
    }

    private static void renderFilterBar(GuiGraphics gfx, Minecraft mc, int width, int filter) {
        int x = width - 150;
        int y = 10;

        // Текст "ФИЛЬТР"
        gfx.m_280056_(mc.f_91062_, "ФИЛЬТР", x, y, 0xAAAAAA, false);

        // Полоса
        int barX = x;
        int barY = y + 12;
        int barW = 130;
        int barH = 14;

        // Рамка
        gfx.m_280509_(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, 0xFF444444);

        // Фон
        gfx.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF111111);

        // Заполнение
        if (filter > 0) {
            // The value is treated as a percentage of 130 pixels. For example, 45 gives 45 × 130 /
            // 100 = 58 by integer division, drawn orange because it is at least 30 but below 60.
            int fill = (filter * barW) / 100;
            int color = filter >= 60 ? 0xFF00DD00 :
                    filter >= 30 ? 0xFFFFAA00 : 0xFFFF3333;
            gfx.m_280509_(barX, barY, barX + fill, barY + barH, color);
        }

        // Текст
        String text = filter + "%";
        int tx = barX + (barW - mc.f_91062_.m_92895_(text)) / 2;
        // Drawing a black copy one pixel right and down, then the white copy on top, makes a
        // manual drop shadow.
        gfx.m_280056_(mc.f_91062_, text, tx + 1, barY + 3, 0xFF000000, false);
        gfx.m_280056_(mc.f_91062_, text, tx, barY + 2, 0xFFFFFFFF, false);
    }

    private static void renderWarning(GuiGraphics gfx, Minecraft mc, int width) {
        String warn = "⚠ НИЗКИЙ ЗАРЯД ⚠";
        int tw = mc.f_91062_.m_92895_(warn);
        // The text is centred by halving the free width. Its backdrop pads 4 pixels on each side
        // and spans from y - 2 to y + 10.
        int x = (width - tw) / 2;
        int y = 60;

        gfx.m_280509_(x - 4, y - 2, x + tw + 4, y + 10, 0xDD000000);
        gfx.m_280056_(mc.f_91062_, warn, x, y, 0xFFFF3333, false);
    }
}
