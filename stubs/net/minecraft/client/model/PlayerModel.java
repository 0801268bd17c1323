// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.model;

public class PlayerModel<T extends net.minecraft.world.entity.LivingEntity> extends HumanoidModel<T> {
	/**
	 * slim is ignored here; the game keeps it and also looks up the sleeve, jacket and pants
	 * parts.
	 */
	public PlayerModel(net.minecraft.client.model.geom.ModelPart root, boolean slim) {
		super(root);
	}
}
