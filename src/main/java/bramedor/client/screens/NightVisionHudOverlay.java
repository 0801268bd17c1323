/*
 * Shows a night-vision HUD after the hotbar layer while a NightVisionItem.Helmet is worn: a
 * battery icon with a percentage and ON/OFF status. A faint full-screen green tint is added when
 * that helmet is enabled and has energy. onRenderOverlay reads "Energy" and "Enabled" from the
 * helmet's tag every frame and turns the energy into a percentage of NightVisionItem.MAX_ENERGY.
 * It then hands these values to renderGreenOverlay and renderBatteryHUD.
 */
package bramedor.client.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import bramedor.item.NightVisionItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "military_equipment", value = Dist.CLIENT)
public class NightVisionHudOverlay {

    private static final ResourceLocation BATTERY_FULL = new ResourceLocation(
            "military_equipment", "textures/hud/battery_icon.png");
    private static final ResourceLocation BATTERY_EMPTY = new ResourceLocation(
            "military_equipment", "textures/hud/battery_empty.png");

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        // Only after the hotbar, so it is drawn once per frame rather than once per layer.
        if (!event.getOverlay().id().toString().equals("minecraft:hotbar")) return;

        ItemStack helmet = mc.f_91074_.m_6844_(EquipmentSlot.HEAD);
        if (!(helmet.m_41720_() instanceof NightVisionItem.Helmet)) {
            return;
        }

        int energy = helmet.m_41784_().m_128451_("Energy");
        boolean enabled = helmet.m_41784_().m_128471_("Enabled");
        int maxEnergy = NightVisionItem.MAX_ENERGY;
        // Float division followed by truncation means energy at a quarter of MAX_ENERGY gives 25,
        // and anything under one percent gives 0.
        int percent = (int)((energy / (float)maxEnergy) * 100);

        GuiGraphics gfx = event.getGuiGraphics();
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // The tint needs both the switch on and energy above zero; the battery readout below is
        // drawn regardless.
        if (enabled && energy > 0) {
            renderGreenOverlay(gfx, screenWidth, screenHeight);
        }

        renderBatteryHUD(gfx, mc, screenWidth, screenHeight, energy, percent, enabled);
    }

    private static void renderGreenOverlay(GuiGraphics gfx, int width, int height) {
        // Depth is off so the quad draws over everything, and default blending lets its alpha of 8
        // out of 255 give only a faint tint.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);

        // Vertices pass through the current pose matrix, so the quad follows any transform on the
        // GuiGraphics stack.
        Matrix4f matrix = gfx.m_280168_().m_85850_().m_252922_();
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // The corners, in order bottom-left, bottom-right, top-right, top-left, cover 0..width by
        // 0..height at depth -90, each pure green with alpha 8.
        buffer.m_252986_(matrix, 0, height, -90.0F).m_6122_(0, 255, 0, 8).m_5752_();
        buffer.m_252986_(matrix, width, height, -90.0F).m_6122_(0, 255, 0, 8).m_5752_();
        buffer.m_252986_(matrix, width, 0, -90.0F).m_6122_(0, 255, 0, 8).m_5752_();
        buffer.m_252986_(matrix, 0, 0, -90.0F).m_6122_(0, 255, 0, 8).m_5752_();

        BufferUploader.m_231202_(buffer.m_231175_());

        // Restores the depth state and turns blending off for the layers drawn afterwards.
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    private static void renderBatteryHUD(GuiGraphics gfx, Minecraft mc, int width, int height,
                                         int energy, int percent, boolean enabled) {
        int x = width - 50;
        int y = height - 60;

        RenderSystem.enableBlend();

        // Иконка батареи
        ResourceLocation icon = percent > 0 ? BATTERY_FULL : BATTERY_EMPTY;
        // The full icon needs percent above 0, so a small nonzero energy that truncates to 0%
        // still shows the empty icon. The 32×32 icon sits 50 pixels from the right and 60 from the
        // bottom.
        gfx.m_280163_(icon, x, y, 0, 0, 32, 32, 32, 32);

        String percentText = percent + "%";
        // The text is grey whenever the helmet is disabled; when enabled, it is green above 20%
        // and red at 20% or below.
        int color = enabled ? (percent > 20 ? 0x00FF00 : 0xFF0000) : 0x888888;
        gfx.m_280056_(mc.f_91062_, percentText, x + 6, y + 34, color, true);


        String status = enabled ? "§aON" : "§7OFF";
        // The status sits 10 pixels above the icon, while the percentage at 34 below the icon's
        // top lands just under the 32-pixel icon.
        gfx.m_280056_(mc.f_91062_, status, x + 6, y - 10, 0xFFFFFF, true);

        RenderSystem.disableBlend();
    }
}
