// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client.renderer;

public class GameRenderer {
	private static final ShaderInstance POSITION_COLOR = new ShaderInstance();
	public static ShaderInstance m_172811_() { return POSITION_COLOR; } // getPositionColorShader
	private static final ShaderInstance POSITION_TEX = new ShaderInstance();
	public static ShaderInstance m_172817_() { return POSITION_TEX; } // getPositionTexShader
	/** The first-person hands drawn in the last frame (a cancelled RenderHandEvent skips its hand). */
	public final java.util.List<net.minecraft.world.InteractionHand> handsDrawn = new java.util.ArrayList<>();

	/** Host: the field of view of a frame, the default 70 as ViewportEvent.ComputeFov leaves it. */
	public double fov(float partialTick) {
		// Fixed 70 here; the game starts from the player's setting and applies its modifiers
		// before the event.
		net.minecraftforge.client.event.ViewportEvent.ComputeFov e = new net.minecraftforge.client.event.ViewportEvent.ComputeFov(this, partialTick, 70.0);
		net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(e);
		return e.getFOV();
	}

	/** renderLevel: draws the client level's entities other than the camera entity, relative to it, then the first-person hands. */
	public void m_109089_(float partialTick, long finishNanoTime, com.mojang.blaze3d.vertex.PoseStack poseStack) {
		net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
		net.minecraft.world.entity.Entity camera = mc.m_91288_();
		for (net.minecraft.world.entity.Entity e : mc.f_91073_.m_104735_())
			if (e != camera && !(e instanceof net.minecraft.server.level.ServerPlayer)) // a server player is seen here through the local player
				mc.m_91290_().m_114384_(e, e.m_20185_() - camera.m_20185_(), e.m_20186_() - camera.m_20186_(), e.m_20189_() - camera.m_20189_(),
						e.m_146908_(), partialTick, poseStack, type -> new com.mojang.blaze3d.vertex.VertexConsumer() {}, 0xF000F0);
		handsDrawn.clear();
		for (net.minecraft.world.InteractionHand hand : net.minecraft.world.InteractionHand.values())
			if (!net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.RenderHandEvent(hand)))
				handsDrawn.add(hand);
	}
}
