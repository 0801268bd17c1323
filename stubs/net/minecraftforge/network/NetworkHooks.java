// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
	private static int containerCounter;

	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(net.minecraft.world.entity.Entity entity) { return new PlayMessages.SpawnEntity(entity); }

	public static void openScreen(ServerPlayer player, MenuProvider provider) { openScreen(player, provider, buf -> {}); }

	public static void openScreen(ServerPlayer player, MenuProvider provider, net.minecraft.core.BlockPos pos) { openScreen(player, provider, buf -> buf.m_130064_(pos)); }

	/** The server menu from the provider; then, as the open-screen message does on the client, the client menu through its MenuType with the extra data, and the registered screen. */
	public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
		if (player.m_9236_().f_46443_) return;
		if (player.f_36096_ != player.f_36095_) player.m_6915_();
		// This counter is static, so all players share it. Forge advances each player's own
		// counter the same way, from 1 to 100.
		int id = containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
		if (menu == null) return;
		FriendlyByteBuf extra = new FriendlyByteBuf(Unpooled.buffer());
		extraDataWriter.accept(extra);
		// Unlike Forge, no menu initialisation or container-open event follows.
		player.f_36096_ = menu;
		if (Minecraft.m_91087_().serverPlayer == player)
			openOnClient(menu.m_6772_(), id, provider.m_5446_(), extra);
	}

	private static <T extends AbstractContainerMenu> void openOnClient(MenuType<T> type, int id, Component title, FriendlyByteBuf extra) {
		Minecraft mc = Minecraft.m_91087_();
		net.minecraftforge.fml.util.thread.EffectiveSide.run(net.minecraftforge.fml.LogicalSide.CLIENT, () -> MenuScreens.getScreenFactory(type, mc, id, title).ifPresent(f -> {
			T menu = type.create(id, mc.f_91074_.m_150109_(), extra);
			mc.f_91074_.f_36096_ = menu;
			mc.m_91152_(f.m_96214_(menu, mc.f_91074_.m_150109_(), title));
		}));
	}
}
