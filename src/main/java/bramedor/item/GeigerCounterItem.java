/*
 * Handheld radiation meter that stacks to one: its tooltip lists the controls, and on the server a
 * right-click reads the world-wide radiation switch from the map variables. It then reports either
 * the player's accumulated radiation from the radiation capability (while sneaking) or an ambient
 * reading based on height, and ends with a Geiger click sound. The client side only returns
 * success, so all messages and sounds come from the server.
 */
package bramedor.item;

import java.util.List;

import javax.annotation.Nullable;

import bramedor.RadiationCapability;
import bramedor.network.BrameDorModVariables;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class GeigerCounterItem extends Item {
	public GeigerCounterItem() {
		super(new Item.Properties().m_41487_(1));
	}

	// Звук счетчика
	private static final SoundEvent GEIGER_TICK = SoundEvent
			.m_262824_(new ResourceLocation("military_equipment", "geiger_tick"));

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		list.add(Component.m_237113_("Показывает уровень радиации вокруг").m_130940_(ChatFormatting.GRAY));
		list.add(Component.m_237113_("ПКМ: измерить радиацию вокруг").m_130940_(ChatFormatting.GREEN));
		list.add(
				Component.m_237113_("SHIFT + ПКМ: проверить накопленную радиацию").m_130940_(ChatFormatting.YELLOW));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// Both checks are needed: the pattern binding supplies the ServerLevel that the map
		// variables are read from.
		if (!world.f_46443_ && world instanceof ServerLevel serverWorld) {
			// Проверяем, включена ли радиационная система в мире
			BrameDorModVariables.MapVariables mapVariables = BrameDorModVariables.MapVariables
					.get(serverWorld);
			boolean radiationEnabled = mapVariables.radiationEnabled;

			// Если зажат Shift - показываем накопленную радиацию
			if (entity.m_6144_()) {
				// If the player has no radiation capability, no message is sent, but the click
				// sound below still plays.
				entity.getCapability(RadiationCapability.INSTANCE).ifPresent(cap -> {
					int accumulated = cap.getRadiation();

					if (!radiationEnabled) {
						entity.m_213846_(Component
								.m_237113_("Накопленная радиация: " + accumulated + " ед. §7(система выключена)")
								.m_130940_(ChatFormatting.YELLOW));
					} else {
						entity.m_213846_(
								Component.m_237113_("Накопленная радиация: " + accumulated + " ед.")
										.m_130940_(ChatFormatting.YELLOW));
					}
				});

				// Звук щелчка
				world.m_5594_(null, entity.m_20183_(), GEIGER_TICK, SoundSource.PLAYERS, 1.0F, 1.0F);
				return InteractionResultHolder.m_19090_(entity.m_21120_(hand));
			}

			// Обычное использование - измеряем радиацию вокруг
			if (!radiationEnabled) {
				// With the system off, the ambient reading is zero at any height, while the sneak
				// branch still shows the accumulated value.
				int localLevel = 0; // Всегда 0 если система выключена
				entity.m_213846_(
						Component.m_237113_("Радиация вокруг: " + localLevel + " мкР/ч §7(система выключена)")
								.m_130940_(ChatFormatting.GREEN));
			} else {
				// Расчёт радиации на основе высоты
				int localRadiation = Math.max(0, entity.m_20183_().m_123342_() - 52);
				entity.m_213846_(
						Component.m_237113_("Радиация вокруг: " + localRadiation + " мкР/ч")
								.m_130940_(ChatFormatting.GREEN));
			}

			// Звук счетчика Гейгера
			world.m_5594_(null, entity.m_20183_(), GEIGER_TICK, SoundSource.PLAYERS, 1.0F,
					0.8F + (float) Math.random() * 0.4F);
		}
		// Reached after the ambient reading and on the client; the ambient click above uses a
		// random pitch from 0.8 to 1.2, while the sneak click stays at 1.0.
		return InteractionResultHolder.m_19090_(entity.m_21120_(hand));
	}
}
