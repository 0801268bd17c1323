/*
 * Opens the artillery tablet menu for a server player at the block containing the given
 * coordinates. That position goes both to the server-side VfMenu and to the client.
 */
package bramedor.procedures;

import io.netty.buffer.Unpooled;

import bramedor.world.inventory.VfMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;

/**
 * Opens the artillery tablet (VfMenu) for the player at the given position.
 */
public class OpenguiartaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Only a server player gets a menu; any other entity opens nothing.
		if (entity instanceof ServerPlayer player) {
			// Each coordinate is rounded down to the containing block: x=10.7, y=64.0, z=-3.2
			// gives (10, 64, -4).
			BlockPos pos = BlockPos.m_274561_(x, y, z);
			NetworkHooks.openScreen(player, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Vf");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					return new VfMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
				}
			}, pos);
		}
	}
}
