// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world;

public final class SimpleMenuProvider implements MenuProvider {
	private final net.minecraft.world.inventory.MenuConstructor menuConstructor;
	private final net.minecraft.network.chat.Component title;

	public SimpleMenuProvider(net.minecraft.world.inventory.MenuConstructor menuConstructor, net.minecraft.network.chat.Component title) { this.menuConstructor = menuConstructor; this.title = title; }

	public net.minecraft.network.chat.Component m_5446_() { return title; }

	public net.minecraft.world.inventory.AbstractContainerMenu m_7208_(int id, net.minecraft.world.entity.player.Inventory inventory, net.minecraft.world.entity.player.Player player) { return menuConstructor.m_7208_(id, inventory, player); }
}
