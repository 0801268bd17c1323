// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
	EntityRenderer<T> create(Context context);

	public static class Context {
		private final net.minecraft.client.model.geom.EntityModelSet models;

		public Context(net.minecraft.client.model.geom.EntityModelSet models) {
			this.models = models;
		}

		public net.minecraft.client.model.geom.ModelPart m_174023_(net.minecraft.client.model.geom.ModelLayerLocation layer) { return models.m_171103_(layer); } // bakeLayer
	}
}
