// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** The renderer providers registered for each entity type (EntityRenderersEvent.RegisterRenderers fills it). */
public class EntityRenderers {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

	public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
		PROVIDERS.put(type, provider);
	}

	public static Map<String, EntityRenderer<? extends net.minecraft.world.entity.player.Player>> createPlayerRenderers(EntityRendererProvider.Context context) {
		return Map.of("default", new net.minecraft.client.renderer.entity.player.PlayerRenderer(context, false), "slim", new net.minecraft.client.renderer.entity.player.PlayerRenderer(context, true));
	}

	/**
	 * A provider that throws passes its exception through unchanged, unlike Minecraft, which
	 * rethrows it naming the failing entity type.
	 */
	public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context context) {
		Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
		PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
		return renderers;
	}
}
