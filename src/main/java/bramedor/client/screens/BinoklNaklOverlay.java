/*
 * Zooms the view, lowers mouse sensitivity and draws a full-screen scope image with position and
 * target readouts while the player holds use on an item whose name contains "binokl". Both
 * handlers share isUsingBinokl as the gate. onFOVModifier applies the zoom and sensitivity change
 * each time the FOV is computed. eventHandler paints the overlay before the rest of the GUI. The
 * only state carried between calls is the saved sensitivity in originalMouseSensitivity, which is
 * restored as soon as the check fails.
 */
package bramedor.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class BinoklNaklOverlay {

    /**
     * Multiplying the FOV by 0.15 shrinks, for example, a 70-degree field to 10.5 degrees.
     */
    private static final float ZOOM_LEVEL = 0.15F; // Коэффициент зума (чем меньше, тем сильнее приближение)
    private static final float SENSITIVITY_MULTIPLIER = 0.3F; // Множитель чувствительности при зуме

    /**
     * The value -1 marks that nothing is saved; any other value is the sensitivity from before
     * zoom began and must be put back when zoom ends.
     */
    private static double originalMouseSensitivity = -1;

    private static boolean isUsingBinokl(Player player) {
        if (player == null) return false;

        // Проверяем, используется ли предмет (удержание ПКМ)
        if (!player.m_6117_()) return false;

        // Получаем предмет, который используется
        ItemStack usingItem = player.m_21211_();
        if (usingItem.m_41619_()) return false;

        // Проверяем по имени предмета, что это бинокль
        String itemName = usingItem.m_41720_().toString().toLowerCase();
        // This is a lowercase substring test on the item's string form, so any item whose name
        // contains binokl passes, not one specific item.
        return itemName.contains("binokl");
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onFOVModifier(ViewportEvent.ComputeFov event) {
        Player player = Minecraft.m_91087_().f_91074_;

        if (isUsingBinokl(player)) {
            // Изменяем FOV (чем меньше, тем сильнее приближение)
            event.setFOV(event.getFOV() * ZOOM_LEVEL);

            // Изменяем чувствительность мыши при зуме
            Options options = Minecraft.m_91087_().f_91066_;
            // Saving only while the sentinel is set keeps repeated FOV events from compounding.
            // Each event scales the saved original, so a sensitivity of 0.5 stays at 0.15 instead
            // of shrinking every frame.
            if (originalMouseSensitivity == -1) {
                originalMouseSensitivity = options.m_231964_().m_231551_();
            }
            options.m_231964_().m_231514_(originalMouseSensitivity * SENSITIVITY_MULTIPLIER);
        } else {
            // Восстанавливаем чувствительность мыши
            if (originalMouseSensitivity != -1) {
                // Resetting to -1 after restoring lets the next zoom save whatever sensitivity the
                // player has at that time.
                Minecraft.m_91087_().f_91066_.m_231964_().m_231514_(originalMouseSensitivity);
                originalMouseSensitivity = -1;
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiEvent.Pre event) {
        int w = event.getWindow().m_85445_();
        int h = event.getWindow().m_85446_();
        Player player = Minecraft.m_91087_().f_91074_;

        if (player == null) return;

        // Проверяем, используется ли бинокль (с ПКМ)
        if (!isUsingBinokl(player)) {
            return; // Не рисуем оверлей, если не используем бинокль
        }

        Level world = player.m_9236_();

        // Отключаем глубину и смешиваем слои
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172817_);
        // Colour blends by source alpha, so transparent texels of the image let the world show
        // through, while the alpha channel takes the source value outright.
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO);
        // A white, full-alpha shader colour leaves the texture untinted. The image is then drawn
        // with w and h as both the drawn area and the declared texture size, so it stretches once
        // over the whole window.
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);

        // Полноэкранное изображение
        event.getGuiGraphics().m_280163_(
                new ResourceLocation("military_equipment:textures/screens/result_chatgpt_image_31_ianv._2026_gh._01_54_24_1.png"),
                0, 0, 0, 0, w, h, w, h);

        // Включаем обратно
        RenderSystem.depthMask(true);
        // Restoring the default depth and blend state here keeps the HUD layers drawn after this
        // Pre handler from inheriting the scope's settings.
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();

        // === ИНФОРМАЦИЯ ===

        // Получаем данные
        int playerX = (int) player.m_20185_();
        // Like playerX above and playerZ below, the cast truncates toward zero, so a coordinate of
        // -3.7 shows as -3, not -4.
        int playerY = (int) player.m_20186_();
        int playerZ = (int) player.m_20189_();

        // Определяем направление
        String direction = getDirectionString(player);

        // Вычисляем точку, куда смотрит игрок
        HitResult hitResult = player.m_19907_(2000.0, 0.0f, false);
        // These placeholders stay when the hit result is null or is anything other than a BLOCK
        // hit.
        String targetInfo = "---";
        String blockName = "---";

        if (hitResult != null && hitResult.m_6662_() == HitResult.Type.BLOCK) {
            BlockHitResult blockHit = (BlockHitResult) hitResult;
            BlockPos targetPos = blockHit.m_82425_();
            BlockState blockState = world.m_8055_(targetPos);
            blockName = blockState.m_60734_().m_49954_().getString();

            // Расстояние до цели
            Vec3 playerPos = player.m_20182_();
            // Distance runs from the player's position to the block's corner coordinates, not its
            // centre. A block at (10, 64, 0) seen from (10, 64, 5) gives 5.0 m.
            double distance = Math.sqrt(
                    Math.pow(targetPos.m_123341_() - playerPos.f_82479_, 2) +
                            Math.pow(targetPos.m_123342_() - playerPos.f_82480_, 2) +
                            Math.pow(targetPos.m_123343_() - playerPos.f_82481_, 2)
            );

            // %.1f rounds the distance to one decimal, so 12.34 prints as 12.3.
            targetInfo = String.format("X:%d Y:%d Z:%d (%.1fm)",
                    targetPos.m_123341_(),
                    targetPos.m_123342_(),
                    targetPos.m_123343_(),
                    distance);
        }

        // === ТЕКСТ В НИЖНЕМ ЛЕВОМ УГЛУ ===
        int textY = h - 100;
        // The four readout lines start 100 above the bottom and step down 12 each, so the last
        // sits at h - 64.
        int textX = 15;

        // Строка 1 - Позиция
        event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_,
                "ПОЗИЦИЯ: " + playerX + ", " + playerY + ", " + playerZ,
                textX, textY, 0xFFD700, true);

        // Строка 2 - Направление
        event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_,
                "НАПРАВЛЕНИЕ: " + direction,
                textX, textY + 12, 0xFFFF00, true);

        // Строка 3 - Точка цели
        event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_,
                "ЦЕЛЬ: " + targetInfo,
                textX, textY + 24, 0x00FF00, true);

        // Строка 4 - Блок
        event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_,
                "БЛОК: " + blockName,
                textX, textY + 36, 0x00FFFF, true);

        // Уровень приближения (справа)

        event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_,
                "ZOOM: x6.0",
                w - 85, textY, 0xAAAAAA, true);
    }

    // === ОПРЕДЕЛЕНИЕ НАПРАВЛЕНИЯ ===
    private static String getDirectionString(Player player) {
        // Only the four horizontal directions have labels; any other Direction value falls to
        // default and shows ---.
        Direction direction = player.m_6350_();
        switch (direction) {
            case NORTH: return "С (North)";
            case SOUTH: return "Ю (South)";
            case WEST: return "З (West)";
            case EAST: return "В (East)";
            default: return "---";
        }
    }
}
