// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
	/** The buffers handed over to be drawn, kept so a run can read them. */
	public static final java.util.List<BufferBuilder.RenderedBuffer> drawn = new java.util.ArrayList<>();
	public static void m_231202_(BufferBuilder.RenderedBuffer buffer) { drawn.add(buffer); } // drawWithShader
}
