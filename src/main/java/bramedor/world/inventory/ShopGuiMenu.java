/*
 * Menu that records the block position from its extra data as x, y and z and keeps screen state in
 * menuState. No slots are added, so m_7648_ gives the empty stack whatever the index, and m_6875_
 * returns true for every player.
 */
package bramedor.world.inventory;

import java.util.HashMap;
import java.util.Map;

import bramedor.init.BrameDorModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Menu without slots. It carries the position it was opened for, read from the extra data, and the
 * element state its screen shares with the server.
 */
public class ShopGuiMenu extends AbstractContainerMenu implements BrameDorModMenus.MenuAccessor {
	/**
	 * getMenuState returns this very map, not a copy, so the field and the getter share the same
	 * contents.
	 */
	public final Map<String, Object> menuState = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	/**
	 * This map is exposed by getSlots and never populated here; it remains empty unless a caller
	 * adds entries.
	 */
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public ShopGuiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BrameDorModMenus.SHOP_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		// The extra data has to begin with a block position written by the opener; it is unpacked
		// into the coordinate fields.
		BlockPos pos = extraData.m_130135_();
		this.x = pos.m_123341_();
		this.y = pos.m_123342_();
		this.z = pos.m_123343_();
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		return ItemStack.f_41583_;
	}

	@Override
	public Map<Integer, Slot> getSlots() {
		return customSlots;
	}

	@Override
	public Map<String, Object> getMenuState() {
		return menuState;
	}
}
