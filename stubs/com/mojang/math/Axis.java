// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package com.mojang.math;

public interface Axis {
	Axis f_252529_ = angle -> new org.joml.Quaternionf().rotationX(angle); // XP
	Axis f_252436_ = angle -> new org.joml.Quaternionf().rotationY(angle); // YP
	Axis f_252403_ = angle -> new org.joml.Quaternionf().rotationZ(angle); // ZP

	org.joml.Quaternionf rotation(float radians);

	default org.joml.Quaternionf m_252977_(float degrees) { return rotation(degrees * ((float) Math.PI / 180F)); } // rotationDegrees
}
