// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * asItem gives the item field, which is null until a block item sets it, where the game falls back
 * to the air item for a block with none.
 */
public class Block extends net.minecraft.world.level.block.state.BlockBehaviour implements ItemLike {
	protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
	private BlockState defaultState;
	public Item item; // set by the BlockItem made for it

	public Block(Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		m_7926_(builder);
		f_49792_ = builder.create(BlockState::new);
		m_49959_(f_49792_.m_61090_());
	}

	public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { // box
		return Shapes.m_83048_(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {} // createBlockStateDefinition
	protected final void m_49959_(BlockState state) { defaultState = state; } // registerDefaultState
	public final BlockState m_49966_() { return defaultState; } // defaultBlockState
	public net.minecraft.network.chat.MutableComponent m_49954_() { net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(this); return net.minecraft.network.chat.Component.m_237115_("block." + id.m_135827_() + "." + id.m_135815_()); } // getName
	public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); } // getStateForPlacement
	public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {} // stepOn
	@Override
	public Item m_5456_() { return item; } // asItem
}
