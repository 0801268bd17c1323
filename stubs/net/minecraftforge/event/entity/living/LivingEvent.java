// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingEvent extends net.minecraftforge.eventbus.api.Event {
	private final net.minecraft.world.entity.LivingEntity livingEntity;

	public LivingEvent(net.minecraft.world.entity.LivingEntity entity) { this.livingEntity = entity; }
	public net.minecraft.world.entity.LivingEntity getEntity() { return livingEntity; }
}
