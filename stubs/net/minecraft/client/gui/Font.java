// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.gui;

public class Font {
	/**
	 * Six per character here; real widths vary with each glyph.
	 */
	public int m_92895_(String text) { return text.length() * 6; } // width
}
