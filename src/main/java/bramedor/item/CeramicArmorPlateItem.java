/*
 * Consumable plate item. When used by a ServerPlayer and level.m_5776_() is false, it writes a
 * ceramic plate into the player's BrameDorModVariables capability, syncs it, plays EQUIP_SOUND and
 * consumes one item. The plate gets MAX_DURABILITY and PROTECTION. The install check compares the
 * stored durability with the stored maximum, so a worn plate of any type is replaced. The tooltip
 * figures are fixed text, kept apart from the constants.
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

public class CeramicArmorPlateItem extends Item {
	
	public static final int MAX_DURABILITY = 30; // 30 единиц
	/**
	 * Stored as a fraction: 0.7 corresponds to the 70% in the tooltip, which is written
	 * separately.
	 */
	public static final double PROTECTION = 0.7; // 70%
	private static final SoundEvent EQUIP_SOUND = SoundEvent.m_262824_(new ResourceLocation("military_equipment:plitanad"));

	public CeramicArmorPlateItem() {
		super(new Item.Properties()
				.m_41487_(16));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Керамическая бронеплита")
				.m_130940_(ChatFormatting.AQUA));
		tooltip.add(Component.m_237113_("━━━━━━━━━━━━━━━━━━━━")
				.m_130940_(ChatFormatting.DARK_GRAY));
		tooltip.add(Component.m_237113_("⚔ Защита: ").m_130940_(ChatFormatting.GRAY)
				.m_7220_(Component.m_237113_("70%").m_130940_(ChatFormatting.GREEN)));
		tooltip.add(Component.m_237113_("⛏ Прочность: ").m_130940_(ChatFormatting.GRAY)
				.m_7220_(Component.m_237113_("30 ед.").m_130940_(ChatFormatting.YELLOW)));
		tooltip.add(Component.m_237113_(""));
		tooltip.add(Component.m_237113_("✓ Высокая защита").m_130940_(ChatFormatting.GREEN));
		tooltip.add(Component.m_237113_("✗ Низкая прочность").m_130940_(ChatFormatting.RED));
		tooltip.add(Component.m_237113_(""));
		tooltip.add(Component.m_237113_("ПКМ для установки").m_130940_(ChatFormatting.GOLD));
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		return false;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		
		if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
			// If the capability is absent, ifPresent skips the block, so nothing is installed and
			// the item is kept.
			player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
				
				// Пластина уже установлена и не повреждена
				if (vars.armorPlateInstalled && vars.armorPlateDurability >= vars.armorPlateMaxDurability) {
					// Returning here leaves the stack untouched. A plate at 30 of 30 blocks a
					// second install, but one at 29 of 30 is overwritten with a fresh ceramic
					// plate, and so is any plate while armorPlateInstalled is false.
					return;
				}
				
				// Устанавливаем керамическую пластину
				vars.armorPlateInstalled = true;
				vars.armorPlateType = "ceramic";
				vars.armorPlateDurability = MAX_DURABILITY;
				vars.armorPlateMaxDurability = MAX_DURABILITY;
				vars.armorPlateProtection = PROTECTION;
				// Called after all five fields are written, so the sync carries the complete new
				// plate.
				vars.syncPlayerVariables(player);
				
				// Звук установки
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
							  EQUIP_SOUND, SoundSource.PLAYERS, 1.0F, 1.0F);
				
				// Убираем предмет
				itemstack.m_41774_(1);
			});
		}
		
		// The m_5776_() value is passed as the flag to m_19092_, so the result differs between the
		// two sides even though the stack is the same.
		return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
	}
}
