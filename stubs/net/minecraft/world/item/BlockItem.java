// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		block.item = this;
	}


	@Override
	public InteractionResult m_6225_(UseOnContext context) { // useOn -> place
		BlockPlaceContext ctx = new BlockPlaceContext(context);
		BlockState state = block.m_5573_(ctx);
		// Places only into air, while the game also fills replaceable blocks and checks
		// collisions.
		if (state == null || !ctx.m_43725_().m_8055_(ctx.m_8083_()).m_60795_())
			return InteractionResult.FAIL;
		ctx.m_43725_().m_7731_(ctx.m_8083_(), state, 11);
		if (ctx.m_43723_() == null || !ctx.m_43723_().m_150110_().f_35937_)
			ctx.m_43722_().m_41774_(1);
		return InteractionResult.m_19078_(ctx.m_43725_().f_46443_);
	}
}
