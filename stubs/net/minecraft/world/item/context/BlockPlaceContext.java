// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos relativePos;
	protected boolean f_43628_; // replaceClicked

	public BlockPlaceContext(UseOnContext ctx) {
		super(ctx.m_43725_(), ctx.m_43723_(), ctx.m_43724_(), ctx.m_43722_(), ctx.m_43718_());
		relativePos = m_43718_().m_82425_().m_121945_(m_43718_().m_82434_());
		// The game asks canBeReplaced here; this stub treats only air as replaceable.
		f_43628_ = m_43725_().m_8055_(m_43718_().m_82425_()).m_60795_();
	}

	@Override
	public BlockPos m_8083_() { return f_43628_ ? super.m_8083_() : relativePos; } // getClickedPos
}
