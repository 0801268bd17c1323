// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.common.capabilities;

public class ForgeCapabilities {
	public static final Capability<net.minecraftforge.items.IItemHandler> ITEM_HANDLER = CapabilityManager.get(new CapabilityToken<>() {});
}
