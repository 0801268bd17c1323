// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public abstract class AbstractContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen implements MenuAccess<T> {
	protected final T f_97732_; // menu
	protected int f_97726_ = 176, f_97727_ = 166; // imageWidth, imageHeight
	protected int f_97735_, f_97736_; // leftPos, topPos

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) { super(title); this.f_97732_ = menu; }

	public T m_6262_() { return f_97732_; } // getMenu

	@Override
	protected void m_7856_() { f_97735_ = (f_96543_ - f_97726_) / 2; f_97736_ = (f_96544_ - f_97727_) / 2; } // init: centres the panel

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { // render: background, widgets, labels
		m_7286_(g, partialTick, mouseX, mouseY);
		super.m_88315_(g, mouseX, mouseY, partialTick);
		m_280003_(g, mouseX, mouseY);
	}

	protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY); // renderBg

	/**
	 * Only the title is drawn here; the game also draws the player inventory label.
	 */
	protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) { g.m_280614_(f_96547_, f_96539_, 8, 6, 4210752, false); } // renderLabels

	protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {} // renderTooltip: no slot is hovered

	@Override
	public void m_86600_() { m_181908_(); } // tick

	protected void m_181908_() {} // containerTick

	@Override
	public void m_7379_() { f_96541_.f_91074_.m_6915_(); super.m_7379_(); } // onClose
}
