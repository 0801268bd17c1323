// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.renderer.entity.layers;

public abstract class RenderLayer<T extends net.minecraft.world.entity.Entity, M extends net.minecraft.client.model.EntityModel<T>> {
	private final net.minecraft.client.renderer.entity.RenderLayerParent<T, M> renderer;

	public RenderLayer(net.minecraft.client.renderer.entity.RenderLayerParent<T, M> renderer) {
		this.renderer = renderer;
	}

	public M m_117386_() { return renderer.m_7200_(); } // getParentModel

	public abstract void m_6494_(com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch); // render
}
