/*
 * Draws a welding-mask view on the client whenever the head slot holds a TagilaItem.Helmet, once
 * per frame after the hotbar layer. The event handler passes the screen size to
 * renderWeldingMaskVignette, which darkens everything outside a centred slit and then calls
 * renderFrame to outline the slit. renderFrame sets no blend or depth state of its own. It relies
 * on the state the vignette method has already set, and the vignette method restores that state
 * only after the frame is drawn. Both methods rebuild their geometry from the screen size on every
 * call, and no state is shared between frames.
 */
package bramedor.client.overlay;

import bramedor.item.TagilaItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Welding Mask overlay — when a Tagila / Welding Mask helmet is worn,
 * renders a dark border around a centered viewing slit (60% of the screen
 * width, 40% of its height), simulating a welding mask face-shield.
 */
@Mod.EventBusSubscriber(modid = "military_equipment", value = Dist.CLIENT)
public class WeldingMaskOverlay {

    /**
     * Runs after each GUI overlay layer renders, but draws the mask only after the hotbar, once
     * per frame.
     */
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        // Only after the hotbar, so it is drawn once per frame rather than once per layer.
        if (!event.getOverlay().id().toString().equals("minecraft:hotbar")) return;

        // Check if player is wearing a Welding Mask / Tagila helmet
        ItemStack helmet = mc.f_91074_.m_6844_(EquipmentSlot.HEAD);
        // Any item that is not a TagilaItem.Helmet ends the handler before anything is drawn.
        if (!(helmet.m_41720_() instanceof TagilaItem.Helmet)) return;

        GuiGraphics gfx = event.getGuiGraphics();
        // Both sizes are ints, so the aperture arithmetic below truncates toward zero.
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Draw dark vignette face-shield overlay
        renderWeldingMaskVignette(gfx, screenWidth, screenHeight);
    }

    private static void renderWeldingMaskVignette(GuiGraphics gfx, int width, int height) {
        // Disable depth test for GUI overlay drawing
        com.mojang.blaze3d.systems.RenderSystem.disableDepthTest();
        // Depth writes stay off until the end of this method so the overlay leaves no depth values
        // behind. The restore calls near the end undo this.
        com.mojang.blaze3d.systems.RenderSystem.depthMask(false);
        
        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        
        // The shader must match the vertex format begun below, and renderFrame uses the same
        // pairing.
        com.mojang.blaze3d.systems.RenderSystem.setShader(net.minecraft.client.renderer.GameRenderer::m_172811_);
        // Every vertex below is passed through this matrix.
        org.joml.Matrix4f matrix = gfx.m_280168_().m_85850_().m_252922_();
        
        com.mojang.blaze3d.vertex.Tesselator tesselator = com.mojang.blaze3d.vertex.Tesselator.m_85913_();
        com.mojang.blaze3d.vertex.BufferBuilder buffer = tesselator.m_85915_();
        
        // In quad mode, every four consecutive vertices form one quad, so each block of four below
        // must stay together.
        buffer.m_166779_(com.mojang.blaze3d.vertex.VertexFormat.Mode.QUADS, com.mojang.blaze3d.vertex.DefaultVertexFormat.f_85815_);

        // Center aperture: rectangle in the middle of the screen. Outside becomes dark.
        // The visible part is 60% of the screen width and 40% of its height.
        int viewWidth = (int)(width * 0.60);
        // For a 400 by 300 screen, viewWidth is 240 and viewHeight is 120. That gives left 80,
        // right 320, top 90 and bottom 210.
        int viewHeight = (int)(height * 0.40);
        
        // Integer division can leave the slit one pixel off centre when the leftover space is odd.
        int left = (width - viewWidth) / 2;
        int right = left + viewWidth;
        int top = (height - viewHeight) / 2;
        int bottom = top + viewHeight;

        // An alpha of 240 out of 255 leaves the border almost opaque, so only a faint trace of the
        // world shows through it.
        int r = 20, g = 20, b = 20, a = 240;

        // Top edge
        buffer.m_252986_(matrix, (float)0, (float)top, -90f).m_6122_(r, g, b, a).m_5752_();
        // The top and bottom bands span the full width and cover the corners. The side bands span
        // only top to bottom, so no two translucent quads overlap and darken a region twice.
        buffer.m_252986_(matrix, (float)width, (float)top, -90f).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)width, (float)0, -90f).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)0, (float)0, -90f).m_6122_(r, g, b, a).m_5752_();

        // Bottom edge
        buffer.m_252986_(matrix, (float)0, (float)height, -90f).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)width, (float)height, -90f).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)width, (float)bottom, -90f).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)0, (float)bottom, -90f).m_6122_(r, g, b, a).m_5752_();

        // Left edge
        buffer.m_252986_(matrix, (float)0, (float)bottom, -90f).m_6122_(r, g, b, a).m_5752_();
        // The left band runs from x 0 to left, and the right band runs from right to width, both
        // only between top and bottom.
        buffer.m_252986_(matrix, (float)left, (float)bottom, -90f).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)left, (float)top, -90f).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)0, (float)top, -90f).m_6122_(r, g, b, a).m_5752_();

        // Right edge
        buffer.m_252986_(matrix, (float)right, (float)bottom, -90f).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)width, (float)bottom, -90f).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)width, (float)top, -90f).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, (float)right, (float)top, -90f).m_6122_(r, g, b, a).m_5752_();

        // The vignette must be drawn before renderFrame begins a new buffer on the same
        // tesselator.
        com.mojang.blaze3d.vertex.BufferUploader.m_231202_(buffer.m_231175_());

        // Draw the dark grey frame around the aperture
        renderFrame(gfx, left, top, right, bottom);

        // The state is restored only here, after renderFrame, because the frame is drawn under the
        // same blend and depth settings.
        com.mojang.blaze3d.systems.RenderSystem.depthMask(true);
        com.mojang.blaze3d.systems.RenderSystem.enableDepthTest();
        com.mojang.blaze3d.systems.RenderSystem.disableBlend();
    }

    /**
     * Draws four solid bars just outside the slit. Because depth testing is still off, these bars
     * lie over the vignette by draw order, not by their z of -89.
     */
    private static void renderFrame(GuiGraphics gfx, int left, int top, int right, int bottom) {
        com.mojang.blaze3d.systems.RenderSystem.setShader(net.minecraft.client.renderer.GameRenderer::m_172811_);
        org.joml.Matrix4f matrix = gfx.m_280168_().m_85850_().m_252922_();
        
        com.mojang.blaze3d.vertex.Tesselator tesselator = com.mojang.blaze3d.vertex.Tesselator.m_85913_();
        com.mojang.blaze3d.vertex.BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(com.mojang.blaze3d.vertex.VertexFormat.Mode.QUADS, com.mojang.blaze3d.vertex.DefaultVertexFormat.f_85815_);

        // The bars sit outside the aperture. With left at 80, for example, the left bar covers x
        // 76 to 80, so the visible slit itself is not narrowed.
        int frameThickness = 4;
        // With full alpha, the frame hides whatever the vignette drew beneath it.
        int fr = 60, fg = 60, fb = 60, fa = 255;

        // Top bar
        buffer.m_252986_(matrix, (float)left - frameThickness, (float)top, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        // The top and bottom bars extend frameThickness past each side to fill the corners, so the
        // side bars only need to span top to bottom.
        buffer.m_252986_(matrix, (float)right + frameThickness, (float)top, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        buffer.m_252986_(matrix, (float)right + frameThickness, (float)top - frameThickness, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        buffer.m_252986_(matrix, (float)left - frameThickness, (float)top - frameThickness, -89f).m_6122_(fr, fg, fb, fa).m_5752_();

        // Bottom bar
        buffer.m_252986_(matrix, (float)left - frameThickness, (float)bottom + frameThickness, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        buffer.m_252986_(matrix, (float)right + frameThickness, (float)bottom + frameThickness, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        buffer.m_252986_(matrix, (float)right + frameThickness, (float)bottom, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        buffer.m_252986_(matrix, (float)left - frameThickness, (float)bottom, -89f).m_6122_(fr, fg, fb, fa).m_5752_();

        // Left bar
        buffer.m_252986_(matrix, (float)left - frameThickness, (float)bottom, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        buffer.m_252986_(matrix, (float)left, (float)bottom, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        buffer.m_252986_(matrix, (float)left, (float)top, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        buffer.m_252986_(matrix, (float)left - frameThickness, (float)top, -89f).m_6122_(fr, fg, fb, fa).m_5752_();

        // Right bar
        buffer.m_252986_(matrix, (float)right, (float)bottom, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        buffer.m_252986_(matrix, (float)right + frameThickness, (float)bottom, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        buffer.m_252986_(matrix, (float)right + frameThickness, (float)top, -89f).m_6122_(fr, fg, fb, fa).m_5752_();
        buffer.m_252986_(matrix, (float)right, (float)top, -89f).m_6122_(fr, fg, fb, fa).m_5752_();

        // Unlike the vignette method, this one returns without resetting any render state.
        com.mojang.blaze3d.vertex.BufferUploader.m_231202_(buffer.m_231175_());
    }
}
