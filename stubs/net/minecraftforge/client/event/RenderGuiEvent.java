// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.client.event;

public class RenderGuiEvent extends net.minecraftforge.eventbus.api.Event {
	private final com.mojang.blaze3d.platform.Window window;
	private final net.minecraft.client.gui.GuiGraphics guiGraphics;
	/**
	 * Kept but never exposed in this stub, unlike Forge's event, which offers getPartialTick.
	 */
	private final float partialTick;

	public RenderGuiEvent(com.mojang.blaze3d.platform.Window window, net.minecraft.client.gui.GuiGraphics guiGraphics, float partialTick) { this.window = window; this.guiGraphics = guiGraphics; this.partialTick = partialTick; }

	public com.mojang.blaze3d.platform.Window getWindow() { return window; }
	public net.minecraft.client.gui.GuiGraphics getGuiGraphics() { return guiGraphics; }

	public static class Pre extends RenderGuiEvent {
		public Pre(com.mojang.blaze3d.platform.Window window, net.minecraft.client.gui.GuiGraphics guiGraphics, float partialTick) { super(window, guiGraphics, partialTick); }
	}
}
