// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
	/** Screen x, y of each vertex since begin; nothing is drawn. */
	private java.util.List<float[]> vertices = new java.util.ArrayList<>();

	/**
	 * Mode and format are ignored here, unlike the real builder.
	 */
	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices = new java.util.ArrayList<>(); } // begin
	public RenderedBuffer m_231175_() { return new RenderedBuffer(vertices); } // end

	@Override
	public VertexConsumer m_252986_(org.joml.Matrix4f matrix, float x, float y, float z) { // vertex
		org.joml.Vector4f v = matrix.transform(new org.joml.Vector4f(x, y, z, 1));
		vertices.add(new float[] {v.x, v.y});
		return this;
	}

	public record RenderedBuffer(java.util.List<float[]> vertices) {}
}
