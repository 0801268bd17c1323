// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level;

public abstract class Level implements LevelAccessor {
	public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
}
