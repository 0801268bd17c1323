// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.util;

public class Mth {
	public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); } // clamp
	/**
	 * Exact, unlike Minecraft's approximation.
	 */
	public static double m_14136_(double y, double x) { return Math.atan2(y, x); } // atan2
	public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); } // lerp
}
