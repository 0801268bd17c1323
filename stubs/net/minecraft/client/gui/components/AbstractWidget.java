// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	private int x, y;
	protected int f_93618_, f_93619_; // width, height
	private Component message;
	private boolean focused;

	public AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; this.f_93618_ = width; this.f_93619_ = height; this.message = message; }



	public Component m_6035_() { return message; } // getMessage

	/**
	 * Never set here, so always false; real widgets track focus.
	 */
	public boolean m_93696_() { return focused; } // isFocused


	public boolean m_7933_(int key, int scanCode, int modifiers) { return false; } // keyPressed

	public boolean m_5534_(char c, int modifiers) { return false; } // charTyped

	public void m_88315_(net.minecraft.client.gui.GuiGraphics g, int mouseX, int mouseY, float partialTick) {} // render
}
