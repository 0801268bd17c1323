// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.client.event;

public class RenderGuiOverlayEvent extends net.minecraftforge.eventbus.api.Event {
	private final com.mojang.blaze3d.platform.Window window;
	private final net.minecraft.client.gui.GuiGraphics guiGraphics;
	/**
	 * Kept but never exposed in this stub, unlike Forge's event, which offers getPartialTick.
	 */
	private final float partialTick;
	private final net.minecraftforge.client.gui.overlay.NamedGuiOverlay overlay;

	public RenderGuiOverlayEvent(com.mojang.blaze3d.platform.Window window, net.minecraft.client.gui.GuiGraphics guiGraphics, float partialTick, net.minecraftforge.client.gui.overlay.NamedGuiOverlay overlay) {
		this.window = window;
		this.guiGraphics = guiGraphics;
		this.partialTick = partialTick;
		this.overlay = overlay;
	}

	public com.mojang.blaze3d.platform.Window getWindow() { return window; }
	public net.minecraft.client.gui.GuiGraphics getGuiGraphics() { return guiGraphics; }
	public net.minecraftforge.client.gui.overlay.NamedGuiOverlay getOverlay() { return overlay; }

	public static class Post extends RenderGuiOverlayEvent {
		public Post(com.mojang.blaze3d.platform.Window window, net.minecraft.client.gui.GuiGraphics guiGraphics, float partialTick, net.minecraftforge.client.gui.overlay.NamedGuiOverlay overlay) {
			super(window, guiGraphics, partialTick, overlay);
		}
	}
}
