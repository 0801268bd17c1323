// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.eventbus.api;

public class Event {
	private boolean canceled;

	public boolean isCanceled() { return canceled; }

	/**
	 * Forge throws unless the event is cancelable.
	 */
	public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
