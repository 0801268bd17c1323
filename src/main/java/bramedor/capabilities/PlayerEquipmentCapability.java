/*
 * Gives an entity a four-slot item inventory through Forge's capability system and keeps it across
 * saves. getCapability returns one shared LazyOptional around the handler, and only for
 * ITEM_HANDLER; invalidate() cancels it. serializeNBT and deserializeNBT pass the handler's own
 * tag through a CompoundTag under the key "equipment_inventory".
 */
package bramedor.capabilities;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class PlayerEquipmentCapability implements ICapabilitySerializable<CompoundTag> {

    /**
     * Each of the four slots holds at most one item, and isItemValid accepts any stack in any
     * slot, so nothing here limits which item goes where.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            return true;
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
    };

    /**
     * The lambda returns the same inventory instance every time, so all callers work on the same
     * slots until invalidate() is called.
     */
    private final LazyOptional<IItemHandler> holder = LazyOptional.of(() -> inventory);

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return holder.cast();
        }
        // Every other capability gets an empty optional; the side argument is never looked at.
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("equipment_inventory", inventory.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // When m_128441_ reports false for the key, the current slots are left as they are rather
        // than cleared.
        if (nbt.m_128441_("equipment_inventory")) {
            inventory.deserializeNBT(nbt.m_128469_("equipment_inventory"));
        }
    }

    /**
     * Returns the live handler, not a copy, so changes made through it are what serializeNBT
     * writes later.
     */
    public ItemStackHandler getInventory() {
        return inventory;
    }

    public void invalidate() {
        holder.invalidate();
    }
}
