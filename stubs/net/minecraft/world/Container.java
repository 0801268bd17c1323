// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
	ItemStack m_8020_(int slot); // getItem

	void m_6836_(int slot, ItemStack stack); // setItem

	int m_6643_(); // getContainerSize

	default int m_6893_() { return 64; } // getMaxStackSize

	default void m_6596_() {} // setChanged
}
