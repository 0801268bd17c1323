// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
	public final float growX, growY, growZ;

	public CubeDeformation(float grow) {
		this.growX = grow; this.growY = grow; this.growZ = grow;
	}
}
