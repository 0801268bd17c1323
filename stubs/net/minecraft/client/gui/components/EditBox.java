// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	private Consumer<String> responder;
	private java.util.function.Predicate<String> filter = s -> true;

	public EditBox(net.minecraft.client.gui.Font font, int x, int y, int width, int height, net.minecraft.network.chat.Component message) { super(x, y, width, height, message); }

	public void m_94199_(int maxLength) { this.maxLength = maxLength; } // setMaxLength

	public void m_94151_(Consumer<String> responder) { this.responder = responder; } // setResponder

	public String m_94155_() { return value; } // getValue

	public void m_94153_(java.util.function.Predicate<String> filter) { this.filter = filter; } // setFilter

	public boolean m_5534_(char c, int modifiers) { // charTyped: a focused box appends the character when the result passes the filter
		if (!m_93696_()) return false;
		// Appends at the end; the real box inserts at the cursor.
		if (value.length() < maxLength && filter.test(value + c)) m_94144_(value + c);
		return true;
	}

	public void m_94144_(String text) { // setValue: cut to the max length; the responder hears a change
		if (!filter.test(text)) return;
		String v = text.length() > maxLength ? text.substring(0, maxLength) : text;
		if (v.equals(value)) return;
		value = v;
		if (responder != null) responder.accept(v);
	}

	public void m_94120_() {} // tick (cursor blink)
}
