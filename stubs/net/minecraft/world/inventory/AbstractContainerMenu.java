// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
	private final MenuType<?> menuType;
	public final int f_38840_; // containerId

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.f_38840_ = containerId; }

	public MenuType<?> m_6772_() { return menuType; } // getType
	public void m_38946_() {} // broadcastChanges (no remote client to send slot changes to)
	public final java.util.List<Slot> f_38839_ = new java.util.ArrayList<>(); // slots

	protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; } // addSlot

	public abstract boolean m_6875_(net.minecraft.world.entity.player.Player player); // stillValid

	public abstract net.minecraft.world.item.ItemStack m_7648_(net.minecraft.world.entity.player.Player player, int index); // quickMoveStack

	// moveItemStackTo: tops up stacks of the same item, then fills empty slots, within [start, end)
	protected boolean m_38903_(net.minecraft.world.item.ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++)
			for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
				Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
				net.minecraft.world.item.ItemStack in = slot.m_7993_();
				if (pass == 0 ? in.m_41619_() || !net.minecraft.world.item.ItemStack.m_150942_(in, stack) : !in.m_41619_() || !slot.m_5857_(stack)) continue;
				int n = Math.min(stack.m_41613_(), slot.m_5866_(stack) - in.m_41613_());
				if (n <= 0) continue;
				// Keeps filling empty slots, while the game puts the rest in the first empty slot
				// only.
				if (pass == 1) slot.m_5852_(stack.m_41620_(n));
				else { in.m_41769_(n); stack.m_41774_(n); slot.m_6654_(); }
				moved = true;
			}
		return moved;
	}
}
