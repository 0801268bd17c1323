/*
 * Client-only mod-bus hooks. They bind renderer factories to the two entity types and add an
 * equipment layer to player renderers. Both read the entity registry handles, so they rely on
 * those types being registered.
 */
package bramedor.init;

import bramedor.client.renderer.EquipmentLayer;
import bramedor.client.renderer.Geran2Renderer;
import bramedor.client.renderer.PredatorRenderer;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class BrameDorModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The raw EntityType casts let the renderer constructors be passed without matching
		// generic parameters.
		event.registerEntityRenderer((EntityType) BrameDorModEntities.GERAN_2.get(), Geran2Renderer::new);
		event.registerEntityRenderer((EntityType) BrameDorModEntities.PREDATOR.get(), PredatorRenderer::new);
	}

	// Each skin renderer that is a PlayerRenderer gets a new EquipmentLayer built around that same
	// renderer. Any other renderer is skipped.
	@SubscribeEvent
	public static void addLayers(EntityRenderersEvent.AddLayers event) {
		// Both player skins draw the pieces worn in the equipment slots.
		for (String skin : event.getSkins())
			if (event.getSkin(skin) instanceof PlayerRenderer renderer)
				renderer.m_115326_(new EquipmentLayer<>(renderer));
	}
}
