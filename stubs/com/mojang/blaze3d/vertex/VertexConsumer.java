// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	default VertexConsumer m_252986_(org.joml.Matrix4f matrix, float x, float y, float z) { return this; } // vertex
	default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; } // color
	default void m_5752_() {} // endVertex
}
