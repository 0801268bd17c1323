/*
 * During client setup, links each registered menu type to the screen constructor used when a menu
 * of that type reaches the client. Also declares ScreenAccessor, through which
 * MenuAccessor.sendMenuStateUpdate pushes a state change into the open screen.
 */
package bramedor.init;

import bramedor.client.gui.EquipmentScreen;
import bramedor.client.gui.FgsdfScreen;
import bramedor.client.gui.Geran2GuiScreen;
import bramedor.client.gui.GlavMenuLeptopGuiScreen;
import bramedor.client.gui.LeptopGuiScreen;
import bramedor.client.gui.ShopGuiScreen;
import bramedor.client.gui.VfScreen;
import bramedor.client.gui.VoicesScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BrameDorModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork runs these links on the main thread after parallel setup. By then the menu
		// registry is filled, so the get() calls succeed.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(BrameDorModMenus.VOICES.get(), VoicesScreen::new);
			MenuScreens.m_96206_(BrameDorModMenus.VF.get(), VfScreen::new);
			MenuScreens.m_96206_(BrameDorModMenus.LEPTOP_GUI.get(), LeptopGuiScreen::new);
			MenuScreens.m_96206_(BrameDorModMenus.FGSDF.get(), FgsdfScreen::new);
			MenuScreens.m_96206_(BrameDorModMenus.SHOP_GUI.get(), ShopGuiScreen::new);
			MenuScreens.m_96206_(BrameDorModMenus.GLAV_MENU_LEPTOP_GUI.get(), GlavMenuLeptopGuiScreen::new);
			MenuScreens.m_96206_(BrameDorModMenus.GERAN_2_GUI.get(), Geran2GuiScreen::new);
			MenuScreens.m_96206_(BrameDorModMenus.EQUIPMENT.get(), EquipmentScreen::new);
		});
	}

	/**
	 * Only screens implementing this receive client-side state pushes; any other open screen is
	 * skipped.
	 */
	public interface ScreenAccessor {
		public void updateMenuState(int elementType, String name, Object elementState);
	}
}
