package bramedor.client.overlay;

import bramedor.item.ThermalGogglesItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Thermal Vision HUD — displays:
 *   1. Thermal overlay (light grey tint) while the goggles are enabled and charged
 *   2. Battery icon (full or empty texture)
 *   3. Charge percentage and ON/OFF state text
 */
@Mod.EventBusSubscriber(modid = "military_equipment", value = Dist.CLIENT)
public class ThermalVisionHudOverlay {

    private static final ResourceLocation BATTERY_FULL = 
        new ResourceLocation("military_equipment", "textures/hud/battery_icon.png");
    private static final ResourceLocation BATTERY_EMPTY =
        new ResourceLocation("military_equipment", "textures/hud/battery_empty.png");

    /**
     * Runs after each GUI overlay layer renders, but draws only after the hotbar, so both draws
     * happen once per frame while the goggles are worn.
     */
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Skips drawing when there is no local player or when the f_92062_ option is set.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        // Only after the hotbar, so it is drawn once per frame rather than once per layer.
        if (!event.getOverlay().id().toString().equals("minecraft:hotbar")) return;

        // Check if player is wearing Thermal Goggles
        ItemStack helmet = mc.f_91074_.m_6844_(EquipmentSlot.HEAD);
        // Only a ThermalGogglesItem.Helmet in the head slot shows the HUD; any other helmet or an
        // empty slot returns here.
        if (!(helmet.m_41720_() instanceof ThermalGogglesItem.Helmet)) return;

        // Get energy value and enabled state from the helmet's tag
        int energy = helmet.m_41784_().m_128451_("Energy");
        boolean enabled = helmet.m_41784_().m_128471_("Enabled");
        // Charge is scaled against 6000; for example 4500 energy gives 75. Values above 6000 read
        // over 100%, and the int cast truncates, so 59 energy shows 0%.
        int batteryPercent = (int) ((energy / (float) ThermalGogglesItem.MAX_ENERGY) * 100);

        GuiGraphics gfx = event.getGuiGraphics();
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Render thermal overlay effect
        if (enabled && energy > 0) {
            renderGrayscaleOverlay(gfx, screenWidth, screenHeight);
        }

        // Render battery graphic on bottom right
        renderBatteryHUD(gfx, mc, screenWidth, screenHeight, energy, batteryPercent, enabled);
    }

    /**
     * Draws one full-screen quad in position-colour format at z -90, then restores depth and blend
     * state so later GUI drawing is unaffected.
     */
    private static void renderGrayscaleOverlay(GuiGraphics gfx, int width, int height) {
        // Disable depth test to ensure we draw over the world
        com.mojang.blaze3d.systems.RenderSystem.disableDepthTest();
        com.mojang.blaze3d.systems.RenderSystem.depthMask(false);
        
        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        
        com.mojang.blaze3d.systems.RenderSystem.setShader(net.minecraft.client.renderer.GameRenderer::m_172811_);
        org.joml.Matrix4f matrix = gfx.m_280168_().m_85850_().m_252922_();
        
        com.mojang.blaze3d.vertex.Tesselator tesselator = com.mojang.blaze3d.vertex.Tesselator.m_85913_();
        com.mojang.blaze3d.vertex.BufferBuilder buffer = tesselator.m_85915_();
        
        buffer.m_166779_(com.mojang.blaze3d.vertex.VertexFormat.Mode.QUADS, com.mojang.blaze3d.vertex.DefaultVertexFormat.f_85815_);
        
        // Very light grey tint
        int alpha = 8; // very light
        buffer.m_252986_(matrix, (float)0, (float)height, -90f).m_6122_(128, 128, 128, alpha).m_5752_();
        buffer.m_252986_(matrix, (float)width, (float)height, -90f).m_6122_(128, 128, 128, alpha).m_5752_();
        buffer.m_252986_(matrix, (float)width, (float)0, -90f).m_6122_(128, 128, 128, alpha).m_5752_();
        buffer.m_252986_(matrix, (float)0, (float)0, -90f).m_6122_(128, 128, 128, alpha).m_5752_();
        
        com.mojang.blaze3d.vertex.BufferUploader.m_231202_(buffer.m_231175_());
        
        com.mojang.blaze3d.systems.RenderSystem.depthMask(true);
        com.mojang.blaze3d.systems.RenderSystem.enableDepthTest();
        com.mojang.blaze3d.systems.RenderSystem.disableBlend();
    }

    private static void renderBatteryHUD(GuiGraphics gfx, Minecraft mc, int screenWidth, int screenHeight,
                                       int energy, int batteryPercent, boolean enabled) {
        // Bottom-right corner placement
        int batteryX = screenWidth - 50;
        int batteryY = screenHeight - 60;

        // Render battery background
        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        
        // The empty icon appears only when the rounded-down percentage is 0, so any energy under
        // 60 already shows it.
        ResourceLocation bgTexture = batteryPercent > 0 ? BATTERY_FULL : BATTERY_EMPTY;
        
        gfx.m_280163_(bgTexture, batteryX, batteryY, 0.0F, 0.0F, 32, 32, 32, 32);

        // Draw charge percentage below the icon
        String percentText = batteryPercent + "%";
        // While on, charge above 20% is orange-red and 20% or less is red; while off the text is
        // grey whatever the charge.
        int textColor = enabled ? (batteryPercent > 20 ? 0xFF4500 : 0xFF0000) : 0x888888;
        gfx.m_280056_(mc.f_91062_, percentText, batteryX + 6, batteryY + 34, textColor, true);

        // Enabled state indicator above the icon
        String stateText = enabled ? "§cON" : "§7OFF";
        gfx.m_280056_(mc.f_91062_, stateText, batteryX + 6, batteryY - 10, 0xFFFFFF, true);

        com.mojang.blaze3d.systems.RenderSystem.disableBlend();
    }
}
