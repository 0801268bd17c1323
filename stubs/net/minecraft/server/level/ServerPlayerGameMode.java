// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
	// useItem: a right-click in the air; the stack the item hands back replaces the held one
	public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
		int count = stack.m_41613_();
		InteractionResultHolder<ItemStack> r = stack.m_41682_(level, player, hand);
		ItemStack result = r.m_19095_();
		if (result != stack) player.m_21008_(hand, result);
		if (player.m_7500_() && !result.m_41619_()) result.m_41764_(count);
		if (result.m_41619_()) player.m_21008_(hand, ItemStack.f_41583_);
		return r.m_19089_();
	}

	// useItemOn: a right-click on a block: the block's use first; unless it took the action, the held stack's useOn when it is off cooldown
	public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		BlockState state = level.m_8055_(hit.m_82425_());
		// The block's use runs even for a sneaking player holding an item; Minecraft skips it
		// then.
		InteractionResult r = state.m_60734_().m_6227_(state, level, hit.m_82425_(), player, hand, hit);
		if (r.m_19077_()) return r;
		if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
		return stack.m_41661_(new UseOnContext(player, hand, hit));
	}
}
