// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.network.chat;

public interface Component {
	String getString(); // the text (a translatable one shows its key)

	static MutableComponent m_237113_(String text) { return new MutableComponent(text); } // literal

	static MutableComponent m_237115_(String key) { return new MutableComponent(key); } // translatable

	static MutableComponent m_237119_() { return new MutableComponent(""); } // empty
}
