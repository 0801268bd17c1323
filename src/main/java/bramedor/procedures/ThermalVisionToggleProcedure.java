/*
 * Toggles the "Enabled" flag stored in the tag of the thermal goggles helmet worn in the head
 * slot, and refuses to switch on when the stored "Energy" is zero or less. Missing keys are first
 * created with defaults, so the reads that follow see defined values. Each outcome sends a message
 * and plays a sound at the player's position.
 */
package bramedor.procedures;

import bramedor.init.BrameDorModSounds;
import bramedor.item.ThermalGogglesItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Процедура включения/выключения тепловизора на шлеме
 */
public class ThermalVisionToggleProcedure {

    public static void execute(Level world, double x, double y, double z, Entity entity) {
        if (entity == null) return;

        if (entity instanceof Player player) {
            // Получаем надетый шлем (слот HEAD)
            ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);

            // Проверяем, что это шлем с тепловизором
            if (!(helmet.m_41720_() instanceof ThermalGogglesItem.Helmet)) {
                // Игрок не в шлеме - ничего не делаем
                return;
            }

            // Инициализиуем NBT если нужно
            CompoundTag tag = helmet.m_41784_();
            // A helmet that never had these keys gets Energy 0 and Enabled false here, so its
            // first toggle is refused as discharged.
            if (!tag.m_128441_("Energy")) {
                tag.m_128405_("Energy", 0);
            }
            if (!tag.m_128441_("Enabled")) {
                tag.m_128379_("Enabled", false);
            }

            // Получаем текущее состояние энергии
            int energy = tag.m_128451_("Energy");
            boolean currentState = tag.m_128471_("Enabled");

            // Проверяем есть ли энергия для включения
            if (!currentState && energy <= 0) {
                // Only switching on needs energy: Enabled false with Energy 0 is refused, while
                // Enabled true with Energy 0 still switches off.
                player.m_5661_(
                        Component.m_237113_("§cТепловизор разряжен!"),
                        true
                );
                // A refusal plays a vanilla sound event rather than the mod's on/off sounds, and
                // returns with the flag unchanged.
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11797_, SoundSource.PLAYERS, 1f, 1f);
                return;
            }

            // Переключаем состояние
            boolean newState = !currentState;
            // The new state is written into the tag read above, so it stays with the helmet stack
            // itself.
            tag.m_128379_("Enabled", newState);

            // Отправляем сообщение
            if (newState) {
                player.m_5661_(
                        Component.m_237113_("§cТепловизор включен"),
                        true
                );

                // Воспроизводим звук включения тепловизора
                if (BrameDorModSounds.PNVON.get() != null) {
                    // The null check on the registered sound skips playback rather than passing
                    // null to the sound call.
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            BrameDorModSounds.PNVON.get(), SoundSource.PLAYERS, 1f, 1f);
                }
            } else {
                player.m_5661_(
                        Component.m_237113_("§7Тепловизор выключен"),
                        true
                );

                // Воспроизводим звук выключения тепловизора
                if (BrameDorModSounds.PNVOFF.get() != null) {
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            BrameDorModSounds.PNVOFF.get(), SoundSource.PLAYERS, 1f, 1f);
                }
            }
        }
    }
}
