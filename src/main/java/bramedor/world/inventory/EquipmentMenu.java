/*
 * Builds a container over the player's equipment capability followed by the player's own
 * inventory, so indices 0-3 are the equipment slots and 4 onward are the 27 main and 9 hotbar
 * slots. The equipment slots override m_6654_ so that each server-side change sends the whole
 * equipment object to the owning player through EquipmentSyncPacket. m_7648_ uses the boundary at
 * index 4 to pick where a stack goes. m_6875_ returns true for every player.
 */
package bramedor.world.inventory;

import bramedor.capabilities.PlayerEquipmentCapability;
import bramedor.capabilities.PlayerEquipmentProvider;
import bramedor.init.BrameDorModMenus;
import bramedor.network.EquipmentSyncPacket;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The four one-item slots of the player's equipment capability (indices 0-3), then the player's
 * inventory (27 main slots and the 9 hotbar slots).
 */
public class EquipmentMenu extends AbstractContainerMenu {
	public final Player entity;
	private final PlayerEquipmentCapability equipment;

	public EquipmentMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BrameDorModMenus.EQUIPMENT.get(), id);
		this.entity = inv.f_35978_;
		// If the player has no such capability, a new PlayerEquipmentCapability is used instead of
		// failing; that object is attached to no player.
		this.equipment = entity.getCapability(PlayerEquipmentProvider.PLAYER_EQUIPMENT).orElse(new PlayerEquipmentCapability());
		// Equipment slot i is drawn at x 80 and y 8 + 18i, which gives a column at y 8, 26, 44 and
		// 62.
		for (int i = 0; i < 4; i++)
			this.m_38897_(new SlotItemHandler(equipment.getInventory(), i, 80, 8 + i * 18) {
				@Override
				public void m_6654_() {
					super.m_6654_();
					// Every change made on the server is pushed to the owner's client.
					if (entity instanceof ServerPlayer serverPlayer)
						EquipmentSyncPacket.sendToPlayer(serverPlayer, equipment);
				}
			});
		// Main inventory rows cover inventory indices 9-35: row si, column sj maps to sj + (si +
		// 1) * 9, so row 2, column 3 is index 30, drawn at (62, 120).
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
		// Hotbar indices 0-8 form one row at y 142, below the three main rows.
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, 8 + si * 18, 142));
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);
		if (slot.m_6657_()) {
			ItemStack slotStack = slot.m_7993_();
			// The copy is what gets returned, so the caller sees the stack as it was before the
			// move; a failed move returns the empty stack instead.
			itemstack = slotStack.m_41777_();
			// Equipment slots move into the inventory, inventory slots into the equipment slots.
			if (index < 4 ? !this.m_38903_(slotStack, 4, this.f_38839_.size(), true) : !this.m_38903_(slotStack, 0, 4, false))
				return ItemStack.f_41583_;
			// A fully moved stack leaves the empty stack in the slot. A partial move only marks
			// the slot changed, which for an equipment slot also triggers the sync above.
			if (slotStack.m_41619_())
				slot.m_5852_(ItemStack.f_41583_);
			else
				slot.m_6654_();
		}
		return itemstack;
	}
}
