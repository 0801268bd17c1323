// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.inventory;

/** The slots of a crafting grid. */
public interface CraftingContainer extends net.minecraft.world.Container {
}
