// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.storage.loot;

public class LootParams {
	public static class Builder {
	}
}
