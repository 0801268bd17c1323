// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.inventory;

/** The player's own menu, open whenever no other is. */
public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu() { super(null, 0); }

	public boolean m_6875_(net.minecraft.world.entity.player.Player player) { return true; }

	public net.minecraft.world.item.ItemStack m_7648_(net.minecraft.world.entity.player.Player player, int index) { return net.minecraft.world.item.ItemStack.f_41583_; }
}
