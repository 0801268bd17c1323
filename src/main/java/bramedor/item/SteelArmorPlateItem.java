/*
 * Consumable steel armor plate. A server-side use writes a full plate record into the player's
 * capability variables and syncs it, plays an equip sound and removes one item. Installing is
 * allowed when no plate is present or the current one is below its max durability. A worn plate of
 * any type is therefore replaced by a fresh steel one, while a full plate blocks use.
 */
package bramedor.item;

import java.util.List;

import javax.annotation.Nullable;

import bramedor.network.BrameDorModVariables;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SteelArmorPlateItem extends Item {

	/**
	 * Written into both the current and the max plate durability on install, and shown in the
	 * tooltip.
	 */
	public static final int MAX_DURABILITY = 80;
	/**
	 * Fraction stored as plate protection; the tooltip's 50% is typed separately.
	 */
	public static final double PROTECTION = 0.50;

	/**
	 * The sound event is built directly from the id, not looked up in a registry.
	 */
	private static final SoundEvent EQUIP_SOUND = SoundEvent.m_262824_(
			new ResourceLocation("military_equipment:plitanad")
	);

	public SteelArmorPlateItem() {
		super(new Item.Properties().m_41487_(16));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Стальная бронеплита")
				.m_130940_(ChatFormatting.BLUE));
		tooltip.add(Component.m_237113_("━━━━━━━━━━━━━━━━━━━━")
				.m_130940_(ChatFormatting.DARK_GRAY));
		tooltip.add(Component.m_237113_("⚔ Защита: ")
				.m_130940_(ChatFormatting.GRAY)
				.m_7220_(Component.m_237113_("50%")
						.m_130940_(ChatFormatting.YELLOW)));
		tooltip.add(Component.m_237113_("⛏ Прочность: ")
				.m_130940_(ChatFormatting.GRAY)
				.m_7220_(Component.m_237113_(MAX_DURABILITY + " ед.")
						.m_130940_(ChatFormatting.GREEN)));
		// Empty components act as spacer lines.
		tooltip.add(Component.m_237113_(""));
		tooltip.add(Component.m_237113_("✓ Высокая прочность")
				.m_130940_(ChatFormatting.GREEN));
		tooltip.add(Component.m_237113_("✗ Средняя защита")
				.m_130940_(ChatFormatting.YELLOW));
		tooltip.add(Component.m_237113_(""));
		tooltip.add(Component.m_237113_("ПКМ для установки")
				.m_130940_(ChatFormatting.GOLD));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);

		if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
			// If the capability is absent, ifPresent skips everything: no install, no sound, and
			// the item is kept.
			player.getCapability(
					BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY,
					null
			).ifPresent(vars -> {
				// Установка разрешена, если плиты нет или она повреждена
				boolean canInstall = !vars.armorPlateInstalled ||
						vars.armorPlateDurability < vars.armorPlateMaxDurability;

				// Example: a plate at 80/80 makes canInstall false, so nothing changes; a plate at
				// 30/80 is replaced.
				if (!canInstall) {
					return;
				}

				// Установка бронеплиты
				vars.armorPlateInstalled = true;
				vars.armorPlateType = "steel";
				vars.armorPlateDurability = MAX_DURABILITY;
				vars.armorPlateMaxDurability = MAX_DURABILITY;
				vars.armorPlateProtection = PROTECTION;

				// Syncing happens after every field is set, so the synced state is complete.
				vars.syncPlayerVariables(player);

				// A null player plays the sound to everyone nearby, including the user.
				level.m_6263_(
						null,
						player.m_20185_(), player.m_20186_(), player.m_20189_(),
						EQUIP_SOUND, SoundSource.PLAYERS, 1.0f, 1.0f
				);

				// The item is consumed only after a successful install.
				itemstack.m_41774_(1);
			});
		}

		// The same sided result is returned whether or not installation happened.
		return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		// The item never shows the enchantment glint.
		return false;
	}
}
