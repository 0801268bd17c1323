// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.effect;

/** An effect kind; its identity is all the host uses. */
public class MobEffect {
	public final String name;

	public MobEffect(String name) {
		this.name = name;
	}
}
