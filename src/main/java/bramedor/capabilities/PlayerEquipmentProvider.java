/*
 * Serves one PlayerEquipmentCapability per provider through Forge's capability lookup and routes
 * saving and loading straight to that instance's own NBT methods.
 */
package bramedor.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attached to every player: answers PLAYER_EQUIPMENT with its own equipment store and saves it
 * through that store's NBT.
 */
public class PlayerEquipmentProvider implements ICapabilitySerializable<CompoundTag> {
	public static final Capability<PlayerEquipmentCapability> PLAYER_EQUIPMENT = CapabilityManager.get(new CapabilityToken<>() {});

	private final PlayerEquipmentCapability equipment = new PlayerEquipmentCapability();
	/**
	 * Wraps the single equipment field, so every lookup on this provider returns the same object.
	 */
	private final LazyOptional<PlayerEquipmentCapability> optional = LazyOptional.of(() -> equipment);

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		// Any other capability yields empty, and the side argument is ignored.
		return cap == PLAYER_EQUIPMENT ? optional.cast() : LazyOptional.empty();
	}

	@Override
	public CompoundTag serializeNBT() {
		return equipment.serializeNBT();
	}

	@Override
	public void deserializeNBT(CompoundTag nbt) {
		equipment.deserializeNBT(nbt);
	}
}
