// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {
	private final java.util.ArrayDeque<Pose> poses = new java.util.ArrayDeque<>(java.util.List.of(new Pose(new org.joml.Matrix4f())));
	public Pose m_85850_() { return poses.getLast(); } // last
	public void m_85836_() { poses.addLast(new Pose(new org.joml.Matrix4f(m_85850_().matrix))); } // pushPose
	public void m_85849_() { poses.removeLast(); } // popPose
	public void m_252880_(float x, float y, float z) { m_85850_().matrix.translate(x, y, z); } // translate
	public void m_252781_(org.joml.Quaternionf rotation) { m_85850_().matrix.rotate(rotation); } // mulPose
	/**
	 * Unlike the real stack, no normal matrix is kept.
	 */
	public static final class Pose {
		private final org.joml.Matrix4f matrix;
		Pose(org.joml.Matrix4f matrix) { this.matrix = matrix; }
		public org.joml.Matrix4f m_252922_() { return matrix; } // pose
	}
}
