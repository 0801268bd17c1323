package bramedor;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class RadiationProvider implements ICapabilityProvider {

    private final RadiationCapability backend = new RadiationCapability();
    /**
     * One instance per player, handed out for this capability only; any other capability gets an
     * empty result.
     */
    private final LazyOptional<RadiationCapability> optional = LazyOptional.of(() -> backend);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == RadiationCapability.INSTANCE
                ? optional.cast()
                : LazyOptional.empty();
    }
}
