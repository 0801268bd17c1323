// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
	private final Direction direction;
	private final BlockPos blockPos;

	public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
		super(location);
		this.direction = direction; this.blockPos = blockPos;
	}

	public BlockPos m_82425_() { return blockPos; } // getBlockPos
	public Direction m_82434_() { return direction; } // getDirection
	/**
	 * Always BLOCK; the real one gives MISS for a miss result.
	 */
	@Override
	public Type m_6662_() { return Type.BLOCK; } // getType
}
