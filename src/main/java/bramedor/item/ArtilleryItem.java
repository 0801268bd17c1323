/*
 * Item that, when used and world.m_5776_() is false, passes the world, the player's position and
 * the player to OpenguiartaProcedure.execute; in both branches it returns the held stack unchanged
 * through InteractionResultHolder.m_19090_.
 */
package bramedor.item;

import bramedor.procedures.OpenguiartaProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArtilleryItem extends Item {
	public ArtilleryItem() {
		super(new Item.Properties().m_41487_(16));
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		if (world.m_5776_()) {
			return InteractionResultHolder.m_19090_(itemstack);
		} else {
			// The procedure is reached only from this branch, so the m_5776_ side does nothing but
			// return the stack.
			OpenguiartaProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
			return InteractionResultHolder.m_19090_(itemstack);
		}
	}
}
