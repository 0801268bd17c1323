/*
 * Registers five creative-mode tabs in the military_equipment namespace through one
 * DeferredRegister and chains them into a fixed order: BRAMEDOR first, then ARMOR, MICS, TOOLS and
 * ELECTRONICS. Each later tab passes the previous one to withTabsBefore. Every tab is built inside
 * a supplier, so the BrameDorModItems and BrameDorModBlocks entries it reads are looked up only
 * when the register creates the tab and fills its contents, not while this class loads. Within a
 * tab, entries appear in the order they are passed to the contents callback.
 */
package bramedor.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class BrameDorModTabs {

	/**
	 * Holds every tab below; the suppliers given to register run only when this register does its
	 * registration work, so it must be attached to an event bus for any tab to exist.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_,
			"military_equipment");
	/**
	 * First tab in the chain and the only one without a withTabsBefore call; its icon is a fresh
	 * MEDKIT stack and its callback adds fifteen entries.
	 */
	public static final RegistryObject<CreativeModeTab> BRAMEDOR = REGISTRY.register("bramedor",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.military_equipment.bramedor")).m_257737_(() ->
					new ItemStack((BrameDorModItems.MEDKIT.get()))
			).m_257501_((parameters, tabData) -> {
						tabData.m_246326_((BrameDorModItems.MEDKIT.get()));
						tabData.m_246326_((BrameDorModItems.TOURNIQUET.get()));
						tabData.m_246326_((BrameDorModItems.IPP.get()));
						tabData.m_246326_((BrameDorModItems.AI_2.get()));
						tabData.m_246326_((BrameDorModItems.ETG.get()));
						tabData.m_246326_((BrameDorModItems.ADRENALINE.get()));
						tabData.m_246326_((BrameDorModItems.NOREPHRIN.get()));
						tabData.m_246326_((BrameDorModItems.PROPITAL.get()));
						tabData.m_246326_((BrameDorModItems.ZAGUSTIN.get()));
						tabData.m_246326_((BrameDorModItems.GREEN_DRAGON.get()));
						tabData.m_246326_((BrameDorModItems.INJECTOR.get()));
						tabData.m_246326_((BrameDorModItems.EMPTY_INJECTOR.get()));
						tabData.m_246326_((BrameDorModItems.GREEN_FLASK.get()));
						tabData.m_246326_((BrameDorModItems.IRP.get()));
						tabData.m_246326_((BrameDorModItems.KONSERV.get()));
		}).m_257652_());
	/**
	 * Each tab names the tab declared just before it as the one it follows, so reordering these
	 * fields changes the displayed order, and removing a tab breaks the reference in the tab after
	 * it.
	 */
	public static final RegistryObject<CreativeModeTab> ARMOR = REGISTRY.register("armor",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.military_equipment.armor")).m_257737_(() ->
					new ItemStack((BrameDorModItems.TAGILA_HELMET.get()))
			).m_257501_((parameters, tabData) -> {
						tabData.m_246326_((BrameDorModItems.NIGHT_VISION_HELMET.get()));
						tabData.m_246326_((BrameDorModItems.THERMAL_GOGGLES_HELMET.get()));
						tabData.m_246326_((BrameDorModItems.TAGILA_HELMET.get()));
						tabData.m_246326_((BrameDorModItems.GASMASK_HELMET.get()));
						tabData.m_246326_((BrameDorModItems.PLASTID_CHESTPLATE.get()));
						tabData.m_246326_((BrameDorModItems.CERAMIC_ARMOR_PLATE.get()));
						tabData.m_246326_((BrameDorModItems.STEEL_ARMOR_PLATE.get()));
		}).withTabsBefore(BRAMEDOR.getId()).m_257652_());
	public static final RegistryObject<CreativeModeTab> MICS = REGISTRY.register("mics",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.military_equipment.mics")).m_257737_(() ->
					new ItemStack((BrameDorModItems.BATTERY.get()))
			).m_257501_((parameters, tabData) -> {
						tabData.m_246326_((BrameDorModItems.BATTERY_BOX.get()));
						tabData.m_246326_((BrameDorModItems.BATTERY.get()));
						tabData.m_246326_((BrameDorModItems.FILTER.get()));
						tabData.m_246326_((BrameDorModItems.FLASH_DRIVE.get()));
						tabData.m_246326_((BrameDorModItems.KON.get()));
						tabData.m_246326_((BrameDorModItems.IGLA_2.get()));
						tabData.m_246326_((BrameDorModItems.REZINA.get()));
						// MINE comes from BrameDorModBlocks, so it is added through m_5456_ on the
						// block rather than as a BrameDorModItems entry; LAPTOP in the electronics
						// tab uses the same pattern.
						tabData.m_246326_((BrameDorModBlocks.MINE.get()).m_5456_());
		}).withTabsBefore(ARMOR.getId()).m_257652_());
	/**
	 * Follows MICS and uses SLEDGEHAMMER both as its icon and as its first entry.
	 */
	public static final RegistryObject<CreativeModeTab> TOOLS = REGISTRY.register("tools",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.military_equipment.tools")).m_257737_(() ->
					new ItemStack((BrameDorModItems.SLEDGEHAMMER.get()))
			).m_257501_((parameters, tabData) -> {
						tabData.m_246326_((BrameDorModItems.SLEDGEHAMMER.get()));
						tabData.m_246326_((BrameDorModItems.SAPERKA.get()));
						tabData.m_246326_((BrameDorModItems.GEIGER_COUNTER.get()));
						tabData.m_246326_((BrameDorModItems.RED_FLARE.get()));
						tabData.m_246326_((BrameDorModItems.FLASHLIGHT.get()));
						tabData.m_246326_((BrameDorModItems.METAL_DETECTOR.get()));
		}).withTabsBefore(MICS.getId()).m_257652_());
	/**
	 * Last in the chain; its icon stack is built straight from the LAPTOP block, and its list
	 * mixes BrameDorModItems entries with that block.
	 */
	public static final RegistryObject<CreativeModeTab> ELECTRONICS = REGISTRY.register("electronics",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.military_equipment.electronics")).m_257737_(() ->
					new ItemStack((BrameDorModBlocks.LAPTOP.get()))
			).m_257501_((parameters, tabData) -> {
						tabData.m_246326_((BrameDorModItems.ARTILLERY_CALLER.get()));
						tabData.m_246326_((BrameDorModItems.ARTILLERY.get()));
						tabData.m_246326_((BrameDorModBlocks.LAPTOP.get()).m_5456_());
						tabData.m_246326_((BrameDorModItems.BINOKL.get()));
						tabData.m_246326_((BrameDorModItems.GERAN_2_SPAWN_EGG.get()));
						tabData.m_246326_((BrameDorModItems.GERAN_2_REMOTE.get()));
						tabData.m_246326_((BrameDorModItems.PREDATOR_REMOTE.get()));
		}).withTabsBefore(TOOLS.getId()).m_257652_());
	
}
