// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> implements net.minecraftforge.common.extensions.IForgeMenuType<T> {
	private final net.minecraftforge.network.IContainerFactory<T> factory;

	public MenuType(net.minecraftforge.network.IContainerFactory<T> factory) { this.factory = factory; }

	@Override
	public T create(int id, net.minecraft.world.entity.player.Inventory inventory, net.minecraft.network.FriendlyByteBuf extraData) { return factory.create(id, inventory, extraData); }
}
