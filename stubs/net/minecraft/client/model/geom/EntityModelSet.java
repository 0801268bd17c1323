// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
	/** Filled by the host from EntityRenderersEvent.RegisterLayerDefinitions. */
	public final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

	{ // the vanilla layers the mod bakes (LayerDefinitions.createRoots)
		// Plain humanoid mesh here; the game's player mesh adds sleeves, jacket and pants.
		roots.put(ModelLayers.f_171162_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0), 0), 64, 64));
		roots.put(ModelLayers.f_171166_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0), 0), 64, 64));
		roots.put(ModelLayers.f_171164_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0), 64, 32));
		roots.put(ModelLayers.f_171165_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0), 64, 32));
	}

	public ModelPart m_171103_(ModelLayerLocation layer) { // bakeLayer
		LayerDefinition def = roots.get(layer);
		if (def == null) throw new IllegalArgumentException("No model for layer " + layer);
		return def.m_171564_();
	}
}
