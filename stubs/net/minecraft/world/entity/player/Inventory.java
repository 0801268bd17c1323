// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

// Slots 0-35 main (0-8 the hotbar), 36-39 armor (feet to head), 40 offhand.
public class Inventory implements net.minecraft.world.Container {
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // items
	public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_); // armor
	public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_); // offhand
	private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
	public int f_35977_; // selected
	public final Player f_35978_; // player

	public Inventory(Player player) { f_35978_ = player; }

	public ItemStack m_36056_() { return f_35974_.get(f_35977_); } // getSelected
	public ItemStack m_36052_(int slot) { return f_35975_.get(slot); } // getArmor
	@Override
	public int m_6643_() { return 41; } // getContainerSize

	@Override
	public ItemStack m_8020_(int slot) { // getItem
		for (NonNullList<ItemStack> c : compartments) {
			if (slot < c.size()) return c.get(slot);
			slot -= c.size();
		}
		return ItemStack.f_41583_;
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) { // setItem
		for (NonNullList<ItemStack> c : compartments) {
			if (slot < c.size()) { c.set(slot, stack); return; }
			slot -= c.size();
		}
	}

	public ItemStack m_7407_(int slot, int count) { // removeItem
		ItemStack s = m_8020_(slot);
		return s.m_41619_() || count <= 0 ? ItemStack.f_41583_ : s.m_41620_(count);
	}

	public void m_36057_(ItemStack stack) { // removeItem: the very stack, from whichever slot holds it
		for (NonNullList<ItemStack> c : compartments)
			for (int i = 0; i < c.size(); i++)
				if (c.get(i) == stack) { c.set(i, ItemStack.f_41583_); return; }
	}

	/** clearOrCountMatchingItems: takes up to count matching items from these slots, then the crafting grid (the stand-in has no cursor); returns how many. */
	public int m_36022_(java.util.function.Predicate<ItemStack> test, int count, net.minecraft.world.Container craft) {
		// A count of 0 takes nothing and returns 0, while the game then counts matches without
		// removing any.
		int taken = 0;
		for (net.minecraft.world.Container c : List.of(this, craft))
			for (int i = 0; i < c.m_6643_() && taken < count; i++) {
				ItemStack s = c.m_8020_(i);
				if (!s.m_41619_() && test.test(s)) {
					int n = Math.min(count - taken, s.m_41613_());
					s.m_41774_(n);
					taken += n;
				}
			}
		return taken;
	}

	/** add: tops up stacks of the same item, then fills empty main slots; the stack keeps what did not fit. */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_()) return false;
		// Stacks are topped up in main-slot order; the game tops up the selected slot and the
		// offhand first.
		for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++)
			for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
				ItemStack s = f_35974_.get(i);
				if (pass == 0 && !s.m_41619_() && ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) {
					int n = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
					s.m_41769_(n);
					stack.m_41774_(n);
				} else if (pass == 1 && s.m_41619_()) {
					f_35974_.set(i, stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_())));
				}
			}
		return stack.m_41619_();
	}

	/** tick: inventoryTick for every stack, then onArmorTick for the armor. */
	public void m_36068_() {
		for (NonNullList<ItemStack> c : compartments)
			for (int i = 0; i < c.size(); i++)
				if (!c.get(i).m_41619_()) c.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, c == f_35974_ && i == f_35977_);
		f_35975_.forEach(s -> { if (!s.m_41619_()) s.onArmorTick(f_35978_.m_9236_(), f_35978_); });
	}
}
