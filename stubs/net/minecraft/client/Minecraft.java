// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.client;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public net.minecraft.client.player.LocalPlayer f_91074_; // player
	public net.minecraft.client.multiplayer.ClientLevel f_91073_; // level
	/** Host: the server player this client plays (its connection). */
	public net.minecraft.server.level.ServerPlayer serverPlayer;

	public static Minecraft m_91087_() { return INSTANCE; } // getInstance

	/** Host: joins the server as this player: a new client level and local player. */
	public void connect(net.minecraft.server.level.ServerPlayer player) {
		serverPlayer = player;
		f_91073_ = new net.minecraft.client.multiplayer.ClientLevel(player.m_9236_() instanceof net.minecraft.server.level.ServerLevel l ? l : null);
		f_91074_ = new net.minecraft.client.player.LocalPlayer(f_91073_);
		f_91074_.m_20084_(player.m_20148_());
		m_91118_(f_91074_);
		f_91080_ = null; // joining closes any screen
		syncFromServer();
	}

	/** Host: what the game's own packets carry to the client player: position, rotation, health, sneaking, inventory, effects. */
	public void syncFromServer() {
		net.minecraft.server.level.ServerPlayer p = serverPlayer;
		f_91074_.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), p.m_146909_());
		f_91074_.m_21153_(p.m_21223_());
		f_91074_.m_20260_(p.m_6144_());
		for (int i = 0; i < p.m_150109_().m_6643_(); i++) { // a client stack that still matches the server's (item, count, damage, tag) is left alone
			net.minecraft.world.item.ItemStack s = p.m_150109_().m_8020_(i);
			if (!s.m_41739_(new net.minecraft.nbt.CompoundTag()).equals(f_91074_.m_150109_().m_8020_(i).m_41739_(new net.minecraft.nbt.CompoundTag())))
				f_91074_.m_150109_().m_6836_(i, s.m_41777_());
		}
		f_91074_.m_150109_().f_35977_ = p.m_150109_().f_35977_;
		f_91074_.f_20945_.clear();
		p.f_20945_.forEach((k, e) -> f_91074_.f_20945_.put(k, new net.minecraft.world.effect.MobEffectInstance(e.effect, e.duration, e.amplifier)));
	}

	/** Host: one client tick: ClientTickEvent START, the local player's tick, ClientTickEvent END. */
	public void tick() {
		net.minecraftforge.fml.util.thread.EffectiveSide.run(net.minecraftforge.fml.LogicalSide.CLIENT, () -> {
			net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.ClientTickEvent(net.minecraftforge.event.TickEvent.Phase.START));
			if (f_91074_ != null) {
				syncFromServer();
				f_91074_.m_8119_();
			}
			net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.ClientTickEvent(net.minecraftforge.event.TickEvent.Phase.END));
		});
	}
	public final Options f_91066_ = new Options(); // options
	public final net.minecraft.client.gui.Font f_91062_ = new net.minecraft.client.gui.Font(); // font
	private final com.mojang.blaze3d.platform.Window window = new com.mojang.blaze3d.platform.Window();
	private final net.minecraft.client.model.geom.EntityModelSet entityModels = new net.minecraft.client.model.geom.EntityModelSet();
	public com.mojang.blaze3d.platform.Window m_91268_() { return window; } // getWindow
	public net.minecraft.client.gui.screens.Screen f_91080_; // screen
	/**
	 * The old screen's removed() is not called here, unlike the real setScreen.
	 */
	public void m_91152_(net.minecraft.client.gui.screens.Screen screen) { f_91080_ = screen; if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_()); } // setScreen: initialised at the window's size
	public net.minecraft.client.model.geom.EntityModelSet m_167973_() { return entityModels; } // getEntityModels

	/** Host: the keyboard handler's press (down) or release of a key: key mappings first, then InputEvent.Key. */
	public void keyPress(int key, boolean down) {
		KeyMapping.set(key, down);
		net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.InputEvent.Key(key, 0, down ? 1 : 0, 0));
	}

	/** Host: one GUI frame: RenderGuiEvent.Pre, then after each vanilla overlay layer RenderGuiOverlayEvent.Post is posted. */
	public net.minecraft.client.gui.GuiGraphics renderGui() {
		com.mojang.blaze3d.vertex.BufferUploader.drawn.clear();
		net.minecraft.client.gui.GuiGraphics g = new net.minecraft.client.gui.GuiGraphics();
		net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.RenderGuiEvent.Pre(window, g, 0));
		// Only these two overlays post here, and only Post; the real game posts Pre and Post for
		// every registered overlay.
		for (String id : new String[] {"crosshair", "hotbar"})
			net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.RenderGuiOverlayEvent.Post(window, g, 0, new net.minecraftforge.client.gui.overlay.NamedGuiOverlay(new net.minecraft.resources.ResourceLocation("minecraft", id))));
		return g;
	}
	private final net.minecraft.client.renderer.entity.EntityRenderDispatcher entityRenderDispatcher = new net.minecraft.client.renderer.entity.EntityRenderDispatcher();
	public net.minecraft.client.renderer.entity.EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; } // getEntityRenderDispatcher
	public final net.minecraft.client.renderer.GameRenderer f_91063_ = new net.minecraft.client.renderer.GameRenderer(); // gameRenderer
	public net.minecraft.world.entity.Entity f_91075_; // cameraEntity
	public void m_91118_(net.minecraft.world.entity.Entity entity) { f_91075_ = entity; } // setCameraEntity
	public net.minecraft.world.entity.Entity m_91288_() { return f_91075_; } // getCameraEntity
}
