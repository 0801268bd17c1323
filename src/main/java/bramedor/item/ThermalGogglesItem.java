/*
 * Defines thermal-goggle armor whose nested Helmet subclass keeps an energy counter and an on/off
 * flag in the stack's tag, and spends that energy while the helmet is worn. Each armor tick runs
 * only when world.m_5776_() is false. On such a tick the helmet switches itself off at zero
 * energy, drains energy every 20 game ticks, and advances a per-player sound timer kept in a
 * static map that all wearers share. It also applies an effect to living entities nearby.
 * tryRecharge refills the counter from a battery stack, the tooltip reads the same two tag
 * entries, and a client extension supplies a head-only model.
 */
package bramedor.item;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import bramedor.client.model.ModelNightVision;
import bramedor.init.BrameDorModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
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
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public abstract class ThermalGogglesItem extends ArmorItem {
    public static final String ENERGY_TAG = "Energy";
    public static final String ENABLED_TAG = "Enabled";
    /**
     * A drain of 20 every 20 ticks averages one unit per tick, so a full 6000 charge lasts 6000
     * ticks, which is 300 seconds at 20 ticks per second.
     */
    public static final int MAX_ENERGY = 6000; // 5 минут работы
    private static final int CONSUMPTION_INTERVAL = 20; // Каждую секунду
    private static final int CONSUMPTION_AMOUNT = 20;   // 20 ед. энергии

    // Кэш для таймеров звука (UUID игрока -> таймер)
    private static final Map<UUID, Integer> soundTimers = new HashMap<>();
    /**
     * This is compared against the per-player counter, which gains one on each powered armor tick,
     * so the periodic sound fires on every 300th such tick.
     */
    private static final int SOUND_INTERVAL = 300; // 15 секунд между звуками

    /**
     * Builds an anonymous armor material for each instance. Both of its tables are indexed by the
     * index of the slot's m_266308_() result, so that index must lie between 0 and 3.
     */
    public ThermalGogglesItem(ArmorItem.Type slot, Item.Properties props) {
        super(new ArmorMaterial() {
            @Override public int m_266425_(ArmorItem.Type slot) {
                // Durability is the table entry times 15. For example, index 0 gives 13 × 15 = 195
                // and index 3 gives 11 × 15 = 165.
                return new int[]{13, 15, 16, 11}[slot.m_266308_().m_20749_()] * 15;
            }
            @Override public int m_7366_(ArmorItem.Type slot) {
                // Defense comes straight from the table with no multiplier, for example 6 at index
                // 2.
                return new int[]{2, 5, 6, 2}[slot.m_266308_().m_20749_()];
            }
            @Override public int m_6646_() { return 9; }
            @Override public SoundEvent m_7344_() { return SoundEvents.f_11677_; }
            @Override public Ingredient m_6230_() { return Ingredient.f_43901_; }
            @Override public String m_6082_() { return "thermal_goggles"; }
            @Override public float m_6651_() { return 0; }
            @Override public float m_6649_() { return 0; }
        }, slot, props);
    }

    public static class Helmet extends ThermalGogglesItem {

        public Helmet() {
            super(ArmorItem.Type.HELMET, new Properties().m_41487_(1));
        }
        @Override
        public void m_7836_(ItemStack stack, Level world, Player player) {
            // Runs the inherited behavior first, then makes sure the stack carries Energy 0 and
            // Enabled false if either is missing, so a freshly obtained helmet starts empty and
            // off.
            super.m_7836_(stack, world, player);
            initializeTags(stack);
        }
        @Override
        public void m_142312_(CompoundTag nbt) {
            // Applies the same two defaults to the tag passed in, after super has handled it.
            // Values that are already present are left unchanged.
            super.m_142312_(nbt);
            if (!nbt.m_128441_(ENERGY_TAG)) nbt.m_128405_(ENERGY_TAG, 0);
            if (!nbt.m_128441_(ENABLED_TAG)) nbt.m_128379_(ENABLED_TAG, false);
        }

        /**
         * Only missing entries are added, so calling this every tick never overwrites stored
         * energy or the flag.
         */
        private void initializeTags(ItemStack stack) {
            CompoundTag tag = stack.m_41784_();
            if (!tag.m_128441_(ENERGY_TAG)) tag.m_128405_(ENERGY_TAG, 0);
            if (!tag.m_128441_(ENABLED_TAG)) tag.m_128379_(ENABLED_TAG, false);
        }

        @Override
        public void onArmorTick(ItemStack stack, Level world, Player player) {
            // Everything below runs only when world.m_5776_() is false, including the tag writes,
            // the sound map and the effects.
            if (world.m_5776_()) return;

            CompoundTag nbt = stack.m_41784_();
            initializeTags(stack);

            // These locals are snapshots taken at the start of the tick. Later writes to the tag
            // in this call do not change them, so every block below decides on the values the tick
            // began with.
            int energy = nbt.m_128451_(ENERGY_TAG);
            boolean enabled = nbt.m_128471_(ENABLED_TAG);
            UUID playerId = player.m_20148_();

            // Проверка отключения при нулевой энергии
            if (enabled && energy <= 0) {
                // Shutdown happens on the tick after energy reaches zero. With 20 left on a drain
                // tick, 0 is written while the local stays 20, so the sound timer and the effects
                // still run; the next tick reads 0 and lands here. The local enabled stays true,
                // but the later blocks also require energy > 0 and so skip.
                nbt.m_128379_(ENABLED_TAG, false);
                player.m_5661_(Component.m_237113_("§cТепловизор разряжен!"), true);
                // The sound plays only when the supplier yields a non-null event; the message and
                // the flag change happen either way.
                if (BrameDorModSounds.PNVOFF.get() != null) {
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            BrameDorModSounds.PNVOFF.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                }
                soundTimers.remove(playerId); // Сбрасываем таймер
            }

            // Потребление энергии
            if (enabled && energy > 0 && world.m_46467_() % CONSUMPTION_INTERVAL == 0) {
                // Drain is tied to the world's game time, not to the moment the helmet was
                // switched on, so the first drain comes 0 to 19 ticks after enabling. Math.max
                // keeps the stored value from going below zero.
                int newEnergy = Math.max(0, energy - CONSUMPTION_AMOUNT);
                nbt.m_128405_(ENERGY_TAG, newEnergy);
            }

            // Обработка звука использования
            if (enabled && energy > 0) {
                // A player with no entry starts from 0, and the count is stored back each tick.
                // The periodic sound therefore first plays on the 300th powered tick after the
                // entry was last removed.
                int currentTimer = soundTimers.getOrDefault(playerId, 0) + 1;
                if (currentTimer >= SOUND_INTERVAL) {
                    if (BrameDorModSounds.PNVTIME.get() != null) {
                        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                BrameDorModSounds.PNVTIME.get(), SoundSource.PLAYERS, 0.5f, 1.0f);
                    }
                    currentTimer = 0;
                }
                soundTimers.put(playerId, currentTimer);
            } else {
                soundTimers.remove(playerId); // Сбрасываем при выключении
            }

            // Подсветка живых существ вокруг игрока
            if (enabled && energy > 0) {
                player.m_21195_(MobEffects.f_19611_); // Удаляем эффект ночного видения

                // The search area comes from the player's bounding box with 50, matching the
                // 50-block radius the tooltip shows. The player is passed to the query and is also
                // excluded by the check below.
                for (Entity entity : world.m_45933_(player, player.m_20191_().m_82400_(50))) {
                    if (entity instanceof LivingEntity living && entity != player) {
                        // The effect lasts 40 ticks and is reapplied every powered tick, so nearby
                        // entities keep it continuously. It lapses about 2 seconds after the
                        // goggles switch off, run dry or stop being ticked.
                        living.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0,true, false));
                    }
                }
            }
        }

        // Метод для зарядки шлема
        public static boolean tryRecharge(ItemStack helmetStack, Player player, ItemStack batteryStack) {
            // Stacks whose item is not a Helmet are rejected, so callers can pass any stack
            // without checking first.
            if (!(helmetStack.m_41720_() instanceof Helmet)) return false;

            CompoundTag nbt = helmetStack.m_41784_();
            // A missing energy entry counts as 0, so the first charge starts from empty.
            if (!nbt.m_128441_(ENERGY_TAG)) nbt.m_128405_(ENERGY_TAG, 0);

            int current = nbt.m_128451_(ENERGY_TAG);
            // A full helmet returns false without touching the battery. The message shows only
            // when m_5776_ is false.
            if (current >= MAX_ENERGY) {
                if (!player.m_9236_().m_5776_()) {
                    player.m_5661_(Component.m_237113_("§eТепловизор уже полностью заряжен"), true);
                }
                return false;
            }

            // Добавляем 1000 энергии (~50 секунд работы)
            int newEnergy = Math.min(MAX_ENERGY, current + BatteryItem.CHARGE_AMOUNT);
            // The new value is capped at MAX_ENERGY; for example, 5500 plus any charge of 500 or
            // more stores 6000. The tag is written whatever m_5776_ returns, and a whole battery
            // item is spent even when only part of its charge fits.
            nbt.m_128405_(ENERGY_TAG, newEnergy);

            if (!player.m_9236_().m_5776_()) {
                batteryStack.m_41774_(1); // Расходуем 1 предмет заряда
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 1.5f);
                // The message shows the stored value against the maximum, for example [6000/6000]
                // after a capped charge.
                player.m_5661_(Component.m_237113_("§aТепловизор подзаряжен! §7[§6"
                        + newEnergy + "§7/§6" + MAX_ENERGY + "§7]"), true);
            }
            return true;
        }

        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            // Each call to getHumanoidArmorModel builds a new model. Its head is the Head part of
            // ModelNightVision baked from LAYER_LOCATION, and its other six named parts are empty,
            // so only the head piece is drawn.
            consumer.accept(new IClientItemExtensions() {
                @OnlyIn(Dist.CLIENT)
                @Override
                public HumanoidModel getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel _default) {
                    HumanoidModel nightVisionModel = new HumanoidModel(new ModelPart(Collections.emptyList(), Map.of("head",
                            new ModelNightVision(Minecraft.m_91087_().m_167973_().m_171103_(ModelNightVision.LAYER_LOCATION)).Head, "hat",
                            new ModelPart(Collections.emptyList(), Collections.emptyMap()), "body",
                            new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_arm",
                            new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_arm",
                            new ModelPart(Collections.emptyList(), Collections.emptyMap()), "right_leg",
                            new ModelPart(Collections.emptyList(), Collections.emptyMap()), "left_leg",
                            new ModelPart(Collections.emptyList(), Collections.emptyMap()))));
                    // Three pose fields are copied, two from the wearer and one from the default
                    // model, so the goggles follow the wearer's pose.
                    nightVisionModel.f_102817_ = entityLiving.m_6144_();
                    nightVisionModel.f_102609_ = _default.f_102609_;
                    nightVisionModel.f_102610_ = entityLiving.m_6162_();
                    return nightVisionModel;
                }
            });
        }
        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            // The same texture path is returned for every stack, entity, slot and type.
            return "military_equipment:textures/entities/thermaltex.png";
        }

        @Override
        public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
            CompoundTag nbt = stack.m_41784_();
            int energy = nbt.m_128451_(ENERGY_TAG);
            // The percentage below uses integer division of energy × 100 by 6000, so 1999 shows
            // 33%. The runtime line divides energy by 20, so 3000 shows 150 seconds, which matches
            // the drain of 20 per second.
            boolean enabled = nbt.m_128471_(ENABLED_TAG);

            // Заголовок
            tooltip.add(Component.m_237113_("§c§lТепловизионные Очки"));
            // Empty lines separate the tooltip's sections.
            tooltip.add(Component.m_237113_(""));

            // Статус работы
            tooltip.add(Component.m_237113_("§7Статус: " + (enabled ? "§a✔ Включены" : "§8✖ Выключены")));

            // Заряд
            tooltip.add(Component.m_237113_("§7Заряд: §6" + energy + "§7/§6" + MAX_ENERGY
                    + " §7(" + (energy * 100 / MAX_ENERGY) + "%)"));
            tooltip.add(Component.m_237113_(""));

            // Описание функций
            tooltip.add(Component.m_237113_("§7▸ Подсвечивает живых существ"));
            // These two values are literal text. Changing CONSUMPTION_AMOUNT or the search size
            // leaves these lines as they are.
            tooltip.add(Component.m_237113_("§7▸ Радиус обнаружения: §a50 блоков"));
            tooltip.add(Component.m_237113_("§7▸ Расход: §c20 ед/сек"));
            tooltip.add(Component.m_237113_("§7▸ Время работы: §b" + (energy / CONSUMPTION_AMOUNT) + " сек"));
            tooltip.add(Component.m_237113_(""));

            // Инструкция
            tooltip.add(Component.m_237113_("§eНажмите §6[N] §eдля вкл/выкл"));

            // Inherited tooltip lines are appended after the custom ones.
            super.m_7373_(stack, world, tooltip, flag);
        }
    }
}
