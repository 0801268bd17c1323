// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.util;

public interface RandomSource {
	static RandomSource m_216327_() { // create
		java.util.Random r = new java.util.Random();
		return new RandomSource() {
			public double m_188500_() { return r.nextDouble(); }
			public float m_188501_() { return r.nextFloat(); }
			public int m_188503_(int bound) { return r.nextInt(bound); }
			public long m_188505_() { return r.nextLong(); }
		};
	}
	double m_188500_(); // nextDouble
	float m_188501_(); // nextFloat
	int m_188503_(int bound); // nextInt
	long m_188505_(); // nextLong
}
