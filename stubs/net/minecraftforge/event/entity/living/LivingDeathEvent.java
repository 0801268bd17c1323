// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingDeathEvent extends LivingEvent {
	private final net.minecraft.world.damagesource.DamageSource source;

	public LivingDeathEvent(net.minecraft.world.entity.LivingEntity entity, net.minecraft.world.damagesource.DamageSource source) { super(entity); this.source = source; }
	public net.minecraft.world.damagesource.DamageSource getSource() { return source; }
}
