// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package com.mojang.blaze3d.platform;

public final class Window {
	/**
	 * Fixed here; the real scaled size follows the window and GUI scale.
	 */
	public int guiScaledWidth = 427, guiScaledHeight = 240;
	public int m_85445_() { return guiScaledWidth; } // getGuiScaledWidth
	public int m_85446_() { return guiScaledHeight; } // getGuiScaledHeight
}
