// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.entity.projectile;

public abstract class Projectile extends net.minecraft.world.entity.Entity {
	protected Projectile(net.minecraft.world.entity.EntityType<? extends Projectile> type, net.minecraft.world.level.Level level) { super(type, level); }
}
