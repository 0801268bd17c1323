// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.gui.components;

public class ImageButton extends Button {
	public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex, net.minecraft.resources.ResourceLocation texture, int textureWidth, int textureHeight, Button.OnPress onPress) {
		// Texture and offsets are ignored here; the game's button keeps them to draw itself.
		super(x, y, width, height, net.minecraft.network.chat.Component.m_237119_(), onPress);
	}
}
