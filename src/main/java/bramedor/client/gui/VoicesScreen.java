/*
 * Shows a panel of seven text buttons for the VoicesMenu, with no background texture and no
 * labels. The constructor copies the menu's world, x, y, z and entity, and m_7856_ builds the
 * buttons. Each press sends a VoicesButtonMessage carrying that button's id, from 0 to 6, plus x,
 * y and z to the server. It also calls handleButtonAction with the same values locally.
 */
package bramedor.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import bramedor.BrameDorMod;
import bramedor.init.BrameDorModScreens;
import bramedor.network.VoicesButtonMessage;
import bramedor.world.inventory.VoicesMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class VoicesScreen extends AbstractContainerScreen<VoicesMenu> implements BrameDorModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	Button button_mochi_ikh;
	Button button_po_russki;
	Button button_akhakha;
	Button button_khuli_li_ty_stoniesh;
	Button button_pindos;
	Button button_suka;
	Button button_kontakt;

	public VoicesScreen(VoicesMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Panel size is 176 by 166; the widest button row, at offset 11 with width 123, ends at
		// 134 and so stays inside it.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// With no custom tooltip regions in this screen, the inherited m_280072_ call runs on
		// every frame.
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Only the shader color and blend state are touched here; this screen draws no background
		// image between enabling and disabling blend.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Escape closes the screen
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	/**
	 * Left empty, so this class draws no labels of its own.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Buttons are laid out in four rows at offsets 11, 36, 61 and 85. Ids 0 to 6 follow
		// creation order, not screen position: id 6 sits at the top left (11, 11), and id 0 is on
		// the third row.
		button_mochi_ikh = Button.m_253074_(Component.m_237115_("gui.military_equipment.voices.button_mochi_ikh"), e -> {
			int x = VoicesScreen.this.x;
			int y = VoicesScreen.this.y;
			int z = VoicesScreen.this.z;
			// The message tells the server which id was pressed, while handleButtonAction applies
			// the same id immediately on this side, so both must use the same numbering.
			BrameDorMod.PACKET_HANDLER.sendToServer(new VoicesButtonMessage(0, x, y, z));
			VoicesButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 11, this.f_97736_ + 61, 61, 20).m_253136_();
		this.m_142416_(button_mochi_ikh);
		button_po_russki = Button.m_253074_(Component.m_237115_("gui.military_equipment.voices.button_po_russki"), e -> {
			int x = VoicesScreen.this.x;
			int y = VoicesScreen.this.y;
			int z = VoicesScreen.this.z;
			BrameDorMod.PACKET_HANDLER.sendToServer(new VoicesButtonMessage(1, x, y, z));
			VoicesButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 11, this.f_97736_ + 36, 72, 20).m_253136_();
		this.m_142416_(button_po_russki);
		button_akhakha = Button.m_253074_(Component.m_237115_("gui.military_equipment.voices.button_akhakha"), e -> {
			int x = VoicesScreen.this.x;
			int y = VoicesScreen.this.y;
			int z = VoicesScreen.this.z;
			BrameDorMod.PACKET_HANDLER.sendToServer(new VoicesButtonMessage(2, x, y, z));
			VoicesButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 76, this.f_97736_ + 61, 51, 20).m_253136_();
		this.m_142416_(button_akhakha);
		button_khuli_li_ty_stoniesh = Button.m_253074_(Component.m_237115_("gui.military_equipment.voices.button_khuli_li_ty_stoniesh"), e -> {
			int x = VoicesScreen.this.x;
			int y = VoicesScreen.this.y;
			int z = VoicesScreen.this.z;
			BrameDorMod.PACKET_HANDLER.sendToServer(new VoicesButtonMessage(3, x, y, z));
			VoicesButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 11, this.f_97736_ + 85, 123, 20).m_253136_();
		this.m_142416_(button_khuli_li_ty_stoniesh);
		button_pindos = Button.m_253074_(Component.m_237115_("gui.military_equipment.voices.button_pindos"), e -> {
			int x = VoicesScreen.this.x;
			int y = VoicesScreen.this.y;
			int z = VoicesScreen.this.z;
			BrameDorMod.PACKET_HANDLER.sendToServer(new VoicesButtonMessage(4, x, y, z));
			VoicesButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_ + 87, this.f_97736_ + 36, 56, 20).m_253136_();
		this.m_142416_(button_pindos);
		button_suka = Button.m_253074_(Component.m_237115_("gui.military_equipment.voices.button_suka"), e -> {
			int x = VoicesScreen.this.x;
			int y = VoicesScreen.this.y;
			int z = VoicesScreen.this.z;
			BrameDorMod.PACKET_HANDLER.sendToServer(new VoicesButtonMessage(5, x, y, z));
			VoicesButtonMessage.handleButtonAction(entity, 5, x, y, z);
		}).m_252987_(this.f_97735_ + 76, this.f_97736_ + 11, 46, 20).m_253136_();
		this.m_142416_(button_suka);
		button_kontakt = Button.m_253074_(Component.m_237115_("gui.military_equipment.voices.button_kontakt"), e -> {
			int x = VoicesScreen.this.x;
			int y = VoicesScreen.this.y;
			int z = VoicesScreen.this.z;
			BrameDorMod.PACKET_HANDLER.sendToServer(new VoicesButtonMessage(6, x, y, z));
			VoicesButtonMessage.handleButtonAction(entity, 6, x, y, z);
		}).m_252987_(this.f_97735_ + 11, this.f_97736_ + 11, 61, 20).m_253136_();
		this.m_142416_(button_kontakt);
	}
}
