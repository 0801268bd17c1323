// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client;

public class KeyMapping {
	/** Every mapping made, as the game's own map of keys. */
	public static final java.util.List<KeyMapping> ALL = new java.util.ArrayList<>();
	public final String name, category;
	public int key; // the bound key; the player may rebind it in the options
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int key, String category) {
		this.name = name;
		this.key = key;
		this.category = category;
		ALL.add(this);
	}

	public KeyMapping(String name, net.minecraftforge.client.settings.IKeyConflictContext context, com.mojang.blaze3d.platform.InputConstants.Type type, int key, String category) {
		// Context and input type are dropped here; Forge's mapping keeps and uses them.
		this(name, key, category);
	}

	/** Host: a key press or release, as the keyboard handler makes it; a press also counts a click. */
	public static void set(int key, boolean down) {
		for (KeyMapping m : ALL)
			if (m.key == key) {
				if (down) m.clickCount++;
				m.m_7249_(down);
			}
	}

	public void m_7249_(boolean down) { isDown = down; } // setDown
	public boolean m_90857_() { return isDown; } // isDown

	public boolean m_90859_() { // consumeClick
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}
}
