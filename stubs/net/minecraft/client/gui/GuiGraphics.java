// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.gui;

public class GuiGraphics {
	/** The strings drawn, kept so an overlay's output can be read; nothing is drawn. */
	public final java.util.List<String> strings = new java.util.ArrayList<>();
	private final com.mojang.blaze3d.vertex.PoseStack pose = new com.mojang.blaze3d.vertex.PoseStack();
	public com.mojang.blaze3d.vertex.PoseStack m_280168_() { return pose; } // pose
	public void m_280163_(net.minecraft.resources.ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {} // blit
	public void m_280509_(int x1, int y1, int x2, int y2, int color) {} // fill
	/**
	 * Returns x unchanged; the real one returns where the text ends.
	 */
	public int m_280614_(Font font, net.minecraft.network.chat.Component text, int x, int y, int color, boolean shadow) { strings.add(text.getString()); return x; } // drawString
	public void m_280557_(Font font, net.minecraft.network.chat.Component text, int x, int y) { strings.add(text.getString()); } // renderTooltip
	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { strings.add(text); return x; } // drawString
}
