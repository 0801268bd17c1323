// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client;

public class Options {
	private final OptionInstance<Double> sensitivity = new OptionInstance<>(0.5);
	public OptionInstance<Double> m_231964_() { return sensitivity; } // sensitivity
	/**
	 * Empty here; the real array lists every key mapping.
	 */
	public KeyMapping[] f_92059_ = new KeyMapping[0]; // keyMappings
	public boolean f_92062_; // hideGui
}
