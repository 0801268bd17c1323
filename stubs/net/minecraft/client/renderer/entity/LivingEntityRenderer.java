// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.util.Mth;

/**
 * Unlike Minecraft, render here passes zero limb swing and head yaw and a zero overlay, skips the
 * model's flip and offset, hides no invisible entity and posts no Forge render events.
 */
public abstract class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M f_115290_; // model
	protected final java.util.List<net.minecraft.client.renderer.entity.layers.RenderLayer<T, M>> f_115291_ = new java.util.ArrayList<>(); // layers

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.f_115290_ = model;
		this.f_114477_ = shadowRadius;
	}

	public final boolean m_115326_(net.minecraft.client.renderer.entity.layers.RenderLayer<T, M> layer) { return f_115291_.add(layer); } // addLayer

	public static int m_115338_(net.minecraft.world.entity.LivingEntity entity, float whiteOverlay) { // getOverlayCoords: u from the white flash, v red while hurt or dying
		return (int) (whiteOverlay * 15) | (entity.f_20916_ > 0 || entity.f_20919_ > 0 ? 3 : 10) << 16;
	}

	@Override
	public M m_7200_() { return f_115290_; } // getModel

	/** Poses the model (setupRotations, setupAnim), draws it, then its layers. */
	@Override
	public void m_7392_(T entity, float yaw, float partialTicks, PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource buffers, int light) {
		poseStack.m_85836_();
		float bodyRot = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
		float pitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());
		float age = entity.f_19797_ + partialTicks;
		m_7523_(entity, poseStack, age, bodyRot, partialTicks);
		f_115290_.m_6973_(entity, 0, 0, age, 0, pitch);
		f_115290_.m_7695_(poseStack, buffers.m_6299_(net.minecraft.client.renderer.RenderType.m_110458_(m_5478_(entity))), light, 0, 1, 1, 1, 1);
		for (net.minecraft.client.renderer.entity.layers.RenderLayer<T, M> layer : f_115291_)
			layer.m_6494_(poseStack, buffers, light, entity, 0, 0, partialTicks, age, 0, pitch);
		poseStack.m_85849_();
	}

	protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) { // setupRotations
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
	}
}
