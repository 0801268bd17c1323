// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.item.crafting;

public class Ingredient {
	public static final Ingredient f_43901_ = new Ingredient(); // EMPTY

	public static Ingredient m_151265_() { return f_43901_; } // of() with no items
}
