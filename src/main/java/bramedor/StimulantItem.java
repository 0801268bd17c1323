/*
 * An abstract consumable item whose subclasses supply applyEffects. When m_5922_ runs for a player
 * on a level whose f_46443_ is false, it applies those effects, adds the item's fixed toxicity to
 * that player's score, shows a message and shrinks the stack by one unless m_7500_ is true. The
 * nested ToxicitySystem keeps every player's score in one static WeakHashMap shared by all
 * stimulants, capped at 100. A server-tick listener lowers each score every 20 end-phase ticks and
 * adds mob effects while a score is 80 or more.
 */
package bramedor;

import java.util.WeakHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public abstract class StimulantItem extends Item {
    /**
     * Points added to the player's score each time m_5922_ completes for a player; also printed in
     * the status message.
     */
    private final float toxicity;
    private final int useDuration;

    public StimulantItem(Properties props, float toxicity, int useDuration) {
        super(props);
        this.toxicity = toxicity;
        this.useDuration = useDuration;
        // Registering the class rather than an instance subscribes its static @SubscribeEvent
        // method, so onServerTick starts receiving ticks once a stimulant has been constructed.
        MinecraftForge.EVENT_BUS.register(ToxicitySystem.class);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return useDuration;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Entities that are not players get the stack back untouched, with no effects, toxicity or
        // item cost.
        if (entity instanceof Player player) {
            if (!level.f_46443_) {
                applyEffects(player);
                // Effects apply to any Player, but toxicity is recorded only for ServerPlayer
                // instances, since the map is keyed by ServerPlayer.
                if (player instanceof ServerPlayer serverPlayer) {
                    ToxicitySystem.addToxicity(serverPlayer, toxicity);
                }

                // The float is concatenated as Java prints it, so a toxicity of 15 shows as
                // "15.0".
                player.m_5661_(Component.m_237113_("Стимулятор введён (" + toxicity + "% токсичности)"), true);

                // В креативе не тратим предмет
                if (!player.m_7500_()) {
                    stack.m_41774_(1);
                }
            }
        }
        return stack;
    }

    /**
     * Called before toxicity is added, so a subclass sees the score as it was before this dose.
     */
    protected abstract void applyEffects(Player player);

    public static class ToxicitySystem {
        /**
         * Weak keys let an entry disappear once nothing else strongly references that ServerPlayer
         * object; getOrDefault then reports 0 for it.
         */
        private static final WeakHashMap<ServerPlayer, Float> toxicityMap = new WeakHashMap<>();
        /**
         * One counter shared by all players; it advances once per end-phase server tick.
         */
        private static int tickCounter = 0;

        // Статический блок для регистрации
        static {
            MinecraftForge.EVENT_BUS.register(ToxicitySystem.class);
        }

        public static void addToxicity(ServerPlayer player, float amount) {
            float current = toxicityMap.getOrDefault(player, 0f);
            // Clamped at 100: a score of 95 plus a dose of 15 is stored as 100. The lower end is
            // not clamped here.
            current = Math.min(100f, current + amount);
            toxicityMap.put(player, current);
        }

        public static float getToxicity(ServerPlayer player) {
            return toxicityMap.getOrDefault(player, 0f);
        }

        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent event) {
            // Filtering to END counts each server tick once instead of once per phase.
            if (event.phase != TickEvent.Phase.END) return;

            tickCounter++;
            if (tickCounter % 20 != 0) return; // только раз в секунду

            // put only replaces values of keys already present, which is not a structural change,
            // so iterating keySet while writing does not throw ConcurrentModificationException.
            for (ServerPlayer player : toxicityMap.keySet()) {
                float tox = toxicityMap.getOrDefault(player, 0f);

                if (tox > 0) {
                    // Decays by one sixth per check, i.e. 10 points per 1200 ticks; a full 100
                    // falls to 0 after 600 checks, or 12000 ticks.
                    tox -= 0.16666667f;
                    // The entry stays in the map at 0 rather than being removed.
                    if (tox < 0) tox = 0;
                    toxicityMap.put(player, tox);
                }

                // Bands are tested after this check's decay. From 80 up to below 90 two effects
                // are added for 40 ticks at amplifier 0; from 90 up four effects for 60 ticks, one
                // at amplifier 1. Both durations exceed the 20-tick interval, so effects renew
                // before they lapse while the score stays in a band.
                if (tox >= 80f && tox < 90f) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 40, 0));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0));
                } else if (tox >= 90f) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 0));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));
                }

                // Every fifth check (each 100 ticks) shows the score with one decimal, e.g. 85.33
                // as "85.3"; a score of 0 shows nothing.
                if (tickCounter % 100 == 0 && tox > 0) {
                    player.m_5661_(Component.m_237113_("Токсичность: " + String.format("%.1f", tox) + "%"), true);
                }
            }
        }
    }
}
