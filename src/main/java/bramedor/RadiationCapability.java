/*
 * Holds one player's radiation level as an int, which the add and remove methods keep between 0
 * and 1000, and saves or loads it under the "radiation" tag key. INSTANCE is the Forge capability
 * handle that RadiationProvider and RadiationEvents use to reach it.
 */
package bramedor;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.INBTSerializable;

public class RadiationCapability implements INBTSerializable<CompoundTag> {

    public static final Capability<RadiationCapability> INSTANCE =
            CapabilityManager.get(new CapabilityToken<>() {});

    private int radiation = 0;

    public int getRadiation() {
        return radiation;
    }

    public void addRadiation(int amount) {
        radiation = Math.min(1000, radiation + amount);
    }

    public void removeRadiation(int amount) {
        radiation = Math.max(0, radiation - amount);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("radiation", radiation);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // The value is loaded as stored, without the 0 to 1000 clamp, and a missing key reads as
        // 0.
        radiation = tag.m_128451_("radiation");
    }
}
