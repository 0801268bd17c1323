// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
	BlockState m_8055_(BlockPos pos); // getBlockState
	default FluidState m_6425_(BlockPos pos) { BlockState s = m_8055_(pos); return s.m_60734_().m_5888_(s); } // getFluidState
}
