/*
 * Registers the mod's eight menu types under the "military_equipment" namespace and defines
 * MenuAccessor, which menus use to keep a string-keyed state map in step between server and
 * client. A state change is stored locally first. It is then either sent to the owning player's
 * client, or, on the client, pushed to the open screen and sent on to the server.
 */
package bramedor.init;

import java.util.Map;

import bramedor.BrameDorMod;
import bramedor.network.MenuStateUpdateMessage;
import bramedor.world.inventory.EquipmentMenu;
import bramedor.world.inventory.FgsdfMenu;
import bramedor.world.inventory.Geran2GuiMenu;
import bramedor.world.inventory.GlavMenuLeptopGuiMenu;
import bramedor.world.inventory.LeptopGuiMenu;
import bramedor.world.inventory.ShopGuiMenu;
import bramedor.world.inventory.VfMenu;
import bramedor.world.inventory.VoicesMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BrameDorModMenus {
	/**
	 * Every entry below gets the id "military_equipment:<name>". The suppliers run only when this
	 * register fires during registration, so calling get() on a field before then fails.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "military_equipment");
	/**
	 * IForgeMenuType.create takes a factory that also receives the opening packet's extra data
	 * buffer, so each menu constructor referenced here must accept that buffer.
	 */
	public static final RegistryObject<MenuType<VoicesMenu>> VOICES = REGISTRY.register("voices", () -> IForgeMenuType.create(VoicesMenu::new));
	public static final RegistryObject<MenuType<VfMenu>> VF = REGISTRY.register("vf", () -> IForgeMenuType.create(VfMenu::new));
	public static final RegistryObject<MenuType<LeptopGuiMenu>> LEPTOP_GUI = REGISTRY.register("leptop_gui", () -> IForgeMenuType.create(LeptopGuiMenu::new));
	public static final RegistryObject<MenuType<FgsdfMenu>> FGSDF = REGISTRY.register("fgsdf", () -> IForgeMenuType.create(FgsdfMenu::new));
	public static final RegistryObject<MenuType<ShopGuiMenu>> SHOP_GUI = REGISTRY.register("shop_gui", () -> IForgeMenuType.create(ShopGuiMenu::new));
	public static final RegistryObject<MenuType<GlavMenuLeptopGuiMenu>> GLAV_MENU_LEPTOP_GUI = REGISTRY.register("glav_menu_leptop_gui", () -> IForgeMenuType.create(GlavMenuLeptopGuiMenu::new));
	public static final RegistryObject<MenuType<Geran2GuiMenu>> GERAN_2_GUI = REGISTRY.register("geran_2_gui", () -> IForgeMenuType.create(Geran2GuiMenu::new));
	public static final RegistryObject<MenuType<EquipmentMenu>> EQUIPMENT = REGISTRY.register("equipment", () -> IForgeMenuType.create(EquipmentMenu::new));

	public interface MenuAccessor {
		public Map<String, Object> getMenuState();

		public Map<Integer, Slot> getSlots();

		/**
		 * The local write happens on every call. A player that is neither a ServerPlayer nor in a
		 * client-side level gets only this write and no message.
		 */
		default void sendMenuStateUpdate(Player player, int elementType, String name, Object elementState, boolean needClientUpdate) {
			// Keys join type and name: elementType 2 with name "amount" gives "2:amount", so equal
			// names under different types stay apart.
			getMenuState().put(elementType + ":" + name, elementState);
			if (player instanceof ServerPlayer serverPlayer) {
				BrameDorMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new MenuStateUpdateMessage(elementType, name, elementState));
			} else if (player.m_9236_().f_46443_) {
				// The open screen is told only if it implements ScreenAccessor and
				// needClientUpdate is true. The message to the server goes out either way.
				if (Minecraft.m_91087_().f_91080_ instanceof BrameDorModScreens.ScreenAccessor accessor && needClientUpdate)
					accessor.updateMenuState(elementType, name, elementState);
				BrameDorMod.PACKET_HANDLER.sendToServer(new MenuStateUpdateMessage(elementType, name, elementState));
			}
		}

		/**
		 * Reads the same "type:name" key and returns defaultValue when nothing is stored under it.
		 */
		default <T> T getMenuState(int elementType, String name, T defaultValue) {
			try {
				return (T) getMenuState().getOrDefault(elementType + ":" + name, defaultValue);
			} catch (ClassCastException e) {
				return defaultValue;
			}
		}
	}
}
