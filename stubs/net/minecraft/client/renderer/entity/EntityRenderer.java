// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.renderer.entity;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
	protected float f_114477_; // shadowRadius

	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	public abstract net.minecraft.resources.ResourceLocation m_5478_(T entity); // getTextureLocation

	/**
	 * Empty here; the game draws name tags.
	 */
	public void m_7392_(T entity, float yaw, float partialTicks, com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource buffers, int light) { // render
	}
}
