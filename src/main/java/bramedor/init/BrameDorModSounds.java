/*
 * Declares the mod's sound events in a deferred register under the "military_equipment" namespace.
 * Each entry repeats one string as both its registry name and the path of the ResourceLocation
 * handed to the SoundEvent factory. The field's Java name is only a handle, and the game knows the
 * sound as "military_equipment:<string>". Nothing is created until the register fires during
 * registration, after which get() returns the event.
 */
package bramedor.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BrameDorModSounds {
	/**
	 * The namespace here and in every ResourceLocation below must be the same. If they differed,
	 * an event would be stored under one id while describing another.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "military_equipment");
	/**
	 * For example, this line registers "medkit" and builds the location
	 * "military_equipment:medkit". That is the id used by code that plays the sound and by the
	 * assets' sounds.json.
	 */
	public static final RegistryObject<SoundEvent> MEDKIT = REGISTRY.register("medkit", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "medkit")));
	public static final RegistryObject<SoundEvent> PAIN_PILLS = REGISTRY.register("pain_pills", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "pain_pills")));
	public static final RegistryObject<SoundEvent> SYRINGE = REGISTRY.register("syringe", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "syringe")));
	public static final RegistryObject<SoundEvent> BANDAGES = REGISTRY.register("bandages", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "bandages")));
	/**
	 * Registry names stay lowercase with no spaces, because ResourceLocation rejects other
	 * characters in a path and throws when the supplier runs.
	 */
	public static final RegistryObject<SoundEvent> KUVALDABREAK = REGISTRY.register("kuvaldabreak", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "kuvaldabreak")));
	public static final RegistryObject<SoundEvent> GEIGER_TICK = REGISTRY.register("geiger_tick", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "geiger_tick")));
	public static final RegistryObject<SoundEvent> AIS = REGISTRY.register("ais", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "ais")));
	public static final RegistryObject<SoundEvent> NOKIA = REGISTRY.register("nokia", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "nokia")));
	public static final RegistryObject<SoundEvent> AVIA = REGISTRY.register("avia", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "avia")));
	public static final RegistryObject<SoundEvent> FONARIKON = REGISTRY.register("fonarikon", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "fonarikon")));
	/**
	 * Two entries with the same name in this register are rejected at registration, so every
	 * string in the list has to be unique.
	 */
	public static final RegistryObject<SoundEvent> KONTAKT = REGISTRY.register("kontakt", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "kontakt")));
	public static final RegistryObject<SoundEvent> AXA = REGISTRY.register("axa", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "axa")));
	public static final RegistryObject<SoundEvent> SHLUHA = REGISTRY.register("shluha", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "shluha")));
	public static final RegistryObject<SoundEvent> MOHI = REGISTRY.register("mohi", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "mohi")));
	public static final RegistryObject<SoundEvent> CYKA = REGISTRY.register("cyka", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "cyka")));
	public static final RegistryObject<SoundEvent> PINDOS = REGISTRY.register("pindos", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "pindos")));
	public static final RegistryObject<SoundEvent> RUSSKY = REGISTRY.register("russky", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "russky")));
	/**
	 * To add a sound, copy a line and change the string in both places together. Changing only one
	 * leaves the field pointing at an event whose location does not match its registry name.
	 */
	public static final RegistryObject<SoundEvent> GAS_BREATHING = REGISTRY.register("gas_breathing", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "gas_breathing")));
	public static final RegistryObject<SoundEvent> BPLA = REGISTRY.register("bpla", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "bpla")));
	public static final RegistryObject<SoundEvent> BPDEC = REGISTRY.register("bpdec", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "bpdec")));
	public static final RegistryObject<SoundEvent> ARTNAC = REGISTRY.register("artnac", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "artnac")));
	public static final RegistryObject<SoundEvent> SAMNAC = REGISTRY.register("samnac", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "samnac")));
	public static final RegistryObject<SoundEvent> WINDOWS = REGISTRY.register("windows", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "windows")));
	public static final RegistryObject<SoundEvent> LAPTOPINPOL = REGISTRY.register("laptopinpol", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "laptopinpol")));
	/**
	 * EXPLOSION and EXPLO below are separate ids with separate events; their similar names share
	 * nothing.
	 */
	public static final RegistryObject<SoundEvent> EXPLOSION = REGISTRY.register("explosion", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "explosion")));
	public static final RegistryObject<SoundEvent> SHAHED5 = REGISTRY.register("shahed5", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "shahed5")));
	public static final RegistryObject<SoundEvent> EXPLO = REGISTRY.register("explo", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "explo")));
	public static final RegistryObject<SoundEvent> SHAHED1 = REGISTRY.register("shahed1", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "shahed1")));
	/**
	 * Renaming a field changes only Java references, while changing a string changes the id that
	 * other code and asset files must match.
	 */
	public static final RegistryObject<SoundEvent> PLITANAD = REGISTRY.register("plitanad", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "plitanad")));
	public static final RegistryObject<SoundEvent> PLITAATA = REGISTRY.register("plitaata", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "plitaata")));
	public static final RegistryObject<SoundEvent> RACETAFLY = REGISTRY.register("racetafly", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "racetafly")));
	public static final RegistryObject<SoundEvent> RACETAATAC = REGISTRY.register("racetaatac", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "racetaatac")));
	/**
	 * These three entries are independent registrations; nothing here ties one to another or
	 * orders their playback.
	 */
	public static final RegistryObject<SoundEvent> PNVOFF = REGISTRY.register("pnvoff", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "pnvoff")));
	public static final RegistryObject<SoundEvent> PNVON = REGISTRY.register("pnvon", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "pnvon")));
	public static final RegistryObject<SoundEvent> PNVTIME = REGISTRY.register("pnvtime", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "pnvtime")));
	/**
	 * Field order sets no priority, because each RegistryObject resolves its own id on its own.
	 */
	public static final RegistryObject<SoundEvent> MINE = REGISTRY.register("mine", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "mine")));
	/**
	 * A new sound is appended as another static final field in this class, so the register creates
	 * it along with the rest.
	 */
	public static final RegistryObject<SoundEvent> PIK = REGISTRY.register("pik", () -> SoundEvent.m_262824_(new ResourceLocation("military_equipment", "pik")));
}
