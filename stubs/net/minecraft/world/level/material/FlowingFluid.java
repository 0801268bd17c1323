// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
	private final FluidState falling = new FluidState(this, true);

	public FluidState m_76068_(boolean falling) { return falling ? this.falling : m_76145_(); } // getSource
}
