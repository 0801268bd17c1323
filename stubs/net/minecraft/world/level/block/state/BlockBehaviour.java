// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Properties keep only strength, sound and three flags; a negative resistance is stored unclamped,
 * unlike the game.
 */
public abstract class BlockBehaviour {
	public final Properties properties;
	protected final boolean f_60443_; // hasCollision

	public BlockBehaviour(Properties properties) { this.properties = properties; this.f_60443_ = properties.hasCollision; }

	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83144_(); } // getShape
	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return f_60443_ ? m_5940_(state, level, pos, ctx) : Shapes.m_83040_(); } // getCollisionShape
	public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return m_5939_(state, level, pos, ctx); } // getVisualShape
	public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) { return m_5940_(state, level, pos, CollisionContext.m_82749_()); } // getOcclusionShape
	public VoxelShape m_7947_(BlockState state, BlockGetter level, BlockPos pos) { return m_5939_(state, level, pos, CollisionContext.m_82749_()); } // getBlockSupportShape
	public VoxelShape m_6079_(BlockState state, BlockGetter level, BlockPos pos) { return Shapes.m_83040_(); } // getInteractionShape
	public boolean m_180643_(BlockState state, BlockGetter level, BlockPos pos) { return m_5939_(state, level, pos, CollisionContext.m_82749_()).isFullBlock(); } // isCollisionShapeFullBlock
	public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; } // getRenderShape
	/**
	 * Uses only the occlusion flag; the game instead requires a shape that is not a full cube and
	 * no fluid.
	 */
	public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return !properties.canOcclude; } // propagatesSkylightDown
	/**
	 * Ignores the path type; the game tests for a full collision cube, or for water when the type
	 * is WATER.
	 */
	public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) { return !f_60443_; } // isPathfindable
	/**
	 * Always empty; no loot table is read.
	 */
	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) { return Collections.emptyList(); } // getDrops
	public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {} // neighborChanged
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {} // onPlace
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos pos, BlockPos facingPos) { return state; } // updateShape
	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {} // tick
	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {} // entityInside
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; } // use
	public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); } // getFluidState
	/**
	 * Ignores tool and harvest: obsidian, hardness 50, gives 1/50/30 ≈ 0.00067 per tick; the game
	 * divides by 100 when the block can't be harvested.
	 */
	public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) { // getDestroyProgress
		float hardness = properties.destroyTime;
		return hardness < 0 ? 0 : hardness == 0 ? 1 : 1.0F / hardness / 30;
	}

	public static class Properties {
		public float destroyTime, explosionResistance;
		public SoundType soundType;
		public boolean hasCollision = true, canOcclude = true, isAir;

		public static Properties m_284310_() { return new Properties(); } // of
		public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; this.explosionResistance = resistance; return this; } // strength
		public Properties m_60918_(SoundType sound) { this.soundType = sound; return this; } // sound
		public Properties m_60955_() { canOcclude = false; return this; } // noOcclusion
		public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; } // noCollission
	}
}
