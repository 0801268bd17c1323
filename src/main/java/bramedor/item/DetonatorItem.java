/*
 * Single-stack detonator. When used while the chest slot holds
 * BrameDorModItems.PLASTID_CHESTPLATE, it plays a sound, asks
 * ExplosiveVestHandler.scheduleExplosion to set off the vest, and then consumes itself. The delay
 * before the blast is set by ExplosiveVestHandler; the two seconds in the tooltip are fixed text.
 */
package bramedor.item;

import java.util.List;

import bramedor.ExplosiveVestHandler;
import bramedor.init.BrameDorModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class DetonatorItem extends Item {

	public DetonatorItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.NONE;
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("§6Детонатор жилета"));
		tooltip.add(Component.m_237113_("§7• Активирует взрыв жилета через §e2 секунды"));
		tooltip.add(Component.m_237113_("§cОдноразовый"));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
		// Without that chestplate, use does nothing and the detonator is kept.
		if (!chest.m_41619_() && chest.m_41720_() == BrameDorModItems.PLASTID_CHESTPLATE.get()) {
			if (level.m_5776_()) {
				// Returns early when m_5776_() is true, so the sound, the scheduling and the
				// consumption happen only on the other side.
				return InteractionResultHolder.m_19092_(stack, true);
			}
			SoundEvent nokia = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("military_equipment", "nokia"));
			// The sound is looked up by id on each use; if it is not registered, the explosion is
			// still scheduled, just silently.
			if (nokia != null) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), nokia, SoundSource.PLAYERS, 1.0f, 1.0f);
			}
			ExplosiveVestHandler.scheduleExplosion(player);
			// With a stack size of 1, shrinking by one uses up the detonator.
			stack.m_41774_(1);
		}
		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}
}
