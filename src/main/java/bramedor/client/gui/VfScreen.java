/*
 * Shows a panel with three text boxes and two image buttons for the VfMenu, drawing two textures,
 * three row labels and hover tooltips over fixed regions. The constructor copies the menu's world,
 * x, y, z and entity. m_7856_ then creates the widgets, which the key, tick and resize overrides
 * reach through the fields one, two and thee, so m_7856_ must run before those. Each edit in a box
 * goes to the menu through sendMenuStateUpdate under the names one, two and thee. Each button
 * press sends a VfButtonMessage to the server and also runs the same action locally.
 */
package bramedor.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import bramedor.BrameDorMod;
import bramedor.init.BrameDorModScreens;
import bramedor.network.VfButtonMessage;
import bramedor.world.inventory.VfMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class VfScreen extends AbstractContainerScreen<VfMenu> implements BrameDorModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * While true, the box responders set up in m_7856_ skip sending their text to the menu;
	 * updateMenuState sets it and clears it again.
	 */
	private boolean menuStateUpdateActive = false;
	EditBox one;
	EditBox two;
	EditBox thee;
	ImageButton imagebutton_knopka_nevidimka;
	ImageButton imagebutton_knopka_nevidimka1;

	public VfScreen(VfMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The panel is 176 by 166, and m_7286_ draws the main texture at exactly this size.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("military_equipment:textures/screens/vf.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.one.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.two.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.thee.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// Records whether any custom region matched, so the inherited m_280072_ call at the end
		// runs only when none did. The bounds are strict, so a region spans 23 positions: 223 <
		// mouseX - f_97735_ < 247 accepts offsets 224 to 246.
		boolean customTooltipShown = false;
		// This region sits 3 pixels inside the 30 by 30 button placed at offset 220, 162 in
		// m_7856_ (220 + 3 = 223, 220 + 30 - 3 = 247).
		if (mouseX > this.f_97735_ + 223 && mouseX < this.f_97735_ + 247 && mouseY > this.f_97736_ + 165
				&& mouseY < this.f_97736_ + 189) {
			guiGraphics.m_280557_(this.f_96547_,
					Component.m_237115_("gui.military_equipment.vf.tooltip_oghon_po_ukazannym_koordinatam"), mouseX,
					mouseY);
			customTooltipShown = true;
		}
		if (mouseX > this.f_97735_ + 3 && mouseX < this.f_97735_ + 27 && mouseY > this.f_97736_ + 22
				&& mouseY < this.f_97736_ + 46) {
			guiGraphics.m_280557_(this.f_96547_,
					Component.m_237115_("gui.military_equipment.vf.tooltip_koordinaty_oghnia"), mouseX, mouseY);

			customTooltipShown = true;
		}
		if (mouseX > this.f_97735_ + 3 && mouseX < this.f_97735_ + 27 && mouseY > this.f_97736_ + 51
				&& mouseY < this.f_97736_ + 75) {
			guiGraphics.m_280557_(this.f_96547_,
					Component.m_237115_("gui.military_equipment.vf.tooltip_koordinaty_oghnianie_obiazatielno"), mouseX,
					mouseY);

			customTooltipShown = true;
		}
		if (mouseX > this.f_97735_ + 3 && mouseX < this.f_97735_ + 27 && mouseY > this.f_97736_ + 80
				&& mouseY < this.f_97736_ + 104) {
			guiGraphics.m_280557_(this.f_96547_,
					Component.m_237115_("gui.military_equipment.vf.tooltip_koordinaty_oghnia1"), mouseX, mouseY);

			customTooltipShown = true;
		}
		// This region lies inside the 30 by 30 button at offset -78, -35, left of and above the
		// panel, so the offsets are negative.
		if (mouseX > this.f_97735_ - 75 && mouseX < this.f_97735_ - 51 && mouseY > this.f_97736_ - 33
				&& mouseY < this.f_97736_ - 9) {
			guiGraphics.m_280557_(this.f_96547_,
					Component.m_237115_("gui.military_equipment.vf.tooltip_zakryt_planshiet"), mouseX, mouseY);

			customTooltipShown = true;
		}
		if (mouseX > this.f_97735_ + 245 && mouseX < this.f_97735_ + 269 && mouseY > this.f_97736_ - 32
				&& mouseY < this.f_97736_ - 8) {
			guiGraphics.m_280557_(this.f_96547_,
					Component.m_237115_("gui.military_equipment.vf.tooltip_vyzovitie_udar_na_siebia_nie_ukazav"), mouseX,
					mouseY);
			customTooltipShown = true;
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Resets the shader color to full before blending is enabled, so any earlier tint does not
		// carry into these textures.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_,
				this.f_97727_);
		// Drawn after the 176 by 166 texture, starting 103 left of it and 51 above it, this 400 by
		// 266 image is laid over it and extends past it on every side: 400 - 103 = 297 > 176 and
		// 266 - 51 = 215 > 166.
		guiGraphics.m_280163_(new ResourceLocation("military_equipment:textures/screens/result_planh_1_1.png"),
				this.f_97735_ - 103, this.f_97736_ - 51, 0, 0, 400, 266, 400, 266);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Escape closes the screen
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// A focused box gets the key and its result is returned as is, even when false, so super
		// is never consulted while any box has focus. A box added later needs a check here too.
		if (one.m_93696_())
			return one.m_7933_(key, scanCode, modifiers);
		if (two.m_93696_())
			return two.m_7933_(key, scanCode, modifiers);
		if (thee.m_93696_())
			return thee.m_7933_(key, scanCode, modifiers);
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Each box gets this call after the inherited one; a new box needs its own line here.
		one.m_94120_();
		two.m_94120_();
		thee.m_94120_();
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// The texts are read before the inherited call and written back after it, so typed values
		// survive if that call rebuilds the boxes through m_7856_.
		String oneValue = one.m_94155_();
		String twoValue = two.m_94155_();
		String theeValue = thee.m_94155_();
		super.m_6574_(minecraft, width, height);
		one.m_94144_(oneValue);
		two.m_94144_(twoValue);
		thee.m_94144_(theeValue);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Unlike the widgets, these positions omit f_97735_ and f_97736_. Their y values 29, 57
		// and 86 sit beside the box rows placed at 25, 54 and 83 in m_7856_.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.military_equipment.vf.label_x"), 17, 29, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.military_equipment.vf.label_y"), 17, 57, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.military_equipment.vf.label_z"), 17, 86, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Boxes are stacked at offsets 25, 54 and 83 and are 18 high, so rows are 29 pixels apart
		// with an 11-pixel gap between them.
		one = new EditBox(this.f_96547_, this.f_97735_ + 28, this.f_97736_ + 25, 118, 18,
				Component.m_237115_("gui.military_equipment.vf.one"));
		one.m_94199_(8192);
		// Every change is sent with element type 0 and the box name as its key; the send is
		// skipped while menuStateUpdateActive is true.
		one.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((VfMenu) f_97732_).sendMenuStateUpdate(entity, 0, "one", content, false);
		});
		this.m_7787_(this.one);
		two = new EditBox(this.f_96547_, this.f_97735_ + 28, this.f_97736_ + 54, 118, 18,
				Component.m_237115_("gui.military_equipment.vf.two"));
		two.m_94199_(8192);
		two.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((VfMenu) f_97732_).sendMenuStateUpdate(entity, 0, "two", content, false);
		});
		this.m_7787_(this.two);
		thee = new EditBox(this.f_96547_, this.f_97735_ + 28, this.f_97736_ + 83, 118, 18,
				Component.m_237115_("gui.military_equipment.vf.thee"));
		thee.m_94199_(8192);
		thee.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((VfMenu) f_97732_).sendMenuStateUpdate(entity, 0, "thee", content, false);
		});
		this.m_7787_(this.thee);
		// The atlas is 30 by 60 with a 30-pixel y step, so the button's two looks are stacked one
		// above the other in the image.
		imagebutton_knopka_nevidimka = new ImageButton(this.f_97735_ - 78, this.f_97736_ - 35, 30, 30, 0, 0, 30,
				new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka.png"), 30,
				60, e -> {
					int x = VfScreen.this.x;
					int y = VfScreen.this.y;
					int z = VfScreen.this.z;
					// The id (0 here, 1 for the other button) goes to the server in a
					// VfButtonMessage, and handleButtonAction runs the same id on this side at
					// once.
					BrameDorMod.PACKET_HANDLER.sendToServer(new VfButtonMessage(0, x, y, z));
					VfButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_knopka_nevidimka);
		imagebutton_knopka_nevidimka1 = new ImageButton(this.f_97735_ + 220, this.f_97736_ + 162, 30, 30, 0, 0, 30,
				new ResourceLocation("military_equipment:textures/screens/atlas/imagebutton_knopka_nevidimka1.png"), 30,
				60, e -> {
					int x = VfScreen.this.x;
					int y = VfScreen.this.y;
					int z = VfScreen.this.z;
					BrameDorMod.PACKET_HANDLER.sendToServer(new VfButtonMessage(1, x, y, z));
					VfButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_knopka_nevidimka1);
	}
}
