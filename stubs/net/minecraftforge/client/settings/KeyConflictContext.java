// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
	UNIVERSAL, GUI, IN_GAME;
}
