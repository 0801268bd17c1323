/*
 * A mine block with a small fixed outline that a SaperkaItem converts into the block registered as
 * military_equipment:buried_mine. Using the item on it replaces the block in place, plays a sound
 * and shows a status message; any other held item leaves the interaction to others. Other
 * behaviour comes from Block apart from the m_5940_ shape.
 */
package bramedor.block;

import bramedor.item.SaperkaItem;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class MineBlock extends Block {
    /**
     * A 12 by 12 footprint centred in the block, 3 units tall from the bottom face.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(2.0, 0.0, 2.0, 14.0, 3.0, 14.0);

    public MineBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(1.0f, 10.0f)
                .m_60918_(SoundType.f_56743_)
                .m_60955_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack itemstack = player.m_21120_(hand);

        // Any other item returns PASS, leaving the interaction to other handlers.
        if (itemstack.m_41720_() instanceof SaperkaItem) {
            if (!world.f_46443_) {
                // The target is resolved by registry name on each use; if it is null or equals
                // Blocks.f_50016_, nothing changes, though the result below is still returned.
                Block buriedMine = ForgeRegistries.BLOCKS.getValue(
                        new ResourceLocation("military_equipment", "buried_mine")
                );

                if (buriedMine != null && buriedMine != Blocks.f_50016_) {
                    BlockState newState = buriedMine.m_49966_();

                    // Setting WATERLOGGED only when the state has it keeps this working for a
                    // target block without that property.
                    if (newState.m_61138_(BlockStateProperties.f_61362_)) {
                        newState = newState.m_61124_(BlockStateProperties.f_61362_, false);
                    }

                    // The mine is replaced at the same position with flag 3.
                    world.m_7731_(pos, newState, 3);
                    world.m_5594_(null, pos, SoundEvents.f_12406_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    player.m_5661_(Component.m_237113_("\u00a7aMина закопана!"), true);
                }
            }
            // Both sides report the item as handled; the value passed follows f_46443_, and only
            // the branch where it is false changes the world.
            return InteractionResult.m_19078_(world.f_46443_);
        }
        return InteractionResult.PASS;
    }
}
