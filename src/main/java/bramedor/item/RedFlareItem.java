/*
 * Consumable red flare. Each server-side use spawns a flare through FlareManager just above the
 * player and removes one item from the held stack, while the client only returns the sided result.
 * The tooltip lines are fixed text.
 */
package bramedor.item;

import java.util.List;

import bramedor.FlareManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class RedFlareItem extends Item {
	public RedFlareItem() {
		super(new Properties().m_41487_(16));
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.NONE; // убираем стандартную анимацию
	}

	@Override
	public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag flag) {
		list.add(Component.m_237113_("§cСигнальная шашка — КРАСНАЯ"));
		list.add(Component.m_237113_("§7• Выстреливает яркий огненный сигнал в небо"));
		list.add(Component.m_237113_("§7• Сигнал виден игрокам в радиусе 500 блоков"));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		if (!world.m_5776_()) {
			ServerLevel serverWorld = (ServerLevel) world;
			double x = player.m_20185_();
			// The spawn point is 1.2 blocks above the player's feet position.
			double y = player.m_20186_() + 1.2;
			double z = player.m_20189_();

			// 120 and 30 are passed through unchanged; their meaning is defined by
			// FlareManager.spawnFlare.
			FlareManager.spawnFlare(serverWorld, x, y, z,
					120,
					FlareManager.FlareColor.RED, // цвет
					30);

			// One flare is consumed per use, on the server only, with no check for creative mode.
			itemstack.m_41774_(1);
		}
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}
}
