// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
	private final int slot;
	public final Container f_40218_; // container

	public Slot(Container container, int slot, int x, int y) { // x, y: where the screen draws it
		this.f_40218_ = container;
		this.slot = slot;
	}

	public ItemStack m_7993_() { return f_40218_.m_8020_(slot); } // getItem

	public boolean m_6657_() { return !m_7993_().m_41619_(); } // hasItem

	public void m_5852_(ItemStack stack) { f_40218_.m_6836_(slot, stack); m_6654_(); } // set

	public void m_6654_() { f_40218_.m_6596_(); } // setChanged

	public boolean m_5857_(ItemStack stack) { return true; } // mayPlace

	public int m_5866_(ItemStack stack) { return Math.min(f_40218_.m_6893_(), stack.m_41741_()); } // getMaxStackSize(stack)
}
