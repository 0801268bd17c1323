/*
 * A Forge capability provider attached to each player, owning one RadiationCapability. It answers
 * only for RadiationCapability.INSTANCE, whatever the side, and forwards saving and loading to
 * that same instance, so the stored radiation is saved and loaded with the player's data.
 */
package bramedor;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class RadiationProvider implements ICapabilitySerializable<CompoundTag> {

    private final RadiationCapability backend = new RadiationCapability();
    /**
     * The LazyOptional wraps the single backend, so every lookup returns the same object.
     */
    private final LazyOptional<RadiationCapability> optional = LazyOptional.of(() -> backend);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == RadiationCapability.INSTANCE
                ? optional.cast()
                : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return backend.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        backend.deserializeNBT(nbt);
    }
}
