// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.player;

public abstract class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
	protected AbstractClientPlayer(net.minecraft.client.multiplayer.ClientLevel level) { super(level); }
}
