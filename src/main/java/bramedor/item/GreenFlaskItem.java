/*
 * Consumable flask that refills an injector: on the server it swaps the first empty injector in
 * the player's main inventory for a new injector with 3 uses and zero damage, then uses up one
 * flask.
 */
package bramedor.item;

import java.util.List;

import javax.annotation.Nullable;

import bramedor.init.BrameDorModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class GreenFlaskItem extends Item {
	public GreenFlaskItem() {
		super(new Item.Properties().m_41487_(16)); // до 16 в стаке
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// Поиск пустого инъектора в инвентаре
		ItemStack empty = null;
		// The scan runs on both sides, but only the first matching stack is taken.
		for (ItemStack invStack : player.m_150109_().f_35974_) {
			if (invStack.m_41720_() == BrameDorModItems.EMPTY_INJECTOR.get()) {
				empty = invStack;
				break;
			}
		}
		if (world.f_46443_) {
			return InteractionResultHolder.m_19090_(stack);
		}
		// Without an empty injector the flask is kept and success is still returned.
		if (empty == null) {
			player.m_213846_(Component.m_237113_("У вас нет пустого инъектора."));
			return InteractionResultHolder.m_19090_(stack);
		}
		// Заменяем пустой инъектор на полный
		ItemStack full = new ItemStack(BrameDorModItems.INJECTOR.get());
		// The use count is stored in the stack's tag as 3, and damage is reset to 0 so the
		// injector starts fresh.
		full.m_41784_().m_128405_("uses", 3);
		full.m_41721_(0);
		// The empty injector is removed before the full one is added, which frees its slot for the
		// new item.
		player.m_150109_().m_36057_(empty);
		player.m_150109_().m_36054_(full);
		stack.m_41774_(1);
		player.m_213846_(Component.m_237113_("Инъектор успешно заправлен!"));
		return InteractionResultHolder.m_19090_(stack);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Колба с зелёным химреагентом").m_130940_(ChatFormatting.GREEN));
		tooltip.add(Component.m_237113_("Используется для заправки пустого инъектора").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("После применения создаёт полностью заряженный инъектор")
				.m_130940_(ChatFormatting.DARK_GRAY));
	}
}
