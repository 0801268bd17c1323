/*
 * Tracks a per-player toxicity value in static maps keyed by player UUID; addToxicity raises it
 * and each player tick end on the server lowers it. Each tick decays the value, shows it on a
 * 100-tick HUD timer, and applies effects at 80 or more and at the cap of 100. The damage handler
 * only sends a warning while the value sits at 100.
 */
package bramedor.system;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ToxicitySystem {

    /**
     * Shared by both event handlers and addToxicity; a player with no entry reads as 0.
     */
    private static final Map<UUID, Float> toxicity = new HashMap<>();
    private static final Map<UUID, Integer> hudTimer = new HashMap<>(); // таймер обновления HUD

    // Добавляет токсичность игроку (не больше 100)
    public static void addToxicity(ServerPlayer player, float amount) {
        UUID id = player.m_20148_();

        // The sum is capped: 95 plus 10 stores 100, not 105.
        toxicity.put(id, Math.min(100f, toxicity.getOrDefault(id, 0f) + amount)); //начисление токсичности
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().m_5776_()) return;

        ServerPlayer player = (ServerPlayer) event.player;
        UUID id = player.m_20148_();

        float tox = toxicity.getOrDefault(id, 0f);

        // Returning here also stops the HUD timer from advancing while the value is zero.
        if (tox <= 0f) return;
        // Organ failure is judged on the value before this tick's decay, since only that one can
        // still be the maximum of 100.
        boolean organFailure = tox >= 100f;

        // 🔥 выводим токсичность (10 минут)
        tox -= (100f / (10f * 60f * 20f));

        // Decay per tick is 100 / 12000, about 0.00833, so a full 100 drains in 12000 ticks (10
        // minutes at 20 ticks per second); the clamp keeps the last step from going below 0.
        if (tox < 0f) tox = 0f;

        toxicity.put(id, tox);

        // ============================
        // 🧠 HUD (каждые 100 тиков = 5 сек)
        // ============================
        int timer = hudTimer.getOrDefault(id, 0) + 1;
        // The counter is incremented before the check and reset to 0, so the message fires on
        // every 100th counted tick; (int) truncates, so 79.99 shows as 79.
        if (timer >= 100) {
            if (tox > 0) {
                player.m_5661_(
                        Component.m_237113_("§aТоксичность: §e" + (int) tox + "%"),
                        true
                );
            }

            timer = 0;
        }
        hudTimer.put(id, timer);

        // ============================
        // 🧠 образ мозга
        // ============================
        if (tox >= 80f) {
            // Each effect lasts 40 ticks with particles and icon off, and is re-applied every tick
            // while the value stays at 80 or more, so it never runs out.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 40, 0, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false, false));
        }

        // ============================
        // 🫀 отказ органов
        // ============================
        if (organFailure) {
            // Since organFailure uses the pre-decay value, these apply only on ticks that start at
            // exactly 100, such as the tick right after addToxicity pushed the value to the cap.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 2, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 40, 1, false, false, false));
        }
    }

    // ============================
    // 🚨 УРОН
    // ============================
    @SubscribeEvent
    public static void onDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.m_9236_() instanceof ServerLevel)) return;

        float tox = toxicity.getOrDefault(player.m_20148_(), 0f);

        // The value is read after that tick's decay, so it reaches 100 only if addToxicity raised
        // it since the last tick; only a message is sent and the damage is not changed.
        if (tox >= 100f) {
            player.m_5661_(
                    Component.m_237113_("§cОрганизм перегружен стимуляторами!"),
                    true
            );
        }
    }
}
