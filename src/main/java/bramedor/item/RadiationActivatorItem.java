/*
 * Switches the per-level radiation state on or off when the item is used on a block or in the air,
 * then tells the user the new state. Both use paths toggle only on the server and pass to
 * toggleAndNotify. That method flips the flag through RadiationSystem and then reads it back, so
 * the message matches the state the system now holds.
 */
package bramedor.item;

import bramedor.RadiationSystem;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class RadiationActivatorItem extends Item {
	public RadiationActivatorItem() {
		super(new Properties().m_41487_(1));
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		var world = context.m_43725_();
		var player = context.m_43723_();

		if (player != null && !world.m_5776_() && world instanceof ServerLevel serverWorld) {
			toggleAndNotify(player, serverWorld);
		}
		// The sided result lets the client play the swing while the server consumes the use, even
		// when no player was present.
		return InteractionResult.m_19078_(world.m_5776_());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		if (!world.m_5776_() && player != null && world instanceof ServerLevel serverWorld) {
			toggleAndNotify(player, serverWorld);
		}
		return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.m_5776_());
	}

	private void toggleAndNotify(Player player, ServerLevel world) {
		// Toggle first, then query: the message must reflect the state after the flip, not before
		// it.
		RadiationSystem.toggleRadiation(world);
		boolean state = RadiationSystem.isRadiationEnabled(world);

		if (state) {
			player.m_213846_(Component.m_237113_("§c§l⚠ Радиация: §4§lВКЛЮЧЕНА"));
		} else {
			player.m_213846_(Component.m_237113_("§a§l✓ Радиация: §2§lВЫКЛЮЧЕНА"));
		}
	}
}
