// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Seven blocks exist, with only strength and collision or occlusion flags; LIGHT here gives off no
 * light, unlike the game's, which glows at its level.
 */
public class Blocks {
	public static final Block f_50016_ = new Block(air()); // AIR
	public static final Block f_50752_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)); // BEDROCK
	public static final Block f_50080_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(50.0F, 1200.0F)); // OBSIDIAN
	public static final Block f_50142_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_60913_(-1.0F, 0.0F)); // NETHER_PORTAL
	public static final Block f_50257_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_60913_(-1.0F, 3600000.0F)); // END_PORTAL
	public static final Block f_50258_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)); // END_PORTAL_FRAME
	public static final Block f_152480_ = new LightBlock(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.8F).m_60955_()); // LIGHT

	static { // each vanilla block has its id in the block registry
		String[] ids = {"air", "bedrock", "obsidian", "nether_portal", "end_portal", "end_portal_frame", "light"};
		Block[] blocks = {f_50016_, f_50752_, f_50080_, f_50142_, f_50257_, f_50258_, f_152480_};
		for (int i = 0; i < ids.length; i++)
			net.minecraftforge.registries.ForgeRegistries.BLOCKS.register(ids[i], blocks[i]);
	}

	private static BlockBehaviour.Properties air() {
		BlockBehaviour.Properties p = BlockBehaviour.Properties.m_284310_().m_60910_();
		p.isAir = true;
		return p;
	}
}
