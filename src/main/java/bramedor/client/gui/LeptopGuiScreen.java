/*
 * Builds a container screen for a LeptopGuiMenu that draws two images and eight 30 by 30 image
 * buttons. Each button's index, 0 to 7, matches the digit suffix of its field, with no suffix
 * meaning 0. The constructor copies x, y, z and the player from the menu, and m_7856_ creates
 * every button relative to f_97735_ and f_97736_. A press sends a LeptopGuiButtonMessage with its
 * index and coordinates through BrameDorMod.PACKET_HANDLER.sendToServer. It then calls
 * LeptopGuiButtonMessage.handleButtonAction here with identical arguments. Key code 256 is
 * consumed before the superclass sees it.
 */
package bramedor.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import bramedor.BrameDorMod;
import bramedor.init.BrameDorModScreens;
import bramedor.network.LeptopGuiButtonMessage;
import bramedor.world.inventory.LeptopGuiMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LeptopGuiScreen extends AbstractContainerScreen<LeptopGuiMenu> implements BrameDorModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Coordinates from the menu, forwarded unchanged in every button message.
	 */
	private final int x, y, z;
	/**
	 * Player from the menu; only the local handleButtonAction calls receive it.
	 */
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	ImageButton imagebutton_knopka_nevidimka;
	ImageButton imagebutton_knopka_nevidimka1;
	ImageButton imagebutton_knopka_nevidimka2;
	ImageButton imagebutton_knopka_nevidimka3;
	ImageButton imagebutton_knopka_nevidimka4;
	ImageButton imagebutton_knopka_nevidimka5;
	ImageButton imagebutton_knopka_nevidimka6;
	ImageButton imagebutton_knopka_nevidimka7;

	public LeptopGuiScreen(LeptopGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Also used as both draw size and texture size of the main image in m_7286_, so new values
		// rescale that image rather than crop it.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		this.menuStateUpdateActive = true;
		this.menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("military_equipment:textures/screens/leptop_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Keep m_280273_ before super and m_280072_ after it; both receive the same guiGraphics
		// and mouse position.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Opaque colour reset, blending on with the default function for PNG alpha, then blending
		// off so later drawing is unaffected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// The 397 by 266 overlay starts 102 left of and 38 above the origin, so its right edge is
		// at 397-102 = 295, which is 119 past the 176-wide main area. Its bottom edge is at 266-38
		// = 228, which is 62 below the 166-high main area.
		guiGraphics.m_280163_(new ResourceLocation("military_equipment:textures/screens/flash.png"), this.f_97735_ - 102, this.f_97736_ - 38, 0, 0, 397, 266, 397, 266);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Key code 256 triggers m_6915_ on f_91074_ of f_96541_ and returns true; other keys fall
		// through to super.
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
		// Arguments are position, 30 by 30 size, texture start (0, 0), a 30-pixel vertical step
		// and a 30 by 60 atlas, giving a second image row for the alternate state. At (+156, -7)
		// the button spans 156 to 186 and -7 to 23, crossing both the right and top edges of the
		// main area.
		this.imagebutton_knopka_nevidimka = new ImageButton(this.f_97735_ + 156, this.f_97736_ - 7, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka.png"), 30, 60, e -> {
			// These locals shadow the fields with equal values; z comes from the field.
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new LeptopGuiButtonMessage(0, x, y, z));
			// The index here must equal the one sent one line above, or the two sides would act on
			// different buttons.
			LeptopGuiButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka);
		// Buttons 1 and 2 share the row at +85: 43+30 = 73 reaches past 63, so their areas overlap
		// by 10 pixels.
		this.imagebutton_knopka_nevidimka1 = new ImageButton(this.f_97735_ + 43, this.f_97736_ + 85, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka1.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new LeptopGuiButtonMessage(1, x, y, z));
			LeptopGuiButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka1);
		this.imagebutton_knopka_nevidimka2 = new ImageButton(this.f_97735_ + 63, this.f_97736_ + 85, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka2.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new LeptopGuiButtonMessage(2, x, y, z));
			LeptopGuiButtonMessage.handleButtonAction(entity, 2, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka2);
		// Buttons 3 and 4 also overlap horizontally by 10 pixels (100+30 = 130 against 120), and
		// button 4 sits one pixel lower at +86; there is a 7-pixel gap from button 2 (63+30 = 93
		// to 100).
		this.imagebutton_knopka_nevidimka3 = new ImageButton(this.f_97735_ + 100, this.f_97736_ + 85, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka3.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new LeptopGuiButtonMessage(3, x, y, z));
			LeptopGuiButtonMessage.handleButtonAction(entity, 3, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka3);
		this.imagebutton_knopka_nevidimka4 = new ImageButton(this.f_97735_ + 120, this.f_97736_ + 86, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka4.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new LeptopGuiButtonMessage(4, x, y, z));
			LeptopGuiButtonMessage.handleButtonAction(entity, 4, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka4);
		// At +147 it spans 147 to 177, one pixel past the 176-wide area.
		this.imagebutton_knopka_nevidimka5 = new ImageButton(this.f_97735_ + 147, this.f_97736_ + 25, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka5.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new LeptopGuiButtonMessage(5, x, y, z));
			LeptopGuiButtonMessage.handleButtonAction(entity, 5, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka5);
		// At +211, +122 it lies wholly right of the main area, ending at 241 and 152, inside the
		// overlay.
		this.imagebutton_knopka_nevidimka6 = new ImageButton(this.f_97735_ + 211, this.f_97736_ + 122, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka6.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new LeptopGuiButtonMessage(6, x, y, z));
			LeptopGuiButtonMessage.handleButtonAction(entity, 6, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka6);
		// Spans -30 to 0, directly against the left edge of the main area.
		this.imagebutton_knopka_nevidimka7 = new ImageButton(this.f_97735_ - 30, this.f_97736_ + 6, 30, 30, 0, 0, 30, new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka7.png"), 30, 60, e -> {
			int x = this.x;
			int y = this.y;
			BrameDorMod.PACKET_HANDLER.sendToServer(new LeptopGuiButtonMessage(7, x, y, z));
			LeptopGuiButtonMessage.handleButtonAction(entity, 7, x, y, z);
		});
		m_142416_(imagebutton_knopka_nevidimka7);
	}
}
