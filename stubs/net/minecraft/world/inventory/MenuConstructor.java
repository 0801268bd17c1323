// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.inventory;

public interface MenuConstructor {
	AbstractContainerMenu m_7208_(int id, net.minecraft.world.entity.player.Inventory inventory, net.minecraft.world.entity.player.Player player); // createMenu
}
