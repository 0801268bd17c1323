/*
 * On the client only, answers the mod-bus layer-definition event for the seven entity models. Each
 * model's LAYER_LOCATION is paired with its createBodyLayer factory, so renderers can later bake
 * the model by that location.
 */
package bramedor.init;

import bramedor.client.model.ModelCustomModel;
import bramedor.client.model.ModelNightVision;
import bramedor.client.model.ModelPredator;
import bramedor.client.model.ModelRaketaPredator;
import bramedor.client.model.Modelarmor;
import bramedor.client.model.Modelkamikaze_drone;
import bramedor.client.model.Modelplastidv5;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BrameDorModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// A model whose location is not registered here cannot be baked, so each new model class
		// needs a matching line.
		event.registerLayerDefinition(ModelCustomModel.LAYER_LOCATION, ModelCustomModel::createBodyLayer);
		event.registerLayerDefinition(Modelarmor.LAYER_LOCATION, Modelarmor::createBodyLayer);
		event.registerLayerDefinition(ModelPredator.LAYER_LOCATION, ModelPredator::createBodyLayer);
		event.registerLayerDefinition(Modelplastidv5.LAYER_LOCATION, Modelplastidv5::createBodyLayer);
		event.registerLayerDefinition(ModelNightVision.LAYER_LOCATION, ModelNightVision::createBodyLayer);
		event.registerLayerDefinition(ModelRaketaPredator.LAYER_LOCATION, ModelRaketaPredator::createBodyLayer);
		event.registerLayerDefinition(Modelkamikaze_drone.LAYER_LOCATION, Modelkamikaze_drone::createBodyLayer);
	}
}
