// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.material;

public abstract class Fluid {
	private final FluidState defaultState = new FluidState(this, false);

	public FluidState m_76145_() { return defaultState; } // defaultFluidState
	/**
	 * Every fluid gives 5 here; the real delay depends on the fluid.
	 */
	public int m_6718_(net.minecraft.world.level.LevelAccessor level) { return 5; } // getTickDelay
}
