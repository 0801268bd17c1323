// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	// Render state calls draw nothing here.
	public static void enableBlend() {}
	public static void setShaderColor(float r, float g, float b, float a) {}
	public static void disableBlend() {}
	public static void defaultBlendFunc() {}
	public static void blendFuncSeparate(com.mojang.blaze3d.platform.GlStateManager.SourceFactor srcRgb, com.mojang.blaze3d.platform.GlStateManager.DestFactor dstRgb, com.mojang.blaze3d.platform.GlStateManager.SourceFactor srcAlpha, com.mojang.blaze3d.platform.GlStateManager.DestFactor dstAlpha) {}
	public static void depthMask(boolean flag) {}
	public static void enableDepthTest() {}
	public static void disableDepthTest() {}
	public static void setShader(java.util.function.Supplier<net.minecraft.client.renderer.ShaderInstance> shader) {}
}
