/*
 * Builds a container screen that draws two images and three 30 by 30 image buttons for a
 * GlavMenuLeptopGuiMenu. The constructor copies the coordinates and player from the menu, and
 * m_7856_ places every button relative to f_97735_ and f_97736_. Each press sends a
 * GlavMenuLeptopGuiButtonMessage carrying its index (0, 1 or 2) and x, y, z through
 * BrameDorMod.PACKET_HANDLER.sendToServer. It then calls
 * GlavMenuLeptopGuiButtonMessage.handleButtonAction on this side with the same arguments. Key code
 * 256 is handled here and never reaches the superclass.
 */
package bramedor.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import bramedor.BrameDorMod;
import bramedor.init.BrameDorModScreens;
import bramedor.network.GlavMenuLeptopGuiButtonMessage;
import bramedor.world.inventory.GlavMenuLeptopGuiMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class GlavMenuLeptopGuiScreen extends AbstractContainerScreen<GlavMenuLeptopGuiMenu> implements BrameDorModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Coordinates taken from the menu once; every button message carries them unchanged.
	 */
	private final int x, y, z;
	/**
	 * Player from the menu, passed to handleButtonAction on each press.
	 */
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	ImageButton imagebutton_knopka_nevidimka;
	ImageButton imagebutton_knopka_nevidimka1;
	ImageButton imagebutton_knopka_nevidimka2;

	public GlavMenuLeptopGuiScreen(GlavMenuLeptopGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two values are also the draw size and texture size of the main image in m_7286_,
		// so changing them rescales that whole image to the new size.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		this.menuStateUpdateActive = true;
		this.menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("military_equipment:textures/screens/glav_menu_leptop_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280273_ gets guiGraphics before super and m_280072_ after it, so anything added here
		// must keep this order relative to super.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The colour is reset to opaque so no earlier tint carries over. Blending with the default
		// function lets the PNG alpha show, and it is switched off afterwards so later drawing is
		// unaffected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// The second image spans 400 by 266 from origin minus (102, 38), so it overhangs the 176
		// by 166 area by 102 on the left, 400-102-176 = 122 on the right, 38 above and 266-38-166
		// = 62 below.
		guiGraphics.m_280163_(new ResourceLocation("military_equipment:textures/screens/chatgpt_image_30_ianv__2026_gh__15_42_49-no-bg-preview_carve.photos_1.png"), this.f_97735_ - 102, this.f_97736_ - 38, 0, 0, 400, 266, 400, 266);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// For key code 256 this calls m_6915_ on f_91074_ of f_96541_ and returns true, so super
		// never sees that key; every other key goes to super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Arguments are position, 30 by 30 size, texture start (0, 0), a vertical step of 30, the
		// atlas, and its 30 by 60 size, so the second 30-pixel row serves as the alternate button
		// state. At x-30 this button sits entirely left of the main area, from -30 to 0.
		this.imagebutton_knopka_nevidimka = new ImageButton(this.f_97735_ - 30, this.f_97736_ + 5, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka.png"), 30, 60, e -> {
			// The locals shadow the fields with the same values; z is read from the field
			// directly.
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new GlavMenuLeptopGuiButtonMessage(0, x, y, z));
			// Same index 0 in both calls; a new button needs one matching index in the message and
			// in handleButtonAction.
			GlavMenuLeptopGuiButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka);
		// Index 1; spans -34 to -4 horizontally, beside the main area on the overlay.
		this.imagebutton_knopka_nevidimka1 = new ImageButton(this.f_97735_ - 34, this.f_97736_ + 51, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka1.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new GlavMenuLeptopGuiButtonMessage(1, x, y, z));
			GlavMenuLeptopGuiButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka1);
		// Index 2; starting at +212 it lies past the 176-wide area, and 212+30 = 242 and 124+30 =
		// 154 keep it inside the overlay, which reaches +298 and +228.
		this.imagebutton_knopka_nevidimka2 = new ImageButton(this.f_97735_ + 212, this.f_97736_ + 124, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka2.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new GlavMenuLeptopGuiButtonMessage(2, x, y, z));
			GlavMenuLeptopGuiButtonMessage.handleButtonAction(entity, 2, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka2);
	}
}
