/*
 * Draws a missile-camera HUD over the whole screen after the crosshair overlay, but only while the
 * local player's capability has predatorControlling set. In one pass it darkens the edges and adds
 * scanline and dot noise seeded from world time. It then draws a green frame, status and fuel
 * text, control hints and its own crosshair. Fuel comes from cap.predatorFuel on each frame, and
 * this class keeps no state between frames.
 */
package bramedor.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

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
public class PredatorCameraOverlay {

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiOverlayEvent.Post event) {
        // Only the crosshair overlay's Post event is handled, so the HUD is drawn once per frame
        // on top of the vanilla crosshair.
        if (event.getOverlay().id().toString().equals("minecraft:crosshair")) {
            Player player = Minecraft.m_91087_().f_91074_;
            // Before a local player exists, nothing is drawn.
            if (player == null) return;

            player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                if (!cap.predatorControlling) return;

                GuiGraphics graphics = event.getGuiGraphics();
                int width = event.getWindow().m_85445_();
                int height = event.getWindow().m_85446_();

                // Blending lets the half-transparent 0x80 fills mix with the scene; it is turned
                // off again at the end of the callback.
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();

                // Затемнение краев (Vignette)
                graphics.m_280509_(0, 0, width, 40, 0x80000000);
                // Each band is 40 pixels deep; the corners are covered by two bands and so come
                // out darker.
                graphics.m_280509_(0, height - 40, width, height, 0x80000000);
                graphics.m_280509_(0, 0, 40, height, 0x80000000);
                graphics.m_280509_(width - 40, 0, width, height, 0x80000000);

                // Шумы/Сканлайны
                long ticks = Minecraft.m_91087_().f_91073_.m_46467_();
                // Dividing by two gives ticks 100 and 101 the same seed, 50, so the noise pattern
                // holds for two ticks and does not change between frames within them.
                java.util.Random r = new java.util.Random(ticks / 2); // Меняем шум чуть медленнее

                // Горизонтальные полосы шума
                for(int i=0; i<15; i++) {
                    int y = r.nextInt(height);
                    int h = r.nextInt(3) + 1;
                    // Alpha runs from 50 to 149 and is shifted into the top byte over white, so
                    // alpha 100 gives 0x64FFFFFF.
                    int alpha = r.nextInt(100) + 50;
                    graphics.m_280509_(0, y, width, y + h, (alpha << 24) | 0xFFFFFF);
                }

                // Точечный шум
                for(int i=0; i<30; i++) {
                    int x = r.nextInt(width);
                    int y = r.nextInt(height);
                    // Dots are opaque green squares of 1 or 2 pixels.
                    int size = r.nextInt(2) + 1;
                    graphics.m_280509_(x, y, x + size, y + size, 0xFF00FF00);
                }

                // Рамка интерфейса
                int borderColor = 0xFF00FF00; // Зеленый
                // The 2-pixel frame is drawn after the vignette and noise, so it sits on top of
                // them.
                graphics.m_280509_(0, 0, width, 2, borderColor); // Верх
                graphics.m_280509_(0, height - 2, width, height, borderColor); // Низ
                graphics.m_280509_(0, 0, 2, height, borderColor); // Лево
                graphics.m_280509_(width - 2, 0, width, height, borderColor); // Право

                // Текстовая информация
                int fuelTicks = (int)cap.predatorFuel;
                // Fuel is counted in ticks at 20 per second, and both the cast and the division
                // truncate: 619.7 gives 619 ticks, 30 seconds.
                int fuelSeconds = fuelTicks / 20;
                String fuelText = "FUEL: " + fuelSeconds + "s";
                String color;
                // Above 30 seconds is green, 11 to 30 is yellow, and 10 or less is red, so the 30
                // seconds above shows yellow.
                if (fuelSeconds > 30) color = "§a";
                else if (fuelSeconds > 10) color = "§e";
                else color = "§c";

                String status = "STATUS: ACTIVE";
                String mode = "MODE: MANUAL";

                // The header and status lines sit at x 10 and y 10, 25 and 35, and the fuel line
                // sits lower at y 50.
                graphics.m_280056_(Minecraft.m_91087_().f_91062_, "§a§l[PREDATOR MISSILE]", 10, 10, 0x00FF00, true);
                graphics.m_280056_(Minecraft.m_91087_().f_91062_, "§a" + status, 10, 25, 0x00FF00, true);
                graphics.m_280056_(Minecraft.m_91087_().f_91062_, "§a" + mode, 10, 35, 0x00FF00, true);
                graphics.m_280056_(Minecraft.m_91087_().f_91062_, color + fuelText, 10, 50, 0xFFFF00, true);

                // Подсказки по управлению
                int controlsY = height - 80;
                // The hints are anchored 150 pixels from the right edge and 80 pixels up from the
                // bottom, 12 pixels apart.
                graphics.m_280056_(Minecraft.m_91087_().f_91062_, "§7WASD - Управление", width - 150, controlsY, 0xAAAAAA, true);
                graphics.m_280056_(Minecraft.m_91087_().f_91062_, "§7SHIFT - Ускорение", width - 150, controlsY + 12, 0xAAAAAA, true);
                graphics.m_280056_(Minecraft.m_91087_().f_91062_, "§7SPACE - Детонация", width - 150, controlsY + 24, 0xAAAAAA, true);

                // Прицел (Crosshair)
                int cx = width / 2;
                // Each arm runs from 2 to 10 pixels out from the centre and is 2 pixels thick,
                // leaving a gap filled only by the 2 by 2 red centre.
                int cy = height / 2;
                int cSize = 10;
                graphics.m_280509_(cx - cSize, cy - 1, cx - 2, cy + 1, 0xFF00FF00); // Left
                graphics.m_280509_(cx + 2, cy - 1, cx + cSize, cy + 1, 0xFF00FF00); // Right
                graphics.m_280509_(cx - 1, cy - cSize, cx + 1, cy - 2, 0xFF00FF00); // Top
                graphics.m_280509_(cx - 1, cy + 2, cx + 1, cy + cSize, 0xFF00FF00); // Bottom
                graphics.m_280509_(cx - 1, cy - 1, cx + 1, cy + 1, 0xFFFF0000); // Center Red Dot

                // Turning blend off again keeps this state from affecting overlays drawn
                // afterwards.
                RenderSystem.disableBlend();
            });
        }
    }
}
