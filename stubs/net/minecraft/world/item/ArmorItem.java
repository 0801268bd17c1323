// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraft.world.item;

public class ArmorItem extends Item {
	protected final ArmorMaterial f_40350_; // material
	protected final Type f_265916_; // type

	public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
		// Always overwrites durability already set on the properties, while the game keeps a
		// durability the caller set.
		super(properties.m_41503_(material.m_266425_(type)));
		this.f_40350_ = material;
		this.f_265916_ = type;
	}

	public ArmorMaterial m_40401_() { return f_40350_; } // getMaterial

	public enum Type {
		HELMET(net.minecraft.world.entity.EquipmentSlot.HEAD), CHESTPLATE(net.minecraft.world.entity.EquipmentSlot.CHEST), LEGGINGS(net.minecraft.world.entity.EquipmentSlot.LEGS), BOOTS(net.minecraft.world.entity.EquipmentSlot.FEET);

		private final net.minecraft.world.entity.EquipmentSlot slot;
		Type(net.minecraft.world.entity.EquipmentSlot slot) { this.slot = slot; }
		public net.minecraft.world.entity.EquipmentSlot m_266308_() { return slot; } // getSlot
	}
}
