// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.entity.item;

public class ItemEntity extends net.minecraft.world.entity.Entity {
	private final net.minecraft.world.item.ItemStack item;

	public ItemEntity(net.minecraft.world.level.Level level, double x, double y, double z, net.minecraft.world.item.ItemStack item) {
		super(null, level);
		// No random starting motion, unlike the game.
		m_6034_(x, y, z);
		this.item = item;
	}

}
