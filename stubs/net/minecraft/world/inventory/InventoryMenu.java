// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.inventory;

/** The player's own menu, open whenever no other is. */
public class InventoryMenu extends AbstractContainerMenu {
	private final CraftingContainer craftSlots = new CraftingContainer() {
		private final net.minecraft.core.NonNullList<net.minecraft.world.item.ItemStack> items = net.minecraft.core.NonNullList.m_122780_(4, net.minecraft.world.item.ItemStack.f_41583_);

		public net.minecraft.world.item.ItemStack m_8020_(int slot) { return items.get(slot); }
		public void m_6836_(int slot, net.minecraft.world.item.ItemStack stack) { items.set(slot, stack); }
		public int m_6643_() { return items.size(); }
	};

	/**
	 * No slots are added; the game's menu has 46.
	 */
	public InventoryMenu() { super(null, 0); }

	public CraftingContainer m_39730_() { return craftSlots; } // getCraftSlots: the 2x2 crafting grid

	public boolean m_6875_(net.minecraft.world.entity.player.Player player) { return true; }

	public net.minecraft.world.item.ItemStack m_7648_(net.minecraft.world.entity.player.Player player, int index) { return net.minecraft.world.item.ItemStack.f_41583_; }
}
