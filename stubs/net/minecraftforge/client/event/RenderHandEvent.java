// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.client.event;

/** Posted before a hand is drawn in first person; cancelling it skips that hand. */
public class RenderHandEvent extends net.minecraftforge.eventbus.api.Event {
	private final net.minecraft.world.InteractionHand hand;

	public RenderHandEvent(net.minecraft.world.InteractionHand hand) {
		this.hand = hand;
	}

	public net.minecraft.world.InteractionHand getHand() { return hand; }
}
