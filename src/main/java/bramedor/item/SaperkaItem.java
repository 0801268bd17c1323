/*
 * A shovel with an inline custom tier, an override that stops durability damage, and a tooltip
 * about handling mines. The class itself adds no mine logic, and the tooltip's lines come before
 * the base ones.
 */
package bramedor.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class SaperkaItem extends ShovelItem {
	public SaperkaItem() {
		// The inline tier gives 0 uses, mining speed 4, attack bonus 2, level 4 and enchantability
		// 2. Its repair ingredient is empty, so no material repairs it.
		super(new Tier() {
			public int m_6609_() { return 0; }
			public float m_6624_() { return 4.0f; }
			public float m_6631_() { return 2.0f; }
			public int m_6604_() { return 4; }
			public int m_6601_() { return 2; }
			public Ingredient m_6282_() { return Ingredient.m_151265_(); }
		}, 1.0f, -3.0f, new Properties());
	}

	@Override
	public boolean isDamageable(ItemStack stack) {
		// Together with the tier's 0 uses, this keeps the stack from ever taking durability
		// damage.
		return false; // бесконечная прочность
	}

	@Override
	public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag flag) {
		list.add(Component.m_237113_("§6Сапёрная лопатка"));
		list.add(Component.m_237113_("§7• §aЗакапывает мины (ПКМ)"));
		list.add(Component.m_237113_("§7• §eОбезвреживает мины"));
		list.add(Component.m_237113_("§7• §cБесконечная прочность"));
		// Super is called last, so the base lines follow the custom ones.
		super.m_7373_(stack, world, list, flag);
	}
}
