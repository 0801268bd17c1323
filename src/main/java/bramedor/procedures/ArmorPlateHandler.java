/*
 * Applies a player's installed armor plate to incoming damage and removes the plate on respawn,
 * using plate fields kept in the player-variables capability. onEntityHurt either lowers the hit
 * by the plate's protection fraction and wears down its durability, or removes a plate already at
 * zero durability. onPlayerRespawn resets the same fields. After a change, syncPlayerVariables
 * runs for server players so their client sees the new plate state.
 */
package bramedor.procedures;

import bramedor.network.BrameDorModVariables;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Обработчик бронепластин
 */
@Mod.EventBusSubscriber
public class ArmorPlateHandler {

	/**
	 * Hit sound built from a fixed resource location, played when a plate with durability left
	 * absorbs a hit.
	 */
	private static final SoundEvent PLATE_HIT_SOUND = SoundEvent.m_262824_(
		new ResourceLocation("military_equipment:plitaata")
	);

	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		// Only players on a level where m_5776_ is false are handled; any other entity takes its
		// damage unchanged.
		Entity entity = event.getEntity();
		
		// Обрабатываем только игроков
		if (!(entity instanceof Player player)) return;
		
		// Клиент не нужен
		if (entity.m_9236_().m_5776_()) return;
		
		// Получаем данные игрока
		player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.ifPresent(vars -> {
				
				// Проверяем есть ли пластина
				if (!vars.armorPlateInstalled) return;
				
				// Проверяем прочность пластины
				if (vars.armorPlateDurability <= 0) {
					// Пластина сломана - удаляем
					vars.armorPlateInstalled = false;
					// Removal happens on the first hit after durability reached zero, so that hit
					// gets no reduction and plays the break sound. Every plate field is reset to
					// an empty value.
					vars.armorPlateType = "";
					vars.armorPlateDurability = 0;
					vars.armorPlateMaxDurability = 0;
					vars.armorPlateProtection = 0;
					
					// Синхронизируем
					if (entity instanceof ServerPlayer) {
						vars.syncPlayerVariables(entity);
					}
					
					// Звук поломки
					entity.m_9236_().m_6263_(null, 
						player.m_20185_(), player.m_20186_(), player.m_20189_(),
						SoundEvents.f_12018_,
						SoundSource.PLAYERS,
						1.0f, 1.0f
					);
				} else {
					// Пластина есть - поглощаем урон
					float originalDamage = event.getAmount();
					
					// Вычисляем урон после броника
					float damageAfterArmor = (float) (originalDamage * (1.0 - vars.armorPlateProtection));
					
					// Поглощаем урон в прочность пластины
					float damageAbsorbed = originalDamage - damageAfterArmor;
					
					// Устанавливаем финальный урон игроку
					event.setAmount(damageAfterArmor);
					
					// Уменьшаем прочность пластины
					vars.armorPlateDurability -= damageAbsorbed;
					
					// Если пластина сломалась
					if (vars.armorPlateDurability < 0) {
						// Example: 10 damage with protection 0.3 gives damageAfterArmor 7 and
						// damageAbsorbed 3. A durability of 2 becomes -1 and is clamped to 0. The
						// plate still reduced this hit in full and is removed on the next hit.
						vars.armorPlateDurability = 0;
					}
					
					// Синхронизируем
					if (entity instanceof ServerPlayer) {
						vars.syncPlayerVariables(entity);
					}
					
					// Звук попадания в пластину
					try {
						// If playing the custom hit sound throws, a built-in sound is played at
						// lower volume and higher pitch.
						entity.m_9236_().m_6263_(null,
							player.m_20185_(), player.m_20186_(), player.m_20189_(),
							PLATE_HIT_SOUND,
							SoundSource.PLAYERS,
							0.8f, 1.0f
						);
					} catch (Exception e) {
						// Fallback - простой звук
						entity.m_9236_().m_6263_(null,
							player.m_20185_(), player.m_20186_(), player.m_20189_(),
							SoundEvents.f_11668_,
							SoundSource.PLAYERS,
							0.5f, 2.0f
						);
					}
				}
			});
	}
	
	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		// Убираем пластину при респавне
		Player player = event.getEntity();
		// Respawn clears the plate whatever its remaining durability; this is skipped where
		// m_5776_ is true.
		if (player.m_9236_().m_5776_()) return;
		
		player.getCapability(BrameDorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.ifPresent(vars -> {
				
				// Полная очистка
				vars.armorPlateInstalled = false;
				vars.armorPlateType = "";
				vars.armorPlateDurability = 0;
				vars.armorPlateMaxDurability = 0;
				vars.armorPlateProtection = 0;
				
				// Синхронизируем
				if (player instanceof ServerPlayer) {
					vars.syncPlayerVariables(player);
				}
			});
	}
}
