// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
	private final EntityType<?> defaultType;
	public final int backgroundColor, highlightColor;

	public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) {
		super(properties);
		this.defaultType = type; this.backgroundColor = backgroundColor; this.highlightColor = highlightColor;
	}

	public EntityType<?> m_43228_(net.minecraft.nbt.CompoundTag tag) { return defaultType; } // getType

	/** useOn: on the server, spawns the egg's entity in front of the clicked face and uses up one egg. */
	@Override
	public net.minecraft.world.InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext context) {
		if (!(context.m_43725_() instanceof net.minecraft.server.level.ServerLevel level)) return net.minecraft.world.InteractionResult.SUCCESS;
		ItemStack stack = context.m_43722_();
		// Always one block off the clicked face; the game spawns inside collision-free blocks and
		// changes clicked spawners.
		net.minecraft.core.BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
		if (m_43228_(null).m_20592_(level, stack, context.m_43723_(), pos, net.minecraft.world.entity.MobSpawnType.SPAWN_EGG, true, false) != null)
			stack.m_41774_(1);
		return net.minecraft.world.InteractionResult.CONSUME;
	}
}
