package bramedor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import bramedor.init.BrameDorModItems;
import bramedor.item.PlastidItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ExplosiveVestHandler {

    /**
     * Player ids whose chest slot is being put back right now; the equipment change caused by that
     * put-back sees the id and skips restoring again, so the handler does not recurse.
     */
    private static final Set<UUID> RESTORING =
            Collections.newSetFromMap(new ConcurrentHashMap<>());
    // Таймер для отложенного взрыва
    private static final Map<UUID, Integer> SCHEDULED_EXPLOSIONS = new HashMap<>();

    /**
     * Clears every main-inventory stack of the given item; on the server it then sends the
     * inventory menu so the client sees the change.
     */
    private static void removeAllOf(Player player, Item item) {
        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            ItemStack s = player.m_150109_().f_35974_.get(i);
            if (!s.m_41619_() && s.m_41720_() == item)
                player.m_150109_().f_35974_.set(i, ItemStack.f_41583_);
        }
        if (!player.m_9236_().m_5776_())
            player.f_36096_.m_38946_();
    }

    // Метод для запуска таймера взрыва
    public static void scheduleExplosion(Player player) {
        // Starts or restarts a countdown of 80 player-tick events; they come in both phases of a
        // tick, so it runs out after 40 ticks, the 2 seconds the detonator's tooltip gives. Calling
        // again before it runs out resets it to 80 rather than adding a second timer.
        SCHEDULED_EXPLOSIONS.put(player.m_20148_(), 80);
    }

    // Тик для обработки отложенного взрыва
    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (player.m_9236_().m_5776_())
            return;

        UUID id = player.m_20148_();
        // Counts down only for players that have a scheduled entry; at zero the entry is removed
        // before detonating, so a failed or skipped detonation never repeats.
        if (SCHEDULED_EXPLOSIONS.containsKey(id)) {
            int ticks = SCHEDULED_EXPLOSIONS.get(id) - 1;
            if (ticks <= 0) {
                SCHEDULED_EXPLOSIONS.remove(id);
                detonateVest(player);
            } else {
                SCHEDULED_EXPLOSIONS.put(id, ticks);
            }
        }
    }

    // Основной метод взрыва
    public static void detonateVest(Player player) {
        // Does nothing on the client or when the chest slot does not hold the plastid chestplate,
        // so a timer that runs out after the vest is gone has no effect.
        Level level = player.m_9236_();
        if (level.m_5776_())
            return;

        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_41619_() || chest.m_41720_() != BrameDorModItems.PLASTID_CHESTPLATE.get())
            return;

        // The vest is cleared before the explosion; the restore handler does not put it back,
        // since the player is in creative or already dead when it sees the change.
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        removeAllOf(player, BrameDorModItems.DETONATOR.get());
        level.m_254849_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                4.0F, Level.ExplosionInteraction.TNT);
        player.m_6074_();
    }

    // Отслеживание смены нагрудника
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // Only the chest slot of players matters here.
        if (!(event.getEntity() instanceof Player player))
            return;
        if (event.getSlot() != EquipmentSlot.CHEST)
            return;

        ItemStack from = event.getFrom();
        ItemStack to = event.getTo();

        // Если жилет был и стал пустым -> восстанавливаем (если не креатив)
        if (!from.m_41619_() && from.m_41720_() instanceof PlastidItem.Chestplate
                && to.m_41619_()
                && !player.m_7500_() && player.m_6084_()) {
            UUID id = player.m_20148_();
            // Skips while a restore for this player is already under way.
            if (!RESTORING.contains(id)) {
                try {
                    RESTORING.add(id);
                    // The vest taken out (into the inventory, the crafting grid or onto the
                    // cursor) is taken back first, so putting it on again does not double it.
                    player.m_150109_().m_36022_(s -> s.m_41720_() == from.m_41720_(), 1, player.f_36095_.m_39730_());
                    // Возвращаем прямо на слот
                    player.m_8061_(EquipmentSlot.CHEST, from.m_41777_());
                    player.m_5661_(Component.m_237113_("Жилет нельзя снять."), true);
                } finally {
                    RESTORING.remove(id);
                }
            }
        }

        // ДЕТОНАТОР ВЫДАЁМ ТОЛЬКО ЕСЛИ ЕГО НЕТ В ИНВЕНТАРЕ
        if (!to.m_41619_() && to.m_41720_() instanceof PlastidItem.Chestplate) {
            // Gives a detonator whenever a plastid chestplate enters the chest slot, including the
            // restore above, but only if the main inventory has none, so players never collect
            // duplicates.
            boolean hasDetonator = player.m_150109_().f_35974_.stream()
                    .anyMatch(s -> !s.m_41619_() && s.m_41720_() == BrameDorModItems.DETONATOR.get());
            if (!hasDetonator) {
                player.m_150109_().m_36054_(new ItemStack(BrameDorModItems.DETONATOR.get()));
                player.m_5661_(Component.m_237113_("Вы получили детонатор жилета."), true);
            }
        }
    }

    // ТОЛЬКО ПРИ СМЕРТИ ИГРОКА
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // On death the vest blows up at once, with no countdown and no kill call, since the player
        // is already dying.
        if (!(event.getEntity() instanceof Player player))
            return;
        Level level = player.m_9236_();
        if (level.m_5776_())
            return;

        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_41619_() || chest.m_41720_() != BrameDorModItems.PLASTID_CHESTPLATE.get())
            return;

        // ТОЛЬКО ПРИ СМЕРТИ - ВЗРЫВАЕМ СРАЗУ
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        removeAllOf(player, BrameDorModItems.DETONATOR.get());
        level.m_254849_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                4.0F, Level.ExplosionInteraction.TNT);
    }
}
