/*
 * Registers every item of the mod in a single deferred register. Plain items come from their own
 * classes. Wearable pieces come from nested Helmet or Chestplate classes. Two spawn eggs are tied
 * to the entity handles, and three block items are registered for the mod's blocks. Fields are
 * initialised top to bottom, but the block and entity values are only read inside suppliers, so
 * the order against the other registries does not matter at class load. The block() helpers give
 * each block item the same id path as its block.
 */
package bramedor.init;

import bramedor.item.AI2Item;
import bramedor.item.AdrenalineItem;
import bramedor.item.ArtilleryCallerItem;
import bramedor.item.ArtilleryItem;
import bramedor.item.BatteryBoxItem;
import bramedor.item.BatteryItem;
import bramedor.item.BinoklItem;
import bramedor.item.CeramicArmorPlateItem;
import bramedor.item.DetonatorItem;
import bramedor.item.EmptyInjectorItem;
import bramedor.item.EtgItem;
import bramedor.item.FilterItem;
import bramedor.item.FlashDriveItem;
import bramedor.item.FlashlightItem;
import bramedor.item.GasmaskItem;
import bramedor.item.GeigerCounterItem;
import bramedor.item.Geran2RemoteItem;
import bramedor.item.GreenDragonItem;
import bramedor.item.GreenFlaskItem;
import bramedor.item.IPPItem;
import bramedor.item.Igla2Item;
import bramedor.item.InjectorItem;
import bramedor.item.IrpItem;
import bramedor.item.KonItem;
import bramedor.item.KonservItem;
import bramedor.item.MedkitItem;
import bramedor.item.MetalDetectorItem;
import bramedor.item.NightVisionItem;
import bramedor.item.NorephrinItem;
import bramedor.item.PlastidItem;
import bramedor.item.PredatorRemoteItem;
import bramedor.item.PropitalItem;
import bramedor.item.RadiationActivatorItem;
import bramedor.item.RedFlareItem;
import bramedor.item.RezinaItem;
import bramedor.item.SaperkaItem;
import bramedor.item.SledgehammerItem;
import bramedor.item.SteelArmorPlateItem;
import bramedor.item.TagilaItem;
import bramedor.item.ThermalGogglesItem;
import bramedor.item.TourniquetItem;
import bramedor.item.ZagustinItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BrameDorModItems {
	/**
	 * Uses the same namespace as the block and entity registers. Every id registered here,
	 * including the paths borrowed from blocks, must be unique; currently no plain item uses
	 * laptop, mine or buried_mine.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "military_equipment");
	/**
	 * Each supplier runs once when Forge fills the item registry. Calling get() on a handle before
	 * then fails, so other code must read these fields only after registration.
	 */
	public static final RegistryObject<Item> IPP = REGISTRY.register("ipp", () -> new IPPItem());
	public static final RegistryObject<Item> TOURNIQUET = REGISTRY.register("tourniquet", () -> new TourniquetItem());
	public static final RegistryObject<Item> MEDKIT = REGISTRY.register("medkit", () -> new MedkitItem());
	public static final RegistryObject<Item> ETG = REGISTRY.register("etg", () -> new EtgItem());
	public static final RegistryObject<Item> ADRENALINE = REGISTRY.register("adrenaline", () -> new AdrenalineItem());
	public static final RegistryObject<Item> NOREPHRIN = REGISTRY.register("norephrin", () -> new NorephrinItem());
	public static final RegistryObject<Item> PROPITAL = REGISTRY.register("propital", () -> new PropitalItem());
	public static final RegistryObject<Item> ZAGUSTIN = REGISTRY.register("zagustin", () -> new ZagustinItem());
	public static final RegistryObject<Item> GREEN_DRAGON = REGISTRY.register("green_dragon", () -> new GreenDragonItem());
	public static final RegistryObject<Item> SLEDGEHAMMER = REGISTRY.register("sledgehammer", () -> new SledgehammerItem());
	/**
	 * Wearables are built from nested classes of their item type, such as NightVisionItem.Helmet,
	 * rather than from the outer class.
	 */
	public static final RegistryObject<Item> NIGHT_VISION_HELMET = REGISTRY.register("night_vision_helmet", () -> new NightVisionItem.Helmet());
	public static final RegistryObject<Item> BATTERY = REGISTRY.register("battery", () -> new BatteryItem());
	public static final RegistryObject<Item> THERMAL_GOGGLES_HELMET = REGISTRY.register("thermal_goggles_helmet", () -> new ThermalGogglesItem.Helmet());
	public static final RegistryObject<Item> SAPERKA = REGISTRY.register("saperka", () -> new SaperkaItem());
	public static final RegistryObject<Item> KONSERV = REGISTRY.register("konserv", () -> new KonservItem());
	public static final RegistryObject<Item> IRP = REGISTRY.register("irp", () -> new IrpItem());
	public static final RegistryObject<Item> GEIGER_COUNTER = REGISTRY.register("geiger_counter", () -> new GeigerCounterItem());
	public static final RegistryObject<Item> GASMASK_HELMET = REGISTRY.register("gasmask_helmet", () -> new GasmaskItem.Helmet());
	public static final RegistryObject<Item> FILTER = REGISTRY.register("filter", () -> new FilterItem());
	public static final RegistryObject<Item> RADIATION_ACTIVATOR = REGISTRY.register("radiation_activator", () -> new RadiationActivatorItem());
	public static final RegistryObject<Item> INJECTOR = REGISTRY.register("injector", () -> new InjectorItem());
	public static final RegistryObject<Item> EMPTY_INJECTOR = REGISTRY.register("empty_injector", () -> new EmptyInjectorItem());
	public static final RegistryObject<Item> GREEN_FLASK = REGISTRY.register("green_flask", () -> new GreenFlaskItem());
	public static final RegistryObject<Item> BATTERY_BOX = REGISTRY.register("battery_box", () -> new BatteryBoxItem());
	public static final RegistryObject<Item> AI_2 = REGISTRY.register("ai_2", () -> new AI2Item());
	public static final RegistryObject<Item> TAGILA_HELMET = REGISTRY.register("tagila_helmet", () -> new TagilaItem.Helmet());
	/**
	 * The only wearable here built from a Chestplate class; every other wearable uses Helmet.
	 */
	public static final RegistryObject<Item> PLASTID_CHESTPLATE = REGISTRY.register("plastid_chestplate", () -> new PlastidItem.Chestplate());
	public static final RegistryObject<Item> DETONATOR = REGISTRY.register("detonator", () -> new DetonatorItem());
	public static final RegistryObject<Item> RED_FLARE = REGISTRY.register("red_flare", () -> new RedFlareItem());
	public static final RegistryObject<Item> ARTILLERY_CALLER = REGISTRY.register("artillery_caller", () -> new ArtilleryCallerItem());
	public static final RegistryObject<Item> FLASHLIGHT = REGISTRY.register("flashlight", () -> new FlashlightItem());
	public static final RegistryObject<Item> KON = REGISTRY.register("kon", () -> new KonItem());
	public static final RegistryObject<Item> IGLA_2 = REGISTRY.register("igla_2", () -> new Igla2Item());
	public static final RegistryObject<Item> REZINA = REGISTRY.register("rezina", () -> new RezinaItem());
	public static final RegistryObject<Item> ARTILLERY = REGISTRY.register("artillery", () -> new ArtilleryItem());
	public static final RegistryObject<Item> FLASH_DRIVE = REGISTRY.register("flash_drive", () -> new FlashDriveItem());
	/**
	 * The laptop is the only block item with custom properties: the two chained calls pass 1 and
	 * Rarity.EPIC. MINE and BURIED_MINE fall back to default properties.
	 */
	public static final RegistryObject<Item> LAPTOP = block(BrameDorModBlocks.LAPTOP,
			new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	public static final RegistryObject<Item> BINOKL = REGISTRY.register("binokl", () -> new BinoklItem());
	/**
	 * ForgeSpawnEggItem takes the entity handle itself rather than the resolved type, so building
	 * the egg does not need the entity registered first. Both eggs pass -1 for both colour
	 * arguments alike.
	 */
	public static final RegistryObject<Item> GERAN_2_SPAWN_EGG = REGISTRY.register("geran_2_spawn_egg",
			() -> new ForgeSpawnEggItem(BrameDorModEntities.GERAN_2, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> GERAN_2_REMOTE = REGISTRY.register("geran_2_remote", () -> new Geran2RemoteItem());
	/**
	 * Mirrors the GERAN_2 egg, bound to the PREDATOR handle instead.
	 */
	public static final RegistryObject<Item> PREDATOR_SPAWN_EGG = REGISTRY.register("predator_spawn_egg",
			() -> new ForgeSpawnEggItem(BrameDorModEntities.PREDATOR, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> PREDATOR_REMOTE = REGISTRY.register("predator_remote", () -> new PredatorRemoteItem());
	public static final RegistryObject<Item> CERAMIC_ARMOR_PLATE = REGISTRY.register("ceramic_armor_plate", () -> new CeramicArmorPlateItem());
	public static final RegistryObject<Item> STEEL_ARMOR_PLATE = REGISTRY.register("steel_armor_plate", () -> new SteelArmorPlateItem());
	/**
	 * Both mines go through the one-argument helper and get plain default properties.
	 */
	public static final RegistryObject<Item> MINE = block(BrameDorModBlocks.MINE);
	public static final RegistryObject<Item> BURIED_MINE = block(BrameDorModBlocks.BURIED_MINE);
	public static final RegistryObject<Item> METAL_DETECTOR = REGISTRY.register("metal_detector", () -> new MetalDetectorItem());

	/**
	 * Overload that supplies a new default Item.Properties for the block item.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return block(block, new Item.Properties());
	}

	/**
	 * The item takes the path of the block's id. For example, BrameDorModBlocks.MINE with id
	 * military_equipment:mine yields the item military_equipment:mine. block.get() runs inside the
	 * supplier, which works because Forge fills blocks before items. The properties object is
	 * captured and used by the one item built.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block, Item.Properties properties) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), properties));
	}
}
