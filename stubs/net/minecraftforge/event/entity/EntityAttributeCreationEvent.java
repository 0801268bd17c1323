// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

/** Posted on the mod bus by the loader; the attributes put here are each type's defaults. */
public class EntityAttributeCreationEvent extends net.minecraftforge.eventbus.api.Event {
	public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
		// Overwrites a duplicate type; Forge throws.
		DefaultAttributes.SUPPLIERS.put(type, supplier);
	}
}
