// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.food;

public class FoodProperties {
	public int nutrition;
	public float saturationModifier;
	public boolean canAlwaysEat, fastFood;

	public static class Builder {
		private final FoodProperties p = new FoodProperties();

		public Builder m_38760_(int n) { p.nutrition = n; return this; } // nutrition
		public Builder m_38758_(float s) { p.saturationModifier = s; return this; } // saturationMod
		public FoodProperties m_38767_() { return p; } // build
	}
}
