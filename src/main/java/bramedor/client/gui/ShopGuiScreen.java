/*
 * Builds a container screen for a ShopGuiMenu that draws two images, two text labels, one 30 by 20
 * text button and three 30 by 30 image buttons. Indices are assigned in creation order: button_1
 * is 0, so each image button's index is one more than its field suffix, with no suffix counting as
 * 0. Every press sends a ShopGuiButtonMessage with its index and the menu's x, y, z through
 * BrameDorMod.PACKET_HANDLER.sendToServer. It also calls ShopGuiButtonMessage.handleButtonAction
 * here with the same arguments. Key code 256 is consumed before the superclass sees it.
 */
package bramedor.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import bramedor.BrameDorMod;
import bramedor.init.BrameDorModScreens;
import bramedor.network.ShopGuiButtonMessage;
import bramedor.world.inventory.ShopGuiMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ShopGuiScreen extends AbstractContainerScreen<ShopGuiMenu> implements BrameDorModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Coordinates from the menu, forwarded unchanged with every button press.
	 */
	private final int x, y, z;
	/**
	 * Player from the menu, used only by the local handleButtonAction calls.
	 */
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	Button button_1;
	ImageButton imagebutton_knopka_nevidimka;
	ImageButton imagebutton_knopka_nevidimka1;
	ImageButton imagebutton_knopka_nevidimka2;

	public ShopGuiScreen(ShopGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Also the draw and texture size of the main image in m_7286_, so new values rescale it.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		this.menuStateUpdateActive = true;
		this.menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("military_equipment:textures/screens/shop_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_ runs before super and m_280072_ after it; keep that order when adding drawing.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Opaque colour reset and default blending so PNG alpha shows; blending is turned off
		// afterwards for later drawing.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Offset 101 left, one less than the other screens use, so the 397-wide overlay ends at
		// 397-101 = 296 and 266-38 = 228.
		guiGraphics.m_280163_(new ResourceLocation("military_equipment:textures/screens/shopgui.png"), this.f_97735_ - 101, this.f_97736_ - 38, 0, 0, 397, 266, 397, 266);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Key code 256 calls m_6915_ on f_91074_ of f_96541_ and returns true; other keys go to
		// super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label positions carry no f_97735_ or f_97736_, unlike the button positions, so they use
		// a different origin. Colour -1 is an int with all 32 bits set, and both keys are under
		// gui.military_equipment.shop_gui.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.military_equipment.shop_gui.label_korobka_batarieiek"), 17, 34, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.military_equipment.shop_gui.label_10_krieditov"), 119, 35, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The builder chain places this text button at (+199, +29) with size 30 by 20, fully right
		// of the 176-wide area. It uses index 0, which shifts every image button's index up by
		// one.
		button_1 = Button.m_253074_(Component.m_237115_("gui.military_equipment.shop_gui.button_1"), e -> {
					// These locals shadow the fields with equal values; z comes from the field.
					int x = this.x;
					int y = this.y;
					BrameDorMod.PACKET_HANDLER.sendToServer(new ShopGuiButtonMessage(0, x, y, z));
					ShopGuiButtonMessage.handleButtonAction(entity, 0, x, y, z);
				}).m_252987_(this.f_97735_ + 199, this.f_97736_ + 29, 30, 20)
				.m_253136_();
		m_142416_(button_1);
		// Index 1 despite the field having no suffix; the arguments are position, 30 by 30 size,
		// texture start (0, 0), a 30-pixel vertical step and a 30 by 60 atlas. At -35 it spans -35
		// to -5, left of the main area.
		this.imagebutton_knopka_nevidimka = new ImageButton(this.f_97735_ - 35, this.f_97736_ + 50, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new ShopGuiButtonMessage(1, x, y, z));
			ShopGuiButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka);
		// Index 2; at (+211, -17) it spans -17 to 13 vertically, crossing above the top edge.
		this.imagebutton_knopka_nevidimka1 = new ImageButton(this.f_97735_ + 211, this.f_97736_ - 17, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka1.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new ShopGuiButtonMessage(2, x, y, z));
			ShopGuiButtonMessage.handleButtonAction(entity, 2, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka1);
		// Index 3; at (+211, +124) it ends at 241 and 154, right of the main area and inside the
		// overlay.
		this.imagebutton_knopka_nevidimka2 = new ImageButton(this.f_97735_ + 211, this.f_97736_ + 124, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka2.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new ShopGuiButtonMessage(3, x, y, z));
			ShopGuiButtonMessage.handleButtonAction(entity, 3, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka2);
	}
}
