/*
 * Toggles night-vision goggles worn in the head slot and keeps their state in the helmet's NBT as
 * an integer "Energy" and a boolean "Enabled". Switching on is refused, with a message and a
 * sound, when energy is zero or below. Switching off is allowed at any energy. Status goes to the
 * action bar (the true argument) together with an on or off sound.
 */
package bramedor.procedures;

import bramedor.init.BrameDorModSounds;
import bramedor.item.NightVisionItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class NightVisionToggleProcedure {
	public static void execute(Level world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player player) {
			// Проверяем, что в голове надет NightVisionItem.Helmet
			ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
			// Any other head item, including an empty slot, leaves the method before the NBT is
			// touched.
			if (!(helmet.m_41720_() instanceof NightVisionItem.Helmet)) {
				return;
			}

			// Работаем с NBT шлема
			CompoundTag tag = helmet.m_41784_();
			// Missing keys are written with defaults so the reads below have defined values. A new
			// helmet therefore starts off with 0 energy and cannot be switched on while its energy
			// stays at 0.
			if (!tag.m_128441_("Energy"))
				tag.m_128405_("Energy", 0);
			if (!tag.m_128441_("Enabled"))
				tag.m_128379_("Enabled", false);
			// Energy is checked only when switching on, and this method does not use any of it up.
			int energy = tag.m_128451_("Energy");
			boolean currentState = tag.m_128471_("Enabled");

			// Проверяем разряд при попытке включения
			if (!currentState && energy <= 0) {
				player.m_5661_(
						Component.m_237113_("§cПНВ разряжены!"),
						true
				);
				world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						SoundEvents.f_11797_,
						SoundSource.PLAYERS, 1, 1);
				return;
			}

			// Переключение
			boolean newState = !currentState;
			tag.m_128379_("Enabled", newState);

			if (newState) {
				player.m_5661_(
						Component.m_237113_("§aПНВ включены"),
						true
				);
				// Each toggle sound plays only when its registry object yields a non-null event.
				if (BrameDorModSounds.PNVON.get() != null) {
					world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
							BrameDorModSounds.PNVON.get(),
							SoundSource.PLAYERS, 1, 1);
				}
			} else {
				player.m_5661_(
						Component.m_237113_("§7ПНВ выключены"),
						true
				);
				if (BrameDorModSounds.PNVOFF.get() != null) {
					world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
							BrameDorModSounds.PNVOFF.get(),
							SoundSource.PLAYERS, 1, 1);
				}
			}
		}
	}
}
