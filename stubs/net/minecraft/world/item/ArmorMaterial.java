// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.item;

public interface ArmorMaterial {
	int m_266425_(ArmorItem.Type type); // getDurabilityForType
	int m_7366_(ArmorItem.Type type); // getDefenseForType
	int m_6646_(); // getEnchantmentValue
	net.minecraft.sounds.SoundEvent m_7344_(); // getEquipSound
	net.minecraft.world.item.crafting.Ingredient m_6230_(); // getRepairIngredient
	String m_6082_(); // getName
	float m_6651_(); // getToughness
	float m_6649_(); // getKnockbackResistance
}
