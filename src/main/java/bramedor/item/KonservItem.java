/*
 * Defines a food item built with FoodProperties values 10 and 12f, plus a three-line tooltip added
 * ahead of the inherited lines.
 */
package bramedor.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class KonservItem extends Item {
	
	public KonservItem() {
		super(new Item.Properties()
				.m_41487_(64)
				.m_41497_(Rarity.COMMON)
				.m_41489_((new FoodProperties.Builder()).m_38760_(10).m_38758_(12f).m_38767_())
		);
	}

	@Override
	public void m_7373_(ItemStack itemStack, Level world, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Питательные консервы:"));
    	tooltip.add(Component.m_237113_("§7Восстанавливают 10 голода и дают сильную насыщенность."));
    	tooltip.add(Component.m_237113_("§8Отлично подходят для длительных походов."));
		super.m_7373_(itemStack, world, tooltip, flag);
	}

}
