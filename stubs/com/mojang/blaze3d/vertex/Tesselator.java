// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package com.mojang.blaze3d.vertex;

public class Tesselator {
	private static final Tesselator INSTANCE = new Tesselator();
	private final BufferBuilder builder = new BufferBuilder();
	public static Tesselator m_85913_() { return INSTANCE; } // getInstance
	public BufferBuilder m_85915_() { return builder; } // getBuilder
}
