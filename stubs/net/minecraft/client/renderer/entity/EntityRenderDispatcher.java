// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
	private Map<EntityType<?>, EntityRenderer<?>> renderers;
	/** Player renderers by skin model name ("default", "slim"). */
	public final Map<String, EntityRenderer<? extends Player>> playerRenderers = new HashMap<>();

	/** The renderers, created from the registered providers on first use (the game does it on resource reload). */
	public Map<EntityType<?>, EntityRenderer<?>> renderers() {
		if (renderers == null) {
			EntityRendererProvider.Context context = new EntityRendererProvider.Context(Minecraft.m_91087_().m_167973_());
			renderers = EntityRenderers.createEntityRenderers(context);
			playerRenderers.putAll(EntityRenderers.createPlayerRenderers(context));
		}
		return renderers;
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) { // getRenderer
		Map<EntityType<?>, EntityRenderer<?>> byType = renderers();
		// Every client player gets the default renderer here; the game picks default or slim by
		// skin.
		return (EntityRenderer<? super T>) (entity instanceof net.minecraft.client.player.AbstractClientPlayer ? playerRenderers.get("default") : byType.get(entity.m_6095_()));
	}

	public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int light) { // render
		EntityRenderer<? super E> renderer = m_114382_(entity);
		if (renderer == null) return;
		poseStack.m_85836_();
		poseStack.m_252880_((float) x, (float) y, (float) z);
		renderer.m_7392_(entity, yaw, partialTicks, poseStack, buffers, light);
		poseStack.m_85849_();
	}
}
