/*
 * Battery item that, when used and world.m_5776_() is false, recharges one device: a
 * MetalDetectorItem or FlashlightItem held in the other hand, or a NightVisionItem.Helmet or
 * ThermalGogglesItem.Helmet worn in the head slot. Charging itself happens in each device class's
 * static tryRecharge, which receives the device stack, the player and this battery stack. The
 * tooltip lists the supported devices and the steps for each.
 */
package bramedor.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BatteryItem extends Item {
	public static final int CHARGE_AMOUNT = 1000; // Заряжает на 1000 единиц энергии

	public BatteryItem() {
		super(new Item.Properties().m_41487_(16));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack batteryStack = player.m_21120_(hand);

		if (world.m_5776_()) {
			return InteractionResultHolder.m_19090_(batteryStack);
		}

		// The device is looked for in the hand not holding the battery, so the battery works from
		// either hand.
		InteractionHand otherHand = (hand == InteractionHand.MAIN_HAND) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
		ItemStack otherItem = player.m_21120_(otherHand);
		ItemStack helmetStack = player.m_6844_(EquipmentSlot.HEAD);

		boolean isNightVision = helmetStack.m_41720_() instanceof NightVisionItem.Helmet;
		boolean isThermalVision = helmetStack.m_41720_() instanceof ThermalGogglesItem.Helmet;
		boolean isFlashlight = otherItem.m_41720_() instanceof FlashlightItem;
		boolean isMetalDetector = otherItem.m_41720_() instanceof MetalDetectorItem;

		// Only one device is tried, in the order metal detector, night vision helmet, thermal
		// helmet, flashlight. For example, wearing night vision goggles while holding a flashlight
		// in the other hand recharges only the goggles. A failed tryRecharge does not fall through
		// to the next device.
		if (isMetalDetector) {
			boolean success = MetalDetectorItem.tryRecharge(otherItem, player, batteryStack);
			if (success) {
				return InteractionResultHolder.m_19090_(batteryStack);
			}
		} else if (isNightVision) {
			boolean success = NightVisionItem.Helmet.tryRecharge(helmetStack, player, batteryStack);
			if (success) {
				return InteractionResultHolder.m_19090_(batteryStack);
			}
		} else if (isThermalVision) {
			boolean success = ThermalGogglesItem.Helmet.tryRecharge(helmetStack, player, batteryStack);
			if (success) {
				return InteractionResultHolder.m_19090_(batteryStack);
			}
		} else if (isFlashlight) {
			boolean success = FlashlightItem.tryRecharge(otherItem, player, batteryStack);
			if (success) {
				return InteractionResultHolder.m_19090_(batteryStack);
			}
		} else {
			// Shown only when no supported device is present; when a device is present but its
			// recharge fails, this method adds no message.
			player.m_5661_(Component.m_237113_("§cНужно держать металлоискатель, фонарик или надеть очки (ПНВ/Термальные)!"), true);
		}

		// Reached after a failed recharge or the no-device message, and it returns the same result
		// as a success.
		return InteractionResultHolder.m_19090_(batteryStack);
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		list.add(Component.m_237113_("§e§lБатарейка"));
		list.add(Component.m_237113_(""));
		list.add(Component.m_237113_("§7Используется для подзарядки:"));


		// The metal detector line comes from MetalDetectorItem.getChargingDescription, while the
		// other device lines are fixed text here.
		list.add(MetalDetectorItem.getChargingDescription());
		list.add(Component.m_237113_("§a• Очков ночного видения"));
		list.add(Component.m_237113_("§c• Тепловизионных очков"));
		list.add(Component.m_237113_("§e• Тактического фонарика"));
		list.add(Component.m_237113_(""));

		list.add(Component.m_237113_("§b+1000 ед. энергии при использовании"));
		list.add(Component.m_237113_(""));

		list.add(Component.m_237113_("§7Для зарядки очков:"));
		list.add(Component.m_237113_("§7  1. Наденьте очки"));
		list.add(Component.m_237113_("§7  2. Нажмите ПКМ с батарейкой"));

		list.add(Component.m_237113_(""));

		list.add(Component.m_237113_("§7Для зарядки фонарика:"));
		list.add(Component.m_237113_("§7  1. Держите фонарик в одной руке"));
		list.add(Component.m_237113_("§7  2. Батарейку в другой"));
		list.add(Component.m_237113_("§7  3. Нажмите ПКМ"));

		list.add(Component.m_237113_(""));

		list.add(Component.m_237113_("§7Для зарядки металлоискателя:"));
		list.add(Component.m_237113_("§7  1. Держите металлоискатель в одной руке"));
		list.add(Component.m_237113_("§7  2. Батарейку в другой"));
		list.add(Component.m_237113_("§7  3. Нажмите ПКМ"));
		super.m_7373_(itemstack, world, list, flag);
	}
}
