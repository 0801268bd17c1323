// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.block;

public class LightBlock extends Block {
	public static final net.minecraft.world.level.block.state.properties.IntegerProperty f_153657_ = net.minecraft.world.level.block.state.properties.IntegerProperty.m_61631_("level", 0, 15); // LEVEL

	public LightBlock(Properties properties) {
		super(properties);
		m_49959_(f_49792_.m_61090_().m_61124_(f_153657_, 15));
	}

	@Override
	protected void m_7926_(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, net.minecraft.world.level.block.state.BlockState> builder) { builder.m_61104_(f_153657_); } // createBlockStateDefinition
}
