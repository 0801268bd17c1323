// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.renderer;

public abstract class RenderType {
	public final String name;
	public final net.minecraft.resources.ResourceLocation texture;

	protected RenderType(String name, net.minecraft.resources.ResourceLocation texture) {
		this.name = name;
		this.texture = texture;
	}

	public static RenderType m_110431_(net.minecraft.resources.ResourceLocation texture) { return new RenderType("armor_cutout_no_cull", texture) {}; } // armorCutoutNoCull

	public static RenderType m_110458_(net.minecraft.resources.ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture) {}; } // entityCutoutNoCull
}
