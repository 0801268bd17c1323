// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component f_96539_; // title
	protected Minecraft f_96541_; // minecraft
	protected Font f_96547_; // font
	public int f_96543_, f_96544_; // width, height
	private final List<AbstractWidget> children = new ArrayList<>();
	private final List<AbstractWidget> renderables = new ArrayList<>();

	protected Screen(Component title) { this.f_96539_ = title; }

	// init(minecraft, width, height): the widgets are built anew
	public final void m_6575_(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.f_96547_ = minecraft.f_91062_;
		this.f_96543_ = width;
		this.f_96544_ = height;
		children.clear();
		renderables.clear();
		m_7856_();
	}

	protected void m_7856_() {} // init

	public void m_6574_(Minecraft minecraft, int width, int height) { m_6575_(minecraft, width, height); } // resize

	protected <T extends AbstractWidget> T m_142416_(T widget) { renderables.add(widget); return m_7787_(widget); } // addRenderableWidget

	protected <T extends AbstractWidget> T m_7787_(T widget) { children.add(widget); return widget; } // addWidget

	public List<AbstractWidget> m_6702_() { return children; } // children

	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { for (AbstractWidget w : renderables) w.m_88315_(g, mouseX, mouseY, partialTick); } // render

	/**
	 * Draws nothing here; the game dims the world or draws a dirt backdrop.
	 */
	public void m_280273_(GuiGraphics g) {} // renderBackground

	public boolean m_7933_(int key, int scanCode, int modifiers) { // keyPressed: Escape closes
		// Escape always closes here; the game first asks shouldCloseOnEsc.
		if (key == 256) { m_7379_(); return true; }
		return false;
	}

	public void m_86600_() {} // tick

	public boolean m_5534_(char c, int modifiers) { // charTyped: to the focused child
		for (AbstractWidget w : children) if (w.m_93696_()) return w.m_5534_(c, modifiers);
		return false;
	}

	public void m_7379_() { f_96541_.m_91152_(null); } // onClose
}
