// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.core;

public class BlockPos extends Vec3i {
	public BlockPos(int x, int y, int z) { super(x, y, z); }
	public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); } // containing
	public static BlockPos m_274446_(net.minecraft.world.phys.Vec3 pos) { return new BlockPos((int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82480_), (int) Math.floor(pos.f_82481_)); } // containing
	public BlockPos m_7495_() { return m_121945_(Direction.DOWN); } // below
	public BlockPos m_121945_(Direction d) { return new BlockPos(m_123341_() + d.dx, m_123342_() + d.dy, m_123343_() + d.dz); } // relative
}
