// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.client.event;

public class ViewportEvent extends net.minecraftforge.eventbus.api.Event {
	public static class ComputeFov extends ViewportEvent {
		private double fov;

		public ComputeFov(net.minecraft.client.renderer.GameRenderer renderer, double partialTick, double fov) { this.fov = fov; }

		public double getFOV() { return fov; }
		public void setFOV(double fov) { this.fov = fov; }
	}
}
