// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.nbt;

public interface Tag extends java.io.Serializable {
}
