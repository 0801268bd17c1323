/*
 * Defines armor whose helmet variant gives a tick-driven effect powered by a charge stored in the
 * item's NBT. The abstract base fixes the armor stats through an inline material. Helmet holds all
 * of the behaviour: tags are seeded with zero energy and disabled, and onArmorTick runs each tick
 * to drain energy, switch off when empty, play a periodic sound, and apply or remove the effect.
 * tryRecharge adds charge from a battery. Enabled is only ever set to false here, and one static
 * per-player timer map is shared by every Helmet.
 */
package bramedor.item;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import bramedor.client.model.ModelNightVision;
import bramedor.init.BrameDorModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Базовый класс для очков ночного видения.
 * По умолчанию НЕ заряжены (Energy = 0) и выключены (Enabled = false).
 * Использует NBT-теги для хранения состояния: Energy (0-6000) и Enabled (boolean).
 */
public abstract class NightVisionItem extends ArmorItem {
	
	public static final String ENERGY_TAG = "Energy";
	public static final String ENABLED_TAG = "Enabled";
	/**
	 * Upper bound for Energy. The tooltip and the recharge message print 6000 as literal text, so
	 * those strings must change along with this value.
	 */
	public static final int MAX_ENERGY = 6000; // максимальный заряд
	/**
	 * Drains happen on world times divisible by 20 and take 10 each time, so a full 6000 charge
	 * lasts 600 drains, or 12000 ticks.
	 */
	private static final int CONSUMPTION_INTERVAL = 20; // тиков между списаниями энергии
	private static final int CONSUMPTION_AMOUNT = 10; // энергии за одно списание
	
	public NightVisionItem(Type type, Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(Type type) {
				// Takes a value from this four-entry table by the index the type yields and
				// multiplies it by 15. Index 0 gives 13 * 15 = 195 and index 3 gives 11 * 15 =
				// 165; an index outside 0 to 3 would throw.
				return new int[] {13, 15, 16, 11}[type.m_266308_().m_20749_()] * 15;
			}
			@Override
			public int m_7366_(Type type) {
				// Uses the same index as the table above, but returns the value unscaled, for
				// example 5 for index 1.
				return new int[] {2, 5, 6, 2}[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 9;
			}

			@Override
			public net.minecraft.sounds.SoundEvent m_7344_() {
				return net.minecraft.sounds.SoundEvents.f_11677_;
			}

			@Override
			public net.minecraft.world.item.crafting.Ingredient m_6230_() {
				// Нет материала для починки
				return net.minecraft.world.item.crafting.Ingredient.f_43901_;
			}

			@Override
			public String m_6082_() {
				return "night_vision";
			}

			@Override
			public float m_6651_() {
				return 0f;
			}

			@Override
			public float m_6649_() {
				return 0f;
			}
		}, type, properties);
	}
	
	/**
	 * Шлем ПНВ, хранящий состояние в NBT-тегах.
	 */
	public static class Helmet extends NightVisionItem {
		
		public Helmet() {
			// Stack size is limited to 1, so each helmet's NBT charge belongs to a single item.
			super(Type.HELMET, new Properties().m_41487_(1));
		}
		
		@Override
		public void m_7836_(ItemStack stack, Level world, Player player) {
			super.m_7836_(stack, world, player);
			// Runs after the superclass hook, so the stack passed here leaves with Energy 0 and
			// Enabled false unless it already had those keys.
			initializeTags(stack);
		}
		
		@Override
		public void m_142312_(CompoundTag tag) {
			super.m_142312_(tag);
			// Инициализация NBT по умолчанию
			if (!tag.m_128441_(ENERGY_TAG)) {
				tag.m_128405_(ENERGY_TAG, 0); // по умолчанию не заряжены
			}
			if (!tag.m_128441_(ENABLED_TAG)) {
				tag.m_128379_(ENABLED_TAG, false); // по умолчанию выключены
			}
		}
		
		/**
		 * Writes defaults only for missing keys, so a charged or switched-on helmet keeps its
		 * values. It runs again on every armor tick, so the reads that follow always find both
		 * keys.
		 */
		private void initializeTags(ItemStack stack) {
			CompoundTag tag = stack.m_41784_();
			if (!tag.m_128441_(ENERGY_TAG)) {
				tag.m_128405_(ENERGY_TAG, 0);
			}
			if (!tag.m_128441_(ENABLED_TAG)) {
				tag.m_128379_(ENABLED_TAG, false);
			}
		}
		
		// Хранилище таймеров для воспроизведения звука каждые 15 секунд для каждого игрока
		private static final java.util.Map<java.util.UUID, Integer> soundTimers = new java.util.HashMap<>();
		private static final int SOUND_INTERVAL = 300; // каждые 15 секунд (300 тиков)
		
		@Override
		public void onArmorTick(ItemStack stack, Level world, Player player) {
			// All state changes happen only when m_5776_() is false; when it is true the method
			// does nothing.
			if (!world.m_5776_()) {
				CompoundTag tag = stack.m_41784_();
				
				// Инициализация тегов если их нет
				initializeTags(stack);
				
				// energy and enabled are read once and not refreshed. After the auto-off below,
				// the local enabled stays true for the rest of this tick, but every later branch
				// fails its energy > 0 test, so the timer and the effect are removed in the same
				// tick.
				int energy = tag.m_128451_(ENERGY_TAG);
				boolean enabled = tag.m_128471_(ENABLED_TAG);
				java.util.UUID playerId = player.m_20148_();
				
				// АВТОМАТИЧЕСКИ ВЫКЛЮЧАЕМ если заряд кончился
				if (enabled && energy <= 0) {
					tag.m_128379_(ENABLED_TAG, false);
					player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§cПНВ разряжены!"), true);
					
					// Звук выключения при автоматическом выключении из-за разрядки
					if (BrameDorModSounds.PNVOFF.get() != null) {
						world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
							BrameDorModSounds.PNVOFF.get(), net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.0f);
					}
					
					// Убираем из таймеров
					soundTimers.remove(playerId);
				}
				
				// Если очки включены И заряжены - расходуем энергию
				if (enabled && energy > 0) {
					// World time, not a per-player counter, gates the drain, so every worn helmet
					// drains on the same ticks. A helmet switched on just before a multiple of 20
					// pays its first 10 almost at once; Math.max keeps the stored value from going
					// below zero.
					if (world.m_46467_() % CONSUMPTION_INTERVAL == 0) {
						int newEnergy = Math.max(0, energy - CONSUMPTION_AMOUNT);
						tag.m_128405_(ENERGY_TAG, newEnergy);
					}
				}
				
				// Воспроизведение звука NVTIME каждые 15 секунд (300 тиков) когда очки включены
				if (enabled && energy > 0) {
					// Counts active ticks per player: the count goes 1, 2 and so on up to 300, the
					// sound plays at 300 and the counter restarts at 0. Removing the entry
					// whenever the helmet is off or empty makes the next activation start from
					// zero.
					int timer = soundTimers.getOrDefault(playerId, 0);
					timer++;
					
					if (timer >= SOUND_INTERVAL) {
						// Воспроизводим звук для ВСЕХ клиентов
						if (BrameDorModSounds.PNVTIME.get() != null) {
							world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
								BrameDorModSounds.PNVTIME.get(), net.minecraft.sounds.SoundSource.PLAYERS, 0.5f, 1.0f);
						}
						timer = 0;
					}
					
					soundTimers.put(playerId, timer);
				} else {
					// Если очки выключены или разряжены - убираем из таймеров
					soundTimers.remove(playerId);
				}
				
				// Накладываем эффект NightVision если очки включены и заряжены
				if (enabled && energy > 0) {
					// Reapplied every active tick with a 300-tick duration, so the effect does not
					// run out while powered; the flags make it ambient, with no particles and no
					// icon. When inactive, the effect is removed outright.
					player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, true, false, false));
				} else {
					player.m_21195_(MobEffects.f_19611_);
				}
			}
		}
		
		/**
		 * Попытка зарядить шлем ПНВ.
		 *
		 * @param helmetStack стек с ПНВ шлемом
		 * @param player игрок
		 * @param batteryStack стек с батарейкой (будет уменьшен)
		 * @return true если зарядка успешна
		 */
		public static boolean tryRecharge(ItemStack helmetStack, Player player, ItemStack batteryStack) {
			// Returns false without touching anything when the stack is not a Helmet.
			if (!(helmetStack.m_41720_() instanceof Helmet)) {
				return false;
			}
			
			CompoundTag tag = helmetStack.m_41784_();
			if (!tag.m_128441_(ENERGY_TAG)) {
				tag.m_128405_(ENERGY_TAG, 0);
			}
			
			int current = tag.m_128451_(ENERGY_TAG);
			
			// Если уже заряжено - не тратим батарейку
			if (current >= MAX_ENERGY) {
				if (!player.m_9236_().m_5776_()) {
					player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§eОчки уже полностью заряжены"), true);
				}
				return false;
			}
			
			// Зарядка - даём 1000 единиц энергии
			int newEnergy = Math.min(MAX_ENERGY, current + BatteryItem.CHARGE_AMOUNT);
			tag.m_128405_(ENERGY_TAG, newEnergy);
			
			// The new energy is written on both sides, but the battery shrink, the sound and the
			// message happen only when m_5776_() is false.
			if (!player.m_9236_().m_5776_()) {
				// Тратим одну батарейку
				batteryStack.m_41774_(1);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0F, 1.5F);
				player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§aОчки подзаряжены! §7[§6" + newEnergy + "§7/§66000§7]"), true);
			}
			
			return true;
		}
		
		@Override
		public void initializeClient(Consumer<IClientItemExtensions> consumer) {
			consumer.accept(new IClientItemExtensions() {
				@OnlyIn(Dist.CLIENT)
				@Override
				public HumanoidModel getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
					// Builds a fresh model on each call in which only the head part has geometry,
					// taken from the ModelNightVision layer. Every other part the humanoid model
					// requires is an empty ModelPart, so nothing else renders.
					HumanoidModel armorModel = new HumanoidModel(new ModelPart(Collections.emptyList(),
							Map.of("head", new ModelNightVision(Minecraft.m_91087_().m_167973_().m_171103_(ModelNightVision.LAYER_LOCATION)).Head, "hat",
									new ModelPart(Collections.emptyList(), Collections.emptyMap()), "body", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_arm",
									new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_arm", new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_leg",
									new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_leg", new ModelPart(Collections.emptyList(), Collections.emptyMap()))));
					armorModel.f_102817_ = living.m_6144_();
					armorModel.f_102609_ = defaultModel.f_102609_;
					armorModel.f_102610_ = living.m_6162_();
					return armorModel;
				}
			});
		}
		
		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Returns the same texture path for every stack, entity, slot and type.
			return "military_equipment:textures/entities/nightvisiontexture.png";
		}
		
		@Override
		public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
			CompoundTag tag = stack.m_41784_();
			int energy = tag.m_128451_(ENERGY_TAG);
			boolean enabled = tag.m_128471_(ENABLED_TAG);
			
			tooltip.add(Component.m_237113_("§a§lОчки Ночного Видения"));
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("§7Статус: " + (enabled ? "§a✔ Включены" : "§8✖ Выключены")));
			// Integer arithmetic truncates: 3000 shows 50%, and 59 shows 0% even though charge
			// remains.
			tooltip.add(Component.m_237113_("§7Заряд: §6" + energy + "§7/§66000 §7(" + (energy * 100 / MAX_ENERGY) + "%)"));
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("§7▸ Расход: §c10 ед/сек"));
			// Run time is energy divided by 10, counting one drain of 10 per 20 ticks as one
			// second; a full 6000 shows 600.
			tooltip.add(Component.m_237113_("§7▸ Время работы: §b" + (energy / CONSUMPTION_AMOUNT) + " сек"));
			tooltip.add(Component.m_237113_(""));
			tooltip.add(Component.m_237113_("§eНажмите §6[N] §eдля вкл/выкл"));
			
			// The superclass lines are appended after the custom ones.
			super.m_7373_(stack, world, tooltip, flag);
		}
	}
}
