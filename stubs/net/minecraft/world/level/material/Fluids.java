// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.material;

public class Fluids {
	public static final Fluid f_76191_ = new Fluid() {}; // EMPTY
	public static final FlowingFluid f_76193_ = new FlowingFluid(); // WATER
}
