// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.material;

public class FluidState {
	private final Fluid type;
	public final boolean falling;

	public FluidState(Fluid type, boolean falling) { this.type = type; this.falling = falling; }
	public Fluid m_76152_() { return type; } // getType
}
