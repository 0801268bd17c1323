/*
 * Implements a handheld, energy-powered detector. Right-clicking toggles an on/off flag stored in
 * the stack's NBT. A per-player tick handler finds the detector in either hand, drains energy
 * while the player walks, scans a small box of blocks ahead for a buried mine, and plays a beep
 * whose rate rises on a detection or a random false alarm. Static maps keyed by player UUID carry
 * timers and the last position between ticks. Static helpers let other code recharge the stack and
 * ask whether it can take more charge.
 */
package bramedor.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import bramedor.init.BrameDorModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MetalDetectorItem extends Item {
    /**
     * NBT keys on the stack. Every reader writes defaults of 0 and false when a key is absent, so
     * a fresh stack reads as empty and switched off.
     */
    public static final String ENERGY_TAG = "Energy";
    public static final String ENABLED_TAG = "Enabled";
    public static final int MAX_ENERGY = 6000; // 6000 единиц = 5 минут работы

    // Константы расхода
    private static final int CONSUMPTION_INTERVAL = 20; // 20 тиков = 1 секунда
    /**
     * Drain is 20 units per 20-tick window, so a full 6000 lasts 300 windows, which is 6000 ticks
     * of walking.
     */
    private static final int CONSUMPTION_AMOUNT = 20; // 20 единиц в секунду

    // Счетчики для каждого игрока
    private static final Map<UUID, Integer> beepTimers = new HashMap<>();
    /**
     * Per-player counters, static and therefore shared by every instance of this item. The beep,
     * false-alarm and position entries are dropped when the player holds no detector, while
     * lastEnergyUpdate persists, so the drain window continues from the last drain time.
     */
    private static final Map<UUID, Integer> falseAlarmTimers = new HashMap<>();
    private static final Map<UUID, Double> lastPlayerX = new HashMap<>();
    private static final Map<UUID, Double> lastPlayerZ = new HashMap<>();
    private static final Map<UUID, Long> lastEnergyUpdate = new HashMap<>();
    /**
     * One generator is shared by all players and is used only for the false-alarm roll.
     */
    private static final Random random = new Random();

    // Константы для сигналов
    private static final int NORMAL_BEEP_INTERVAL = 20; // 1 раз в секунду
    /**
     * Beep intervals count ticks of walking with the detector on, not wall-clock time.
     */
    private static final int ALERT_BEEP_INTERVAL = 5;   // 4 раза в секунду

    // Зона обнаружения вокруг игрока с учетом направления взгляда
    private static final int SCAN_WIDTH = 3;    // 3 блока вширину (по обе стороны игрока)
    private static final int SCAN_FORWARD = 2;  // 2 блока вперед
    /**
     * Each extent is halved by integer division in checkForMines: 3/2 and 2/2 both give 1, so the
     * scan covers side -1..1, height -1..1 and forward 0..2, which is 27 blocks.
     */
    private static final int SCAN_HEIGHT = 2;   // по высоте от -1 до +1

    public MetalDetectorItem() {
        super(new Properties().m_41487_(1));
        // Each constructed instance registers itself, so onPlayerTick runs once per registered
        // instance on every player tick.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Toggling runs only when level.m_5776_() is false. The stack is returned unchanged in the
     * result holder either way.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.m_5776_()) {
            toggleDetector(stack, player, level);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 0; // Не требует времени использования
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE; // Без анимации использования
    }

    /**
     * Returning true only when the slot or the item itself changes keeps the once-per-window
     * energy writes from replaying the equip animation.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Не перезапускать анимацию при изменении NBT данных (энергии)
        return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
    }

    /**
     * Flips the Enabled flag and gives chat and sound feedback.
     */
    private void toggleDetector(ItemStack stack, Player player, Level level) {
        UUID id = player.m_20148_();
        CompoundTag tag = stack.m_41784_();

        if (!tag.m_128441_(ENERGY_TAG)) tag.m_128405_(ENERGY_TAG, 0);
        if (!tag.m_128441_(ENABLED_TAG)) tag.m_128379_(ENABLED_TAG, false);

        // Only switching on is refused at zero energy. Switching off works at any charge.
        int energy = tag.m_128451_(ENERGY_TAG);
        boolean currentState = tag.m_128471_(ENABLED_TAG);

        // Проверяем заряд
        if (!currentState && energy <= 0) {
            player.m_5661_(Component.m_237113_("§cМеталлоискатель разряжен!"), true);
            if (SoundEvents.f_11797_ != null) {
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11797_,
                        SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            return;
        }

        // Переключаем состояние
        boolean newState = !currentState;
        tag.m_128379_(ENABLED_TAG, newState);

        // Сбрасываем таймеры
        beepTimers.put(id, 0);
        // Both timers are zeroed on every toggle, so a fresh session waits a full interval before
        // its first beep.
        falseAlarmTimers.put(id, 0);

        if (newState) {
            player.m_5661_(Component.m_237113_("§a[Металлоискатель] Включён"), true);
            if (BrameDorModSounds.PIK.get() != null) {
                level.m_5594_(null, player.m_20183_(),
                        BrameDorModSounds.PIK.get(), SoundSource.PLAYERS, 0.5F, 1.2F);
            }
        } else {
            player.m_5661_(Component.m_237113_("§7[Металлоискатель] Выключен"), true);
            if (BrameDorModSounds.PIK.get() != null) {
                level.m_5594_(null, player.m_20183_(),
                        BrameDorModSounds.PIK.get(), SoundSource.PLAYERS, 0.3F, 0.8F);
            }
        }
    }

    /**
     * Runs once per player per tick in the END phase, and only when m_5776_ is false. It must find
     * the detector before touching any state, because all of the logic below reads that stack's
     * tag.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        Level level = player.m_9236_();

        if (level.m_5776_()) return;

        UUID id = player.m_20148_();

        // 1. Найти металлоискатель
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        ItemStack detectorStack = null;

        // The main hand wins if both hands hold a detector, so only one stack drains.
        if (mainHand.m_41720_() instanceof MetalDetectorItem) {
            detectorStack = mainHand;
        } else if (offHand.m_41720_() instanceof MetalDetectorItem) {
            detectorStack = offHand;
        }

        // 2. Очистить данные если детектор не найден
        if (detectorStack == null) {
            // Clearing the stored position means the first tick after picking the detector up
            // again sees zero movement.
            beepTimers.remove(id);
            falseAlarmTimers.remove(id);
            lastPlayerX.remove(id);
            lastPlayerZ.remove(id);
            return;
        }

        CompoundTag tag = detectorStack.m_41784_();

        // Defaults are written here because this can be the first code ever to read the stack.
        if (!tag.m_128441_(ENERGY_TAG)) tag.m_128405_(ENERGY_TAG, 0);
        if (!tag.m_128441_(ENABLED_TAG)) tag.m_128379_(ENABLED_TAG, false);

        int energy = tag.m_128451_(ENERGY_TAG);
        boolean enabled = tag.m_128471_(ENABLED_TAG);

        // 3. Проверить заряд
        if (enabled && energy <= 0) {
            // An enabled stack at zero charge is switched off on the next tick and the handler
            // returns, so no beep or scan happens on that tick.
            tag.m_128379_(ENABLED_TAG, false);
            player.m_5661_(Component.m_237113_("§cМеталлоискатель разряжен!"), true);

            if (SoundEvents.f_12018_ != null) {
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12018_,
                        SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            return;
        }

        // 4. Определить, движется ли игрок и идет ли по земле
        double currentX = player.m_20185_();
        double currentZ = player.m_20189_();

        // On a player's first tick the previous position defaults to the current one, giving
        // distance 0 and therefore no walking.
        double prevX = lastPlayerX.getOrDefault(id, currentX);
        double prevZ = lastPlayerZ.getOrDefault(id, currentZ);

        double deltaX = currentX - prevX;
        double deltaZ = currentZ - prevZ;
        // Only horizontal movement counts. For example, moving 0.2 in X and 0.1 in Z gives about
        // 0.224, which exceeds 0.001. Walking also requires m_20096_ to be true.
        double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

        // Сохранить текущую позицию
        lastPlayerX.put(id, currentX);
        lastPlayerZ.put(id, currentZ);

        // Считается движением только горизонтальное движение
        boolean isWalking = distance > 0.001 && player.m_20096_();

        // 5. Постоянный расход энергии, если включен и двигается
        if (enabled && energy > 0 && isWalking) {
            // Расчет расхода с учетом времени
            long currentTime = level.m_46467_();
            // With no entry the last drain time is 0, so the first walking tick drains at once
            // whenever the game time is at least 20.
            long lastUpdate = lastEnergyUpdate.getOrDefault(id, 0L);

            // For example, a drain at time 1000 blocks further drains until time 1020, however
            // many ticks pass in between.
            if (currentTime - lastUpdate >= CONSUMPTION_INTERVAL) {
                // Clamped at 0, so 15 remaining drops to 0 rather than -5, and the drained branch
                // above fires on the next tick.
                int newEnergy = Math.max(0, energy - CONSUMPTION_AMOUNT);
                tag.m_128405_(ENERGY_TAG, newEnergy);
                lastEnergyUpdate.put(id, currentTime);
            }

            // 6. Проверить, есть ли мины в зоне обнаружения
            boolean mineDetected = checkForMines(level, player);

            // 7. Логика ложных сигналов
            int falseAlarmTimer = falseAlarmTimers.getOrDefault(id, 0);
            // This counter advances only on walking ticks with the detector enabled, so standing
            // still pauses the false-alarm clock.
            falseAlarmTimer++;

            boolean falseAlarm = false;
            if (falseAlarmTimer >= 60) { // Проверяем ложный сигнал раз в 3 секунды (60 тиков)
                // The roll happens once per 60 counted ticks with a 5 in 100 chance. A hit lasts
                // only that single tick.
                if (random.nextInt(100) < 5) { // 5% шанс ложного сигнала
                    falseAlarm = true;
                }
                falseAlarmTimer = 0;
            }
            falseAlarmTimers.put(id, falseAlarmTimer);

            // 8. Определить интервал звукового сигнала
            int interval = NORMAL_BEEP_INTERVAL;
            boolean isFastBeep = false;

            // Switching to the 5-tick interval affects the comparison below immediately, without
            // waiting for the current 20-tick cycle to end.
            if (mineDetected || falseAlarm) {
                interval = ALERT_BEEP_INTERVAL;
                isFastBeep = true;
            }

            // 9. Управление таймером звука
            int beepTimer = beepTimers.getOrDefault(id, 0);
            beepTimer++;

            // When the interval switches to 5, a timer already at 11 becomes 12, which is at least
            // 5, so a fast beep plays at once. A timer at 2 becomes 3 and must keep counting.
            if (beepTimer >= interval) {
                playBeepSound(level, player, isFastBeep);
                beepTimer = 0;
            }

            beepTimers.put(id, beepTimer);
        }
    }

    /**
     * Проверяет наличие мин в зоне обнаружения с учетом направления взгляда.
     */
    private boolean checkForMines(Level level, Player player) {
        // Returns true on the first matching block. Scanning starts at the player's own block
        // position and extends forward along the rounded facing direction.
        BlockPos playerPos = player.m_20183_();

        // Получаем направление взгляда (yaw угол)
        // Minecraft: 0° = юг (+Z), 90° = запад (-X), 180° = север (-Z), 270° = восток (+X)
        double yaw = Math.toRadians(player.m_146908_() + 90); // +90 для корректировки

        // Вычисляем вектор вперед и вектор вбок (перпендикулярно)
        int forwardX = (int) Math.round(Math.cos(yaw));
        // Rounding snaps the facing to one of eight grid directions. For example, a yaw value of
        // 45 gives 135 degrees, where cos is about -0.707 and sin about 0.707, so forward becomes
        // (-1, 1).
        int forwardZ = (int) Math.round(Math.sin(yaw));
        // Side is forward rotated a quarter turn in the XZ plane. A forward of (0, 1) gives a side
        // of (1, 0).
        int sideX = forwardZ;
        int sideZ = -forwardX;

        // Сканируем зону SCAN_WIDTH x SCAN_FORWARD x SCAN_HEIGHT
        for (int forward = 0; forward <= SCAN_FORWARD; forward++) {
            // Loop bounds come from integer halving, so each range is symmetric around the player.
            for (int side = -SCAN_WIDTH / 2; side <= SCAN_WIDTH / 2; side++) {
                for (int up = -SCAN_HEIGHT / 2; up <= SCAN_HEIGHT / 2; up++) {
                    int x = playerPos.m_123341_() + forwardX * forward + sideX * side;
                    int y = playerPos.m_123342_() + up;
                    int z = playerPos.m_123343_() + forwardZ * forward + sideZ * side;

                    BlockPos blockPos = new BlockPos(x, y, z);
                    BlockState blockState = level.m_8055_(blockPos);
                    // Matching is by the registry id string, so only that exact namespaced block
                    // counts.
                    String blockId = BuiltInRegistries.f_256975_
                            .m_7981_(blockState.m_60734_()).toString();

                    // Проверяем на buried_mine
                    if (blockId.equals("military_equipment:buried_mine")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private void playBeepSound(Level level, Player player, boolean isFastBeep) {
        // The sound is played at the player's position with a null player argument, so it is sent
        // to nearby listeners. Fast beeps use pitch 1.5.
        if (level instanceof ServerLevel serverLevel) {
            // Изменяем высоту тона: быстрый "пип" выше обычного
            float pitch = isFastBeep ? 1.5F : 1.0F;

            // Воспроизводим звук "пип" для всех игроков
            if (BrameDorModSounds.PIK.get() != null) {
                serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        BrameDorModSounds.PIK.get(), SoundSource.PLAYERS,
                        1.0F, pitch);
            }
        }
    }

    /**
     * Returns true whenever charge was added. The energy tag is written whatever m_5776_ returns,
     * but the battery is consumed and feedback is given only when m_5776_ is false.
     */
    public static boolean tryRecharge(ItemStack detectorStack, Player player, ItemStack batteryStack) {
        if (!(detectorStack.m_41720_() instanceof MetalDetectorItem)) return false;

        CompoundTag tag = detectorStack.m_41784_();
        if (!tag.m_128441_(ENERGY_TAG)) tag.m_128405_(ENERGY_TAG, 0);

        int current = tag.m_128451_(ENERGY_TAG);
        // A full detector refuses the charge, so no battery item is spent.
        if (current >= MAX_ENERGY) {
            if (!player.m_9236_().m_5776_()) {
                player.m_5661_(Component.m_237113_("§eМеталлоискатель уже полностью заряжен"), true);
            }
            return false;
        }

        // Добавляет 1000 единиц заряда от одной батарейки
        int newEnergy = Math.min(MAX_ENERGY, current + BatteryItem.CHARGE_AMOUNT);
        // The sum is capped at MAX_ENERGY, so a charge that would overshoot stops at 6000.
        tag.m_128405_(ENERGY_TAG, newEnergy);

        if (!player.m_9236_().m_5776_()) {
            // Потрачен 1 предмет батарейки
            batteryStack.m_41774_(1);

            // Звук зарядки
            player.m_5496_(SoundEvents.f_11871_, 1.0F, 1.5F);
            player.m_5661_(
                    Component.m_237113_("§aМеталлоискатель подзаряжен! §7[§6" + newEnergy + "§7/§6" + MAX_ENERGY + "§7]"),
                    true
            );
        }

        return true;
    }

    public static Component getChargingDescription() {
        return Component.m_237113_("§a• Металлоискателя");
    }

    /**
     * Writes a missing Energy tag as 0, so calling this on a fresh stack changes its NBT and then
     * reports true.
     */
    public static boolean isChargingPossible(ItemStack stack) {
        if (!(stack.m_41720_() instanceof MetalDetectorItem)) return false;
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(ENERGY_TAG)) tag.m_128405_(ENERGY_TAG, 0);
        return tag.m_128451_(ENERGY_TAG) < MAX_ENERGY;
    }

    // Применение tooltip
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        // Defaults are written here too, so displaying the tooltip can add tags to a fresh stack.
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(ENERGY_TAG)) tag.m_128405_(ENERGY_TAG, 0);
        if (!tag.m_128441_(ENABLED_TAG)) tag.m_128379_(ENABLED_TAG, false);

        int energy = tag.m_128451_(ENERGY_TAG);
        boolean enabled = tag.m_128471_(ENABLED_TAG);

        tooltip.add(Component.m_237113_("§e§lМеталлоискатель"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§7Статус: " + (enabled ? "§a✔ Включен" : "§8✖ Выключен")));
        // Integer percentage. For example, 2999 energy gives 299900 / 6000 = 49, so the value
        // rounds down.
        tooltip.add(Component.m_237113_("§7Заряд: §6" + energy + "§7/§6" + MAX_ENERGY + " §7(" + (energy * 100 / MAX_ENERGY) + "%)"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§7▸ Зона обнаружения: §a" + SCAN_WIDTH + "×" + SCAN_FORWARD + " блока"));
        tooltip.add(Component.m_237113_("§7▸ Расход: §c" + CONSUMPTION_AMOUNT + " ед/сек"));
        // Remaining seconds use integer division by the per-window amount. For example, 2999 / 20
        // = 149.
        tooltip.add(Component.m_237113_("§7▸ Время работы: §b" + (energy / CONSUMPTION_AMOUNT) + " сек"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§7▸ Обычный сигнал: §e1 раз/сек"));
        tooltip.add(Component.m_237113_("§7▸ Сигнал тревоги: §c4 раза/сек"));
        tooltip.add(Component.m_237113_("§7▸ Ложные сигналы: §65%"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§eНажмите §6ПКМ §eдля вкл/выкл"));
        tooltip.add(Component.m_237113_("§7Заряжается батарейками"));

        // Base tooltip lines are appended after the custom ones.
        super.m_7373_(stack, world, tooltip, flag);
    }
}
