// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
	private String text;

	public MutableComponent(String text) { this.text = text; }

	public String getString() { return text; }
	public Style style = Style.f_131099_;
	public MutableComponent m_7220_(Component sibling) { text += sibling.getString(); return this; } // append
	public MutableComponent m_130948_(Style s) { style = s; return this; } // withStyle
	public MutableComponent m_130940_(net.minecraft.ChatFormatting f) { style = new Style(style.color, f); return this; } // withStyle

	public String toString() { return text; }
}
