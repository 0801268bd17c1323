/*
 * Defines a laptop block that, on the server, hands Forge a menu provider titled "Laptop" to open
 * GlavMenuLeptopGuiMenu, with the clicked position passed along.
 */
package bramedor.block;

import io.netty.buffer.Unpooled;

import bramedor.world.inventory.GlavMenuLeptopGuiMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * Laptop block: right-click opens its main menu, which carries the block's position.
 */
public class LaptopBlock extends Block {
	public LaptopBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// Only the server opens the menu; the client follows through the open-screen message.
		if (entity instanceof ServerPlayer player) {
			NetworkHooks.openScreen(player, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Laptop");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The server-side menu is built from its own buffer holding pos, mirroring the
					// extra data that openScreen sends to the client with pos, so the menus on
					// both sides read the same position.
					return new GlavMenuLeptopGuiMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
				}
			}, pos);
		}
		// The result comes from InteractionResult.m_19078_ given the level's f_46443_ flag, and it
		// is returned on both sides, although only a ServerPlayer gets a menu opened.
		return InteractionResult.m_19078_(world.f_46443_);
	}
}
