// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.network.chat;

public class Style {
	public static final Style f_131099_ = new Style(null, null); // EMPTY
	public final Integer color;
	public final net.minecraft.ChatFormatting format;

	public Style(Integer color, net.minecraft.ChatFormatting format) { this.color = color; this.format = format; }

	public Style m_178520_(int rgb) { return new Style(rgb, format); } // withColor
}
