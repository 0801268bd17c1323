// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.sounds;

public class SoundEvents {
	public static final SoundEvent f_11664_ = register("block.anvil.break"); // ANVIL_BREAK
	public static final SoundEvent f_11667_ = register("block.anvil.hit"); // ANVIL_HIT
	public static final SoundEvent f_11668_ = register("block.anvil.land"); // ANVIL_LAND
	public static final SoundEvent f_12406_ = register("item.shovel.flatten"); // SHOVEL_FLATTEN
	public static final SoundEvent f_11677_ = register("item.armor.equip_generic"); // ARMOR_EQUIP_GENERIC
	public static final SoundEvent f_11797_ = register("block.dispenser.fail"); // DISPENSER_FAIL
	public static final SoundEvent f_11871_ = register("entity.experience_orb.pickup"); // EXPERIENCE_ORB_PICKUP
	public static final SoundEvent f_12018_ = register("entity.item.break"); // ITEM_BREAK

	public static final SoundEvent f_11886_ = register("item.elytra.flying"); // ELYTRA_FLYING
	public static final SoundEvent f_11892_ = register("entity.dragon_fireball.explode"); // DRAGON_FIREBALL_EXPLODE
	public static final SoundEvent f_11893_ = register("entity.ender_dragon.flap"); // ENDER_DRAGON_FLAP
	public static final SoundEvent f_11913_ = register("entity.generic.explode"); // GENERIC_EXPLODE

	/**
	 * Creates the event without registering it; the game's SoundEvents adds each to the sound
	 * registry.
	 */
	private static SoundEvent register(String name) { return SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation(name)); }
}
