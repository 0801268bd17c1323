/*
 * Declares two monster-category entity types in a deferred register and wires them to two mod-bus
 * events: common setup runs each entity's static init, and attribute creation supplies each type's
 * attribute set. register() keeps each builder unbuilt until Forge fills the entity registry.
 * registerAttributes calls get() on both handles, so it depends on that registration having
 * already happened.
 */
package bramedor.init;

import bramedor.entity.Geran2Entity;
import bramedor.entity.PredatorEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BrameDorModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "military_equipment");
	/**
	 * Both types share identical settings: a tracking range of 64, velocity updates every 3 ticks,
	 * and the same 0.6 and 1.8 size values. The custom client factory lets the client construct
	 * the entity from the spawn data.
	 */
	public static final RegistryObject<EntityType<Geran2Entity>> GERAN_2 = register("geran_2",
			EntityType.Builder.<Geran2Entity>m_20704_(Geran2Entity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(Geran2Entity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<PredatorEntity>> PREDATOR = register("predator",
			EntityType.Builder.<PredatorEntity>m_20704_(PredatorEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PredatorEntity::new)
					.m_20699_(0.6f, 1.8f));

	/**
	 * The builder is captured and only built, with the registry name, inside the supplier. The
	 * unchecked cast just restates the generic type.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> (EntityType<T>) entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Common setup may run off the main thread, so the two static init calls are queued to run
		// on it afterwards.
		event.enqueueWork(() -> {
			Geran2Entity.init();
			PredatorEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each living type needs an attribute set registered here. The builder from
		// createAttributes is finished before it is put.
		event.put(GERAN_2.get(), Geran2Entity.createAttributes().m_22265_());
		event.put(PREDATOR.get(), PredatorEntity.createAttributes().m_22265_());
	}
}
