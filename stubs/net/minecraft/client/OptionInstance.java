// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client;

public final class OptionInstance<T> {
	private T value;

	public OptionInstance(T value) { this.value = value; }

	public T m_231551_() { return value; } // get
	public void m_231514_(T value) { this.value = value; } // set
}
