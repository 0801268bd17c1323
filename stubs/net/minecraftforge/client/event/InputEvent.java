// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.client.event;

public class InputEvent extends net.minecraftforge.eventbus.api.Event {
	public static class Key extends InputEvent {
		private final int key, scanCode, action, modifiers;
		public Key(int key, int scanCode, int action, int modifiers) { this.key = key; this.scanCode = scanCode; this.action = action; this.modifiers = modifiers; }
		public int getKey() { return key; }
	}
}
