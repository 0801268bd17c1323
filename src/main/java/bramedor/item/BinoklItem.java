package bramedor.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Binoculars: held in use like a spyglass until released; the zoom and the readout are drawn by
 * BinoklNaklOverlay while it is in use.
 */
public class BinoklItem extends Item {
	public BinoklItem() {
		// Stacks to one.
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.SPYGLASS;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// 72000 ticks is an hour at 20 ticks per second, so use lasts until the player lets go.
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		entity.m_6672_(hand);
		// Use starts here, and the held stack is returned unchanged.
		return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
	}
}
